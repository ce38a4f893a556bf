/*
 * Encodes and decodes Donate by hand through the kotlinx serialization structure API, with title,
 * description, donationAddress and qrLink at indices 0 to 3. serialize writes all four in index
 * order without conditions. deserialize accepts them in any order, records each one as a bit from
 * 1 to 8, and throws if any is absent, so the final constructor call only receives strings that
 * were read. childSerializers lists one serializer per descriptor element in the same order.
 */
package app.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object DonateSerializer : GeneratedSerializer<Donate> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.dalsania.live.models.Donate") {
        element<String>("title", isOptional = false)
        element<String>("description", isOptional = false)
        element<String>("donationAddress", isOptional = false)
        element<String>("qrLink", isOptional = false)
    }

    override fun serialize(encoder: Encoder, value: Donate) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.title)
        output.encodeStringElement(descriptor, 1, value.description)
        output.encodeStringElement(descriptor, 2, value.donationAddress)
        output.encodeStringElement(descriptor, 3, value.qrLink)
        output.endStructure(descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer(), String.serializer(), String.serializer(), String.serializer())
    }

    override fun deserialize(decoder: Decoder): Donate {
        var title: String?
        var description: String?
        var donationAddress: String?
        var qrLink: String?
        var bitMask = 0
        decoder.beginStructure(descriptor).run {
            var index: Int
            title = null
            description = null
            donationAddress = null
            qrLink = null
            // Each pass asks for the next element index; -1 means the structure is finished, and
            // an index outside 0 to 3 throws UnknownFieldException.
            loop@ while (true) {
                val decoderReader = this
                val index2= decoderReader.decodeElementIndex(descriptor)
                index = index2
                when (index) {
                    -1 -> break@loop
                    0 -> {
                        title = decoderReader.decodeStringElement(descriptor, 0)
                        bitMask = bitMask or 1
                    }
                    1 -> {
                        description = decoderReader.decodeStringElement(descriptor, 1)
                        bitMask = bitMask or 2
                    }
                    2 -> {
                        donationAddress = decoderReader.decodeStringElement(descriptor, 2)
                        bitMask = bitMask or 4
                    }
                    3 -> {
                        qrLink = decoderReader.decodeStringElement(descriptor, 3)
                        bitMask = bitMask or 8
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            // endStructure runs only after the loop has consumed every element. If qrLink never
            // arrived, bitMask ends at 7; 7 and 15 is 7, not 15, so the check below throws and
            // reports the missing field.
            endStructure(descriptor)
        }
        // All four elements are required
        if ((bitMask and 15) != 15) throwMissingFieldException(bitMask, 15, descriptor)
        // The non-null assertions hold because the mask check has already confirmed that every
        // variable was assigned.
        return Donate(
            title!!,
            description!!,
            donationAddress!!,
            qrLink!!
        )
    }
}
