/*
 * Encodes and decodes M3UPlaylist by hand through the kotlinx serialization structure API and
 * treats all three elements as optional. serialize skips any element still at its default (a null
 * id, or an empty title or path) unless the encoder is set to write defaults. deserialize reads
 * whatever elements arrive, in any order, and fills each missing one with the same default, so an
 * empty structure yields M3UPlaylist(null, "", "").
 */
package app.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object M3UPlaylistSerializer : GeneratedSerializer<M3UPlaylist> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.dalsania.live.models.M3UPlaylist") {
        element<Int?>("id", isOptional = true)
        element<String>("title", isOptional = true)
        element<String>("path", isOptional = true)
    }

    override fun serialize(encoder: Encoder, value: M3UPlaylist) {
        val path = value.path
        val title = value.title
        val id = value.id
        val output = encoder.beginStructure(descriptor)
        // id goes through the nullable Int serializer, so when defaults are forced a null id is
        // written as an explicit null.
        if (output.shouldEncodeElementDefault(descriptor, 0) || id != null) output.encodeNullableSerializableElement(descriptor, 0, Int.serializer(), id)
        if (output.shouldEncodeElementDefault(descriptor, 1) || title != "") output.encodeStringElement(descriptor, 1, value.title)
        // For M3UPlaylist(title = "News") with defaults skipped, only title is written; id and
        // path are left out.
        if (output.shouldEncodeElementDefault(descriptor, 2) || path != "") output.encodeStringElement(descriptor, 2, path)
        output.endStructure(descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The index order matches the descriptor; only id is nullable.
        return arrayOf(Int.serializer().nullable, String.serializer(), String.serializer())
    }

    override fun deserialize(decoder: Decoder): M3UPlaylist {
        var path: String?
        var title: String?
        var id: Int?
        var bitMask = 0
        decoder.beginStructure(descriptor).run {
            var index: Int
            path = null
            title = null
            id = null
            loop@ while (true) {
                val decoderReader = this
                val index2= decoderReader.decodeElementIndex(descriptor)
                index = index2
                when (index) {
                    -1 -> break@loop
                    0 -> {
                        // The current id is passed as the previous value, and a null in the input
                        // decodes to a null id.
                        id = decoderReader.decodeNullableSerializableElement(descriptor, 0, Int.serializer(), id )
                        bitMask = bitMask or 1
                    }
                    1 -> {
                        title = decoderReader.decodeStringElement(descriptor, 1)
                        bitMask = bitMask or 2
                    }
                    2 -> {
                        path = decoderReader.decodeStringElement(descriptor, 2)
                        bitMask = bitMask or 4
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            endStructure(descriptor)
        }
        // Input holding only path "/x" yields M3UPlaylist(null, "", "/x").
        return M3UPlaylist(
            id ?: null, title ?: "",
            path ?: ""
        )
    }
}
