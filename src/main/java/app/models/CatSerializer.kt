/*
 * Hand-written serializer for Cat built on the five-element descriptor below, whose element order
 * (id, title, image, isChecked, catLink) fixes the indices used by deserialize, serialize and
 * childSerializers. Decoding loops over the element indices the decoder returns, records each
 * decoded field as a bit in seen, then rejects input that lacks a required field. Encoding always
 * writes the three required fields and writes the two optional ones only when they differ from
 * their defaults or the encoder asks for defaults.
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
object CatSerializer : GeneratedSerializer<app.models.Cat> {

	override fun deserialize(decoder: Decoder): app.models.Cat {
		val input = decoder.beginStructure(descriptor)

		input.apply {
			// One bit per element in descriptor order: 1 id, 2 title, 4 image, 8 isChecked, 0x10
			// catLink.
			var seen = 0
			var id = 0
			var title: String? = null
			var image: String? = null
			var isChecked = false
			var catLink: String? = null
			loop@ while (true) {
				if (true) {
					// The decoder returns -1 once the structure has no more elements, and the
					// elements may arrive in any order.
					when (val index = decodeElementIndex(descriptor)) {
						-1 -> break@loop
						0 -> { id = decodeIntElement(descriptor, index = 0); seen = seen or 1 }
						1 -> { title = decodeStringElement(descriptor, index = 1); seen = seen or 2 }
						2 -> { image = decodeStringElement(descriptor, index = 2); seen = seen or 4 }
						3 -> { isChecked = decodeBooleanElement(descriptor, index = 3); seen = seen or 8 }
						// The previous catLink is passed in as the old value, and a null element
						// decodes to null.
						4 -> {
							catLink =
								decodeNullableSerializableElement(descriptor,
									index = 4,
									String.serializer(),
									catLink)
							seen = seen or 0x10
						}
						else -> throw UnknownFieldException(index)
					}
				}
			}
			// The mask is checked after the structure ends; for example, input with only id and
			// title gives seen = 3, and 3 and 7 = 3, so image is reported missing.
			input.endStructure(descriptor)
			// id, title and image are required
			if ((seen and 7) != 7) throwMissingFieldException(seen, 7, descriptor)
			// Bits 2 and 4 passed the check, so title and image were assigned and the !! cannot
			// throw.
			return app.models.Cat(
			 id,
			 title!!,
			 image!!,
			 isChecked,
			 catLink)
		}
	}

	override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.dalsania.live.models.Cat", this, 5)
		.apply {
			addElement("id", isOptional = false)
			addElement("title", isOptional = false)
			addElement("image", isOptional = false)
			addElement("isChecked", isOptional = true)
			addElement("catLink", isOptional = true)
		}

	override fun serialize(encoder: Encoder, value: app.models.Cat) {
		val descriptor = descriptor
		val output = encoder.beginStructure(descriptor)
		output.encodeIntElement(descriptor, 0, value.id)
		output.encodeStringElement(descriptor, 1, value.title)
		output.encodeStringElement(descriptor, 2, value.image)
        // Optional elements are left out at their defaults (false and null) unless the encoder
        // asks for defaults.
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.isChecked) output.encodeBooleanElement(descriptor, 3, value.isChecked)
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.catLink != null) output.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.catLink)
		output.endStructure(descriptor)
	}

	override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Int.serializer(), String.serializer(), String.serializer(), Boolean.serializer(), String.serializer().nullable)
}
