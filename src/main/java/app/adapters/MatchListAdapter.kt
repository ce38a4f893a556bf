/*
 * Shows channels, playlist items and scheduled events in one RecyclerView. A Channel that has an
 * event gets the event layout, and every other item gets the plain channel layout. Event rows
 * compare the parsed start and end times with the clock to show one state: ended, a countdown to
 * the start, or live. When the start is within an hour, a coroutine stored in the holder's job
 * waits for kick-off and then switches the row to live. That job is cancelled on every rebind and
 * on every recycle, so only one runs per holder.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ads.UnityAdsManager
import app.models.Channel
import app.models.PlaylistItem
import coil.load
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dalsania.live.R
import com.dalsania.live.databinding.ChannelItemBinding
import com.dalsania.live.databinding.EventItemBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * onLinkSelected receives the channel and the index of the chosen entry in its formats list.
 */
class MatchListAdapter(val adsManager: UnityAdsManager, val onEventClick: ((Any?) -> Unit)?, val onLinkSelected: (Channel, Int) -> Any?, val handler: (Any, Int) -> Any? = { _, _ -> }) : ListAdapter<Any?, RecyclerView.ViewHolder>(MixedDiffCallback(1)) {
    val dateFormat by lazy { SimpleDateFormat("yyyy/MM/dd HH:mm:ss Z", Locale.getDefault()) }

    // Only a Channel with a non-null event is EVENT; PlaylistItem rows, event-less channels and
    // null items all map to CHANNEL.
    override fun getItemViewType(position: Int): Int {
        return if (getItem(position) is Channel && (getItem(position) as Channel).event != null) {
            EVENT
        } else {
            CHANNEL
        }
    }

