/*
 * Serializable stream model in which only link is required and drmScheme uses the serial name
 * drmType; the companion holds the headers serializer used by StreamUrlSerializer.
 */
package app.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

@Serializable
@SerialName("com.dalsania.live.models.StreamUrl")
data class StreamUrl(
	val title: String = "",
	val link: String,
	val type: Int = 0,
	val api: String = "",
	@SerialName("drmType") val drmScheme: String?=null,
	val headers: Map<String,String>?=null,
	// The DRM licence; set in the app, never read from or written to JSON.
	@Transient val deepLink: String? = null
){
	companion object{
		/**
		 * Indexed by element position; only index 5, the String-to-String map serializer for
		 * headers, is filled, and it is cast to KSerializer<Any>, so callers cast back.
		 */
		val childSerializers = arrayOf<KSerializer<Any>?>(
			null,
			null,
			null,
			null,
			null,
			(MapSerializer(
				String.serializer(),
				String.serializer()
			) as KSerializer<Any>)
		)
	}
}
