/*
 * Gesture callbacks for the player view: touch-down hides the level frame, and scrolling sets the
 * volume or the window brightness and shows the frame again.
 */
package playback

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.core.view.isVisible
import com.dalsania.live.R
import com.dalsania.live.ui.player.DalsaNiaPlayerView

/**
 * A vertical drag on the right half changes the volume and on the left half the brightness;
 * bv_icon and bv_progress show the level. A tap toggles the controller.
 */
class PlayerGestureListener(private val view: DalsaNiaPlayerView) : GestureDetector.SimpleOnGestureListener() {

    override fun onDown(e: MotionEvent): Boolean {
        view.viewBinding.frameBrightVolume.isVisible = false
        // Returning true reports the down as handled, which callers that return this from
        // onTouchEvent need in order to get the rest of the gesture.
        return true
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        if (view.isControllerFullyVisible) view.hideController() else view.showController()
        return true
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        // A zero height would divide by zero in the next line.
        if (e1 == null || view.height == 0) return false
        // distanceY is positive for an upward drag, so moving up raises the level. Example: height
        // 1000 and 50 px up give 0.05; with max 15 this adds 1.5 to volume 7, and 8.5 truncates to
        // 8.
        val step = distanceY / view.height
        val binding = view.viewBinding
        if (e1.x > view.width / 2) {
            val audio = view.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            val volume = (audio.getStreamVolume(AudioManager.STREAM_MUSIC) + step * max * 2)
                .toInt().coerceIn(0, max)
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0)
            binding.bvIcon.setImageResource(R.drawable.ic_volume_up)
            binding.bvProgress.text = "${volume * 100 / max.coerceAtLeast(1)}%"
        } else {
            val window = (view.context as? Activity)?.window ?: return false
            val params = window.attributes
            // A negative value means no override, so the change starts from 0.5; a 0.05 step then
            // gives 0.6, shown as 60%.
            val current = if (params.screenBrightness < 0) 0.5f else params.screenBrightness
            params.screenBrightness = (current + step * 2).coerceIn(0.01f, 1f)
            // Assigning attributes back is what applies the new brightness.
            window.attributes = params
            binding.bvIcon.setImageResource(R.drawable.ic_brightness)
            binding.bvProgress.text = "${(params.screenBrightness * 100).toInt()}%"
        }
        binding.frameBrightVolume.isVisible = true
        return true
    }
}
