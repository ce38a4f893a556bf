/*
 * Hand-written serializer for StreamUrl over six elements; the descriptor's order fixes the
 * indices in deserialize, serialize and childSerializers, and deepLink has no element, so it never
 * appears in the data. Decoding collects elements in any order, marks each one in seen and
 * requires only link; absent title and api become empty strings. Encoding writes link always and
 * each other element only when it differs from its default or the encoder asks for defaults.
 * headers goes through the map serializer held in StreamUrl.childSerializers.
 */
package app.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object StreamUrlSerializer : GeneratedSerializer<app.models.StreamUrl> {

	override fun deserialize(decoder: Decoder): app.models.StreamUrl {
		val input = decoder.beginStructure(descriptor)

		input.apply {
			// Bits: 1 title, 2 link, 4 type, 8 api, 0x10 drmType, 0x20 headers.
			var seen = 0
			var title: String? = null
			var link: String? = null
			var type = 0
			var api: String? = null
			var drmType: String? = null
			var headers: Map<String, String>? = null
			loop@ while (true) {
				if (true) {
					when (val index = decodeElementIndex(descriptor)) {
						-1 -> break@loop
						0 -> { title = decodeStringElement(descriptor, index = 0); seen = seen or 1 }
						1 -> { link = decodeStringElement(descriptor, index = 1); seen = seen or 2 }
						2 -> { type = decodeIntElement(descriptor, index = 2); seen = seen or 4 }
						3 -> { api = decodeStringElement(descriptor, index = 3); seen = seen or 8 }
						4 -> {
							drmType =
								decodeNullableSerializableElement(descriptor,
									index = 4,
									String.serializer(),
									drmType)
							seen = seen or 0x10
						}
						5 -> {
							// The shared serializer is typed KSerializer<Any>, so the result is
							// cast back to a map, and a null element gives null.
							headers = decodeNullableSerializableElement(descriptor, index = 5, StreamUrl.childSerializers[5]!!, headers) as Map<String, String>?
							seen = seen or 0x20
						}
						else -> throw UnknownFieldException(index)
					}
				}
			}
			// For example, input holding only title gives seen = 1, and 1 and 2 = 0, so link is
			// reported missing.
			input.endStructure(descriptor)
			// link is the only required element
			if ((seen and 2) != 2) throwMissingFieldException(seen, 2, descriptor)
			// deepLink is not passed, so it takes its default of null.
			return app.models.StreamUrl(title?:"", link!!,  type,api?:"",drmType, headers)
		}
	}

	override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.dalsania.live.models.StreamUrl", this, 6)
		.apply {
			addElement("title", isOptional = true)
			addElement("link", isOptional = false)
			addElement("type", isOptional = true)
			addElement("api", isOptional = true)
			addElement("drmType", isOptional = true)
			addElement("headers", isOptional = true)
		}

	override fun serialize(encoder: Encoder, value: app.models.StreamUrl) {
		val descriptor = descriptor
		val output = encoder.beginStructure(descriptor)
		val childSerializers = StreamUrl.childSerializers
		// An element equal to its default, such as an empty title or type 0, is left out unless
		// the encoder asks for defaults.
		if (output.shouldEncodeElementDefault(descriptor, 0) || value.title!="") output.encodeStringElement(descriptor, 0, value.title)
		output.encodeStringElement(descriptor, 1, value.link)
		if (output.shouldEncodeElementDefault(descriptor, 2) || value.type!=0) output.encodeIntElement(descriptor, 2, value.type)
		if (output.shouldEncodeElementDefault(descriptor, 3) || value.api!="") output.encodeStringElement(descriptor, 3, value.api)
		if (output.shouldEncodeElementDefault(descriptor, 4) || value.drmType != null) output.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.drmType)
		if (output.shouldEncodeElementDefault(descriptor, 5) || value.headers != null) output.encodeNullableSerializableElement(descriptor, 5, childSerializers[5]!!, value.headers)
		output.endStructure(descriptor)
	}

	override fun childSerializers(): Array<KSerializer<*>> {
		val childSerializers = StreamUrl.childSerializers
		// The order matches the descriptor, and the drmType and headers serializers are nullable.
		return arrayOf(String.serializer(), String.serializer(), Int.serializer(), String.serializer(), String.serializer().nullable, childSerializers[5]!!.nullable)
	}
}