    // With zero or one format there is nothing to choose, so index 0 is passed on directly with no
    // dialog. Otherwise the dialog lists the format strings and passes the tapped index.
    fun showLinkChooser(context: Context, channel: Channel) {
        if (channel.formats.size < 2) {
            onLinkSelected.invoke(channel, 0)
            return
        }
        val builder = MaterialAlertDialogBuilder(context)
        builder.setTitle(R.string.multi_links)
        val items: Array<String> = channel.formats.toTypedArray()
        builder.setItems(items) { _, which -> onLinkSelected.invoke(channel, which) }
        builder.create().show()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item: Any? = getItem(position)

        // A null item leaves the holder showing whatever it was last bound to.
        if (item == null) return

        if (holder is ChannelViewHolder) {
            val binding = holder.binding
            // Channel and PlaylistItem keep their title and image in differently named fields; any
            // other type yields nulls.
            val (title, image) = when (item) {
                is Channel -> item.title to item.image
                is PlaylistItem -> item.name to item.logo
                else -> null to null
            }

            binding.channelTitle.text = title
            // In Coil, fallback covers a null image and error covers a failed load, so both cases
            // show the launcher icon.
            binding.channelImage.load(image) {
                fallback(R.mipmap.ic_launcher_round)

                error(R.mipmap.ic_launcher_round)
            }

        } else if (holder is EventViewHolder) {
            // EVENT holders are only created for Channels with an event (see getItemViewType), and
            // the elvis below returns early if the event is missing.
            val channel = item as Channel
            val binding = holder.binding
            val event = channel.event ?: return
            val startTime = event.startTime
            binding.headerText.text = "${channel.cat} | ${event.name}"
            binding.team1Name.text = event.team1
            binding.team2Name.text = event.team2
            EventViewHolder.loadImage(
                binding.team1Name, event.team1Logo
            )
            EventViewHolder.loadImage(
                binding.team2Name, event.team2Logo
            )
            binding.eventImage.load(channel.catImage)
            binding.badgeView.run {
                visibility = if (event.badge > 0) View.VISIBLE else View.GONE
            }
            binding.timeText.run {
                // formatMatchTime gets null when the start time does not parse.
                text = EventViewHolder.formatMatchTime(
                    holder.parseDate(startTime)?.time
                )
            }

            val startCalendar = holder.parseDate(startTime)
            val endCalendar = holder.parseDate(event.endTime)
            val currentTime = Calendar.getInstance()

            // Without this, a waiting coroutine from the event this holder showed before could
            // later redraw it as live.
            holder.job?.cancel()
            // A reused holder still shows the status views of the event it held before.
            listOf(binding.statusText, binding.liveAnimation, binding.animationView).forEach { it.visibility = View.GONE }
            listOf(binding.countdownText, binding.countdownLabel).forEach { it.text = "" }

            // Ended is checked first, then upcoming, then live. All three comparisons are strict,
            // so a clock exactly equal to the start or the end matches no branch, and the status
            // views stay hidden.
            if (startCalendar != null && endCalendar != null) {
                when {
                    currentTime.after(endCalendar) -> {
                        holder.showEnded(startCalendar.timeInMillis)
                    }
                    currentTime.before(startCalendar) -> {
                        // Show countdown to start
                        val diffToStart = startCalendar.timeInMillis - currentTime.timeInMillis
                        when {
                            // For example, a match 45 minutes away shows the awaiting animation
                            // instead of text.
                            diffToStart <= TimeUnit.HOURS.toMillis(1) -> {
                                val startMillis = startCalendar.timeInMillis
                                val endMillis = endCalendar.timeInMillis
                                binding.countdownText.visibility = View.GONE // Hide countdown text
                                binding.animationView.visibility = View.VISIBLE // Show Lottie
                                binding.animationView.setAnimation(R.raw.awaiting)

                                // Polls once a second off the main thread. delay is cancellable,
                                // so cancelling the job stops the loop; the view update runs on
                                // Main.
                                holder.job = CoroutineScope(Dispatchers.IO).launch {
                                    // Wait for kick-off, then switch the card to its live state
                                    while (System.currentTimeMillis() < startMillis) {
                                        delay(1000)
                                    }
                                    withContext(Dispatchers.Main) {
                                        holder.showCountdown(startMillis, endMillis)
                                    }
                                }
                            }
                            // For example, 5 h 30 min ahead gives 5 hours and shows "Starts in 5
                            // hours", because the minutes are ignored once hours is positive.
                            diffToStart < TimeUnit.DAYS.toMillis(1) -> {
                                // Show "Starts in hours/minutes" in countdown text
                                binding.animationView.visibility = View.GONE // Hide Lottie
                                binding.countdownText.visibility = View.VISIBLE // Show countdown text

                                val diffInHours =
                                    diffToStart.let { TimeUnit.MILLISECONDS.toHours(it).toInt() }
                                val diffInMinutes = diffToStart.let { time ->
                                    (TimeUnit.MILLISECONDS.toMinutes(time) % 60).toInt()
                                }

                                val startText = when {
                                    diffInHours > 0 -> "Starts in\n$diffInHours hour${if (diffInHours > 1) "s" else ""}"
                                    diffInMinutes > 0 -> "Starts in\n$diffInMinutes minute${if (diffInMinutes > 1) "s" else ""}"
                                    else -> "Match Starting\nSoon"
                                }

                                binding.countdownText.text = startText
                            }
                            else -> {
                                // Days until start
                                // Get start dates at midnight for accurate day differences
                                val todayMidnight = Calendar.getInstance().apply {
                                    set(Calendar.HOUR_OF_DAY, 0)
                                    set(Calendar.MINUTE, 0)
                                    set(Calendar.SECOND, 0)
                                    set(Calendar.MILLISECOND, 0)
                                }

                                val matchDayMidnight = Calendar.getInstance().apply {
                                    timeInMillis = startCalendar.timeInMillis
                                    set(Calendar.HOUR_OF_DAY, 0)
                                    set(Calendar.MINUTE, 0)
                                    set(Calendar.SECOND, 0)
                                    set(Calendar.MILLISECOND, 0)
                                }

                                val diffInDays = ((matchDayMidnight.timeInMillis - todayMidnight.timeInMillis) /
                                        TimeUnit.DAYS.toMillis(1)).toInt()

                                binding.animationView.visibility = View.GONE // Hide Lottie
                                binding.countdownText.visibility = View.VISIBLE // Show countdown text

                                // For example, 10 days shows "1 week", 45 shows "1 month", and 95
                                // falls to the else branch as 95 / 30 = 3, giving "3 months".
                                val startText = when {
                                    diffInDays == 1 -> "Starts in\n1 day"
                                    diffInDays in 2..6 -> "Starts in\n$diffInDays days"
                                    diffInDays in 7..13 -> "Starts in\n1 week"
                                    diffInDays in 14..20 -> "Starts in\n2 weeks"
                                    diffInDays in 21..27 -> "Starts in\n3 weeks"
                                    diffInDays in 28..59 -> "Starts in\n1 month"
                                    diffInDays in 60..89 -> "Starts in\n2 months"
                                    else -> "Starts in\n${diffInDays / 30} months"
                                }

                                binding.countdownText.text = startText
                            }
                        }
                    }
                    // Between the start and the end, the row shows its live state counting toward
                    // the end time.
                    currentTime.after(startCalendar) && currentTime.before(endCalendar) -> {
                        holder.showCountdown(startCalendar.timeInMillis, endCalendar.timeInMillis)
                    }
                }
            } else {
                // One of the two times failed to parse; the status views stay hidden from the
                // reset above.
                binding.countdownText.text = "Invalid Date/Time"
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == EVENT) {
            EventViewHolder(
                this,
                EventItemBinding.inflate(
                    inflater, parent, false
                )
            )
        } else {
            ChannelViewHolder(
                this,
                ChannelItemBinding.inflate(
                    inflater, parent, false
                )
            )
        }
    }

    // Stops the per-row coroutine once the holder leaves the screen, so it does not keep polling
    // for a row no longer shown.
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is EventViewHolder) {
            holder.job?.cancel()
        }
    }

    private companion object {
        /**
         * Any two distinct ints work here; they only need to differ for getItemViewType and
         * onCreateViewHolder.
         */
        const val EVENT = 10
        const val CHANNEL = 11
    }
}
