package app.adapters

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class CountdownCoroutine(
    private val coroutineType: Int,
    private val endTime: Long,
    private val holder: EventViewHolder,
    private val startTime: Long,
) {
    suspend fun run(coroutineScope: CoroutineScope) {
        // The loop ticks about once a second until endTime passes or the scope is cancelled. Time
        // is computed on the caller's dispatcher, and the label is updated on Main.
        while (coroutineScope.isActive && System.currentTimeMillis() < endTime) {
            // Type 0 counts up from startTime. Any other type counts down to endTime.
            val remainingTime = if (coroutineType == 0) {
                //Live: time elapsed since the start
                System.currentTimeMillis() - startTime
            } else {
                //Upcoming: time left until the target time
                endTime - System.currentTimeMillis()
            }
            val formattedTime = EventViewHolder.formatElapsed(holder, remainingTime)
            withContext(Dispatchers.Main) {
                // Type 0 shows the text as given. Any other type shows it as two lines, for
                // example "Starting in" and then "02:15".
                holder.binding.countdownLabel.text =
                    if (coroutineType == 0) formattedTime else "Starting in\n" + formattedTime
            }
            delay(1000)
        }

        // This point is reached when endTime has passed. If the scope was cancelled, delay or
        // withContext throws CancellationException and the follow-up step does not run.
        if (coroutineType == 0) {
            //Live
            withContext(Dispatchers.Main) { holder.showEnded(startTime) }
        } else {
            //Upcoming
            withContext(Dispatchers.Main) { holder.showCountdown(startTime, endTime) }
        }
    }

}
