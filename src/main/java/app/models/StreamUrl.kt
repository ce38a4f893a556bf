package app.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

@Serializable(with = StreamUrlSerializer::class)
data class StreamUrl(
	val title: String = "",
	val link: String,
	val type: Int = 0,
	val api: String = "",
	val drmType: String?=null,
	val headers: Map<String,String>?=null
){
	/**
	 * Indexed by element position. Only headers (index 5) needs a non-primitive serializer, so the
	 * other entries stay null and are never read.
	 */
	companion object{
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
