/*
 * Hand-written serializer for Channel over a nine-element descriptor whose order fixes the indices
 * used in deserialize, serialize and childSerializers. Decoding gathers each element into a local,
 * marks it in seen and requires the first five. It builds Channel from the first six, then assigns
 * the last three to properties of the new object. Encoding writes the five required elements
 * always and the four optional ones only when they are non-default or the encoder asks for
 * defaults.
 */
package app.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object ChannelSerializer : GeneratedSerializer<app.models.Channel> {

	override fun deserialize(decoder: Decoder): app.models.Channel {
		val input = decoder.beginStructure(descriptor)

		input.apply {
			// Bits 1, 2, 4, 8 and 0x10 mark id, title, image, cat and formats; 0x20 through 0x100
			// mark adsLimit, eventInfo, catImage and isFav.
			var seen = 0
			var id = 0L
			var title: String? = null
			var image: String? = null
			var cat: String? = null
			var formats: List<String>? = null
			// Absent optional elements keep these values: adsLimit 0, eventInfo and catImage null,
			// isFav false.
			var adsLimit = 0
			var eventInfo:EventInfo? = null
			var catImage:String? = null
			var isFav = false
			loop@ while (true) {
				if (true) {
					when (val index = decodeElementIndex(descriptor)) {
						-1 -> break@loop
						0 -> { id = decodeLongElement(descriptor, index = 0); seen = seen or 1 }
						1 -> { title = decodeStringElement(descriptor, index = 1); seen = seen or 2 }
						2 -> { image = decodeStringElement(descriptor, index = 2); seen = seen or 4 }
						3 -> { cat = decodeStringElement(descriptor, index = 3); seen = seen or 8 }
						4 -> {
							// Uses the same list-of-strings serializer as serialize and
							// childSerializers.
							formats = decodeSerializableElement(descriptor, index = 4, ListSerializer(String.serializer()), formats)
							seen = seen or 0x10
						}
						5 -> { adsLimit = decodeIntElement(descriptor, index = 5); seen = seen or 0x20 }
						6-> {
							eventInfo=decodeNullableSerializableElement(descriptor,
								index = 6,
								LiveEventSerializer,
								eventInfo)
							seen = seen or 0x40
						}
						7-> {
							catImage =
								decodeNullableSerializableElement(descriptor,
									index = 7,
									String.serializer(),
									catImage)
							seen = seen or 0x80
						}
						8-> { isFav = decodeBooleanElement(descriptor, index = 8); seen = seen or 0x100 }


						else -> throw UnknownFieldException(index)
					}
				}
			}
			// The mask 31 covers bits 0 to 4; for example, every element except cat gives seen =
			// 0x1F7, and 0x1F7 and 31 = 23, so cat is reported missing.
			input.endStructure(descriptor)
			// id, title, image, cat and formats are required
			if ((seen and 31) != 31) throwMissingFieldException(seen, 31, descriptor)
			// event, catImage and isFav are not constructor parameters, so they are set after
			// construction and always overwritten, with null, null and false when the input
			// omitted them.
			return app.models.Channel(id,  title!!,image!!,cat!!, formats!!,adsLimit).apply { event = eventInfo; this.catImage = catImage; this.isFav = isFav }
		}
	}

	override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.dalsania.live.models.Channel", this, 9)
		.apply {
			addElement("id", isOptional = false)
			addElement("title", isOptional = false)
			addElement("image", isOptional = false)
			addElement("cat", isOptional = false)
			addElement("formats", isOptional = false)
			// pushAnnotation attaches to the element added most recently, so it must stay directly
			// after this addElement and before the next one.
			addElement("adsLimit", isOptional = true)

			// adsLimit is also read from "totalImg"
			pushAnnotation( JsonNamesAnnotation(arrayOf("totalImg","adsLimit")))

			// Element 6 is named eventInfo in the data, but it is read from and written to
			// Channel's event property.
			addElement("eventInfo", isOptional = true)
			addElement("catImage", isOptional = true)
			addElement("isFav", isOptional = true)
		}

	override fun serialize(encoder: Encoder, value: app.models.Channel) {
		val descriptor = descriptor
		val output = encoder.beginStructure(descriptor)
		val formatsSerializer = ListSerializer(String.serializer())
		output.encodeLongElement(descriptor, 0, value.id)
		output.encodeStringElement(descriptor, 1, value.title)
		output.encodeStringElement(descriptor, 2, value.image)
		output.encodeStringElement(descriptor, 3, value.cat)
		// formats is required, so it is written on every call, even when the list is empty.
		output.encodeSerializableElement(descriptor, 4, formatsSerializer, value.formats)
		// adsLimit is left out when it is 0, which is also the value deserialize uses when the
		// element is absent.
		if (output.shouldEncodeElementDefault(descriptor, 5) || value.adsLimit != 0)output.encodeIntElement(descriptor, 5, value.adsLimit)

		if (output.shouldEncodeElementDefault(descriptor, 6) || value.event != null)output.encodeNullableSerializableElement(descriptor, 6, LiveEventSerializer, value.event)
		if (output.shouldEncodeElementDefault(descriptor, 7) || value.catImage != null)output.encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.catImage)
		if (output.shouldEncodeElementDefault(descriptor, 8) || value.isFav )output.encodeBooleanElement(descriptor, 8, value.isFav)

		output.endStructure(descriptor)
	}

	/**
	 * The order matches the descriptor, and the eventInfo and catImage serializers are nullable
	 * because those elements may hold null.
	 */
	override fun childSerializers(): Array<KSerializer<*>> {
		val formatsSerializer = ListSerializer(String.serializer())
		return arrayOf(Long.serializer(), String.serializer(), String.serializer(),String.serializer(), formatsSerializer, Int.serializer(),LiveEventSerializer.nullable ,String.serializer().nullable,Boolean.serializer())
	}
}
