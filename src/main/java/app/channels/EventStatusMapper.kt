package app.channels

import app.models.Channel
import app.models.ProgramSlot
import kotlin.Pair

class EventStatusMapper(
    private val screen: EventsViewModel,
    private val referenceTime: Long
) {
    operator fun invoke(channel: Channel): Pair<Channel, ProgramSlot> {
        val e = channel.event!!
        // startTime holds the start and endTime the end. A null event or an unparsable string
        // throws.
        val start = screen.dateFormat.parse(e.startTime)!!
        val end = screen.dateFormat.parse(e.endTime)!!

        // 2 = running, 1 = upcoming, 0 = finished
        val status = when {
            // Both bounds are inclusive, so exactly at start or end counts as running.
            referenceTime <= end.time && start.time <= referenceTime -> 2
            referenceTime < start.time -> 1
            else -> 0
        }
        // Negative once started. A start 1000 ms after referenceTime gives 1000.
        val program = ProgramSlot(channel.id, status, start.time - referenceTime, start)
        return channel to program
    }
}
