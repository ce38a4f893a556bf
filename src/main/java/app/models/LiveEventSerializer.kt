/*
 * Encodes and decodes EventInfo by hand through the kotlinx serialization structure API, using
 * nine elements: six team and event strings, an optional isHot integer, then start and end times.
 * serialize writes every string but leaves out isHot when it is 0, unless the encoder asks for
 * defaults. deserialize reads elements in any order, setting one bit per element from 1 to 256,
 * and requires every bit except the one for isHot. The descriptor, childSerializers, the when
 * branches and the positional EventInfo constructor call share one index order, so reordering one
 * means reordering all.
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
internal object LiveEventSerializer : GeneratedSerializer<EventInfo> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.dalsania.live.models.LiveEvent") {
        element<String>("teamA", isOptional = false)
        element<String>("teamB", isOptional = false)
        element<String>("teamAFlag", isOptional = false)
        element<String>("teamBFlag", isOptional = false)
        element<String>("eventName", isOptional = false)
        element<String>("eventType", isOptional = false)
        // isHot is the only optional element; a decoder may omit it, and decoding then keeps 0.
        element<Int>("isHot", isOptional = true)
        element<String>("startTime", isOptional = false)
        element<String>("endTime", isOptional = false)
    }

    override fun serialize(encoder: Encoder, value: EventInfo) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.teamA)
        output.encodeStringElement(descriptor, 1, value.teamB)
        output.encodeStringElement(descriptor, 2, value.teamAFlag)
        output.encodeStringElement(descriptor, 3, value.teamBFlag)
        output.encodeStringElement(descriptor, 4, value.eventName)
        output.encodeStringElement(descriptor, 5, value.eventType)
        // With isHot 0 and an encoder that skips defaults, index 6 is not written at all; a
        // nonzero value such as 1 is written.
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.isHot != 0) output.encodeIntElement(descriptor, 6, value.isHot)
        output.encodeStringElement(descriptor, 7, value.startTime)
        output.encodeStringElement(descriptor, 8, value.endTime)
        output.endStructure(descriptor)
    }

    /**
     * The order matches the descriptor: index 6 is the Int serializer for isHot, and all others
     * are String.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
          String.serializer(),String.serializer(),String.serializer(), String.serializer(),
            String.serializer(),String.serializer(),  Int.serializer(),String.serializer(),String.serializer())
    }

    override fun deserialize(decoder: Decoder): EventInfo {
        var teamA: String
        var teamB: String
        var teamAFlag: String
        var teamBFlag: String
        var eventName: String
        var eventType: String
        var isHot = 0
        var startTime: String
        var endTime: String
        var bitMask = 0
        // The strings start empty only so that they are assigned before use; a required string
        // that stays empty because it was never read is caught by the mask check.
        decoder.beginStructure(descriptor).run {
            var index: Int
            teamA = ""
            teamB = ""
            teamAFlag = ""
            teamBFlag = ""
            eventName = ""
            eventType = ""
            startTime = ""
            endTime = ""
            loop@ while (true) {
                val decoderReader = this
                val index2= decoderReader.decodeElementIndex(descriptor)
                index = index2
                when (index) {
                    -1 -> break@loop
                    0 -> {
                        teamA = decoderReader.decodeStringElement(descriptor, 0)
                        bitMask = bitMask or 1
                    }
                    1 -> {
                        teamB = decoderReader.decodeStringElement(descriptor, 1)
                        bitMask = bitMask or 2
                    }
                    2 -> {
                        teamAFlag = decoderReader.decodeStringElement(descriptor, 2)
                        bitMask = bitMask or 4
                    }
                    3 -> {
                        teamBFlag = decoderReader.decodeStringElement(descriptor, 3)
                        bitMask = bitMask or 8
                    }
                    4 -> {
                        eventName = decoderReader.decodeStringElement(descriptor, 4)
                        bitMask = bitMask or 16
                    }
                    5 -> {
                        eventType = decoderReader.decodeStringElement(descriptor, 5)
                        bitMask = bitMask or 32
                    }
                    6 -> {
                        isHot = decoderReader.decodeIntElement(descriptor, 6)
                        // 64 is the bit for isHot, the one bit that the required mask 0x1bf leaves
                        // out: 0x1bf is 0x1ff, all nine bits, minus 0x40.
                        bitMask = bitMask or 64
                    }
                    7 -> {
                        startTime = decoderReader.decodeStringElement(descriptor, 7)
                        bitMask = bitMask or 128
                    }
                    8 -> {
                        endTime = decoderReader.decodeStringElement(descriptor, 8)
                        bitMask = bitMask or 256
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            // An event without endTime ends with bitMask 0xff; 0xff and 0x1bf is 0xbf, not 0x1bf,
            // so the check below throws. An event lacking only isHot gives 0x1bf and passes.
            endStructure(descriptor)
        }
        // Every element except isHot is required
        if ((bitMask and 0x1bf) != 0x1bf) throwMissingFieldException(bitMask, 0x1bf, descriptor)
        // Arguments go in descriptor index order, with isHot still 0 when it was absent.
        return EventInfo(teamA, teamB,teamAFlag, teamBFlag, eventName, eventType, isHot, startTime, endTime)
    }
}
