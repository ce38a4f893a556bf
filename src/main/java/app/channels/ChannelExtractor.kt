/*
 * Returns only the channel from a channel and program-slot pair.
 */
package app.channels

import app.models.Channel
import app.models.ProgramSlot
import kotlin.Pair

object ChannelExtractor {
    operator fun invoke(pair: Pair<Channel, ProgramSlot>): Channel = pair.first
}
