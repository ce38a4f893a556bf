/*
 * Binds and animates one match row. showCountdown hides the status text, starts the live animation
 * and launches a CountdownCoroutine on an IO scope, keeping its Job in job. That coroutine writes
 * the running time into countdownLabel on the main thread about once a second. Once endTime passes
 * it calls showEnded, which shows "Match Ended" and the formatted start time. The companion object
 * holds the time formatters and a helper that loads a logo into a TextView background.
 */
package app.adapters

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.listeners.MultiClickListener
import coil.imageLoader
import coil.request.ImageRequest
import com.dalsania.live.R
import com.dalsania.live.databinding.EventItemBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class EventViewHolder(
    private val adapter: MatchListAdapter,
    val binding: EventItemBinding,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Set by showCountdown, so it holds the Job of the most recent countdown launch.
     */
    var job: Job? = null
    /**
     * Parses with the adapter's shared dateFormat; an unparseable string prints its stack trace
     * and yields null instead of throwing.
     */
    fun parseDate(dateString: String): Calendar? {
        return try {
            val inputSdf = adapter.dateFormat
            val date = inputSdf.parse(dateString)
            val calendar = Calendar.getInstance()
            calendar.time = date!!
            calendar
        } catch (e: ParseException) {
            e.printStackTrace()
            null
        }
    }

    fun showEnded(startTime: Long) {
        binding.statusText.text = "Match Ended"
        binding.statusText.visibility = View.VISIBLE
        binding.liveAnimation.visibility = View.GONE
        // The time line shows when the match started, not when it ended.
        binding.timeText.text = formatMatchTime(Date(startTime))
    }

    fun showCountdown(startTime: Long, endTime: Long) {
        binding.statusText.visibility = View.GONE
        binding.animationView.visibility = View.GONE
        binding.liveAnimation.apply {
            visibility = View.VISIBLE
            setAnimation(R.raw.live_anim)
        }
        // ITEM_TYPE is 0, so the coroutine counts up: it shows now minus startTime, refreshed
        // about once a second until now reaches endTime.
        job = CoroutineScope(Dispatchers.IO).launch {
            CountdownCoroutine(
                coroutineType = ITEM_TYPE,
                endTime = endTime,
                holder = this@EventViewHolder,
                startTime = startTime,
            ).run(coroutineScope = this)
        }
    }

    companion object {
        const val ITEM_TYPE = 0
        fun formatElapsed(
            holder: EventViewHolder,
            timeInMilliseconds: Long,
        ): String {
            // Hours are not wrapped, while minutes and seconds are taken modulo 60. For example,
            // 3,725,000 ms gives 1 h, 2 min and 5 s, shown as "01:02:05", while 125,000 ms has
            // zero hours and gives "02:05".
            val hours = TimeUnit.MILLISECONDS.toHours(timeInMilliseconds)
            val minutes = TimeUnit.MILLISECONDS.toMinutes(timeInMilliseconds) % 60
            val seconds = TimeUnit.MILLISECONDS.toSeconds(timeInMilliseconds) % 60
            return if (hours > 0) {
                String.format(
                    Locale.getDefault(),
                    "%02d:%02d:%02d",
                    hours,
                    minutes,
                    seconds
                )
            } else {
                String.format(
                    Locale.getDefault(),
                    "%02d:%02d",
                    minutes,
                    seconds
                )
            }
        }

        fun formatMatchTime(date: Date?): SpannableString {
            // A null date yields the fixed text "Invalid time" with no styling.
            if (date == null) {
                return SpannableString("Invalid time")
            }

            // Define date and time formatters
            val timeFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
            val dateFormat = SimpleDateFormat("EEE, d MMM", Locale.getDefault())

            // Format date and time
            val formattedTime = timeFormat.format(date)
            val formattedDate = dateFormat.format(date)
            // The date comes first and the time second. The newline at index formattedDate.length
            // is left out of every span, which is why the second-line spans start at length + 1.
            // For example, a 10-character date gives white over 0–10 and cyan at 0.9 size from 11
            // to the end.
            val formattedTimeDate = "$formattedDate\n$formattedTime"

            // Set text with colors and sizes
            val spannableString = SpannableString(formattedTimeDate)
            spannableString.setSpan(
                ForegroundColorSpan(Color.WHITE),
                0,
                formattedDate.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                ForegroundColorSpan(Color.CYAN),
                formattedDate.length + 1,
                formattedTimeDate.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                RelativeSizeSpan(0.9f),
                formattedDate.length + 1,
                formattedTimeDate.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return spannableString
        }

        /**
         * Coil loads the logo and sets it as the TextView background, with the launcher icon shown
         * while loading. On failure the background is cleared to null rather than set to the error
         * drawable.
         */
        fun loadImage(tv: TextView, logo: String) {
            //init img
            tv.context.imageLoader.enqueue(
                ImageRequest.Builder(tv.context)
                    .data(logo)
                    .placeholder(R.mipmap.ic_launcher_round).error(R.mipmap.ic_launcher_round)
                    .target(
                        onSuccess = { result ->
                            tv.background = result
                        },
                        onError = {
                            tv.background = null
                        }
                    )
                    .build()
            )
        }


    }

    init {
        binding.titleText.isSelected = true
        binding.subtitleText.isSelected = true
        binding.infoText.apply {
            // Outside TV mode, infoText is capped at half the screen width, so a 1080 px wide
            // screen gives a 540 px maximum; on TV no cap is set here.
            if ((binding.infoText.context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType != Configuration.UI_MODE_TYPE_TELEVISION)
                maxWidth =
                    (binding.infoText.resources.displayMetrics.widthPixels * 0.5).toInt()//50% of screen width
            isSelected = true
        }
        binding.root.setOnClickListener(MultiClickListener(6, adapter, this))
    }
}
