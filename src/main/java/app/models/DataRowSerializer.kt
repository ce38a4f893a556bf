/*
 * Encodes and decodes DataRow by hand through the kotlinx serialization structure API. serialize
 * writes name at index 0 and value at index 1. deserialize reads elements in whatever order the
 * decoder reports them and sets one bit for each element it sees. After the loop, a mask check
 * rejects input that lacks either element, so the non-null assertions that build the DataRow do
 * not see null.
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
object DataRowSerializer : GeneratedSerializer<DataRow> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.dalsania.live.models.DataRow") {
        element<String>("name", isOptional = false)
        element<String>("value", isOptional = false)
    }

    override fun serialize(encoder: Encoder, value: DataRow) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.name)
        output.encodeStringElement(descriptor, 1, value.value)
        output.endStructure(descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer(), String.serializer())
    }

    override fun deserialize(decoder: Decoder): DataRow {
        var name: String?
        var value: String?
        var bitMask = 0
        decoder.beginStructure(descriptor).run {
            var index: Int
            name = null
            value = null
            // decodeElementIndex gives the next element's index, or -1 once the structure is
            // exhausted, which ends the loop; any other index throws UnknownFieldException.
            loop@ while (true) {
                val decoderReader = this
                val index2= decoderReader.decodeElementIndex(descriptor)
                index = index2
                when (index) {
                    -1 -> break@loop
                    0 -> {
                        name = decoderReader.decodeStringElement(descriptor, 0)
                        bitMask = bitMask or 1
                    }
                    1 -> {
                        value = decoderReader.decodeStringElement(descriptor, 1)
                        bitMask = bitMask or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            // Input holding only name leaves bitMask at 1, and 1 and 3 is 1, not 3, so the check
            // below throws for the missing value.
            endStructure(descriptor)
        }
        // Both elements are required
        if ((bitMask and 3) != 3) throwMissingFieldException(bitMask, 3, descriptor)
        return DataRow(
            name!!,
            value!!
        )
    }
}
