/*
 * Serializable sponsor model whose randomLink picks one link at random from link plus the decoded
 * links.
 */
package app.models

import app.helpers.AppHelpers
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

@Serializable
@SerialName("com.dalsania.live.models.Sponsor")
data class Sponsor(
	val enabled: Int,
	val image: String,
	val link: String,
	val adNumber: Int,
	val showTime: Int,
	val links: String? = null
) {

	fun randomLink(parser : Json):String{
		try {
			// links is passed through AppHelpers.decodeBase64 and parsed as a string list, and
			// link replaces the first entry: ["a","b"] gives [link,"b"], and an empty list gives
			// [link].
			val list=links?.run {
				parser.decodeFromString(ListSerializer(String.serializer()),
					AppHelpers.decodeBase64(this)).toMutableList().apply {
						if(this.isNotEmpty()) this.removeAt(0)
						this.add(0,link)
				}.toList()
			} ?: listOf(link)
			return list.random()
		}catch (e:Exception){}
		// A decoding or parsing failure falls through to link.
		return link
	}

}
