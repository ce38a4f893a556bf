/*
 * Base activity for the two player screens: subclasses supply the binding, the player view and the
 * stream view model, and two hooks decide whether fullscreen is forced or currently wanted.
 * setupUi keeps the screen on and applies that state, which setFullscreen turns into an
 * orientation request, system-bar visibility, the player icon and the player's height.
 */
package app.player

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isGone
import androidx.core.view.updateLayoutParams
import app.helpers.AppHelpers
import app.network.StreamSourceRepository
import com.dalsania.live.databinding.ActivityPlayerBinding
import com.dalsania.live.ui.player.DalsaNiaPlayerView

/**
 * Shared base of PlayerActivity and FloatingPlayerActivity: the activity_player layout, the
 * fullscreen state (system bars, orientation, icon) and the player's share of the screen.
 */
abstract class BasePlayerActivity : AppCompatActivity() {

    abstract val binding: ActivityPlayerBinding
    abstract val playerView: DalsaNiaPlayerView
    abstract val stateViewModel: StreamSourceRepository

    abstract fun shouldUseFullscreen(): Boolean
    abstract fun isFullscreenMode(): Boolean

    /** Dismisses the related-channels dialog while it is open. */
    var relatedDialogHandle: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is read here, so a subclass must be able to produce it before its own onCreate
        // body runs.
        setContentView(binding.root)
    }

    fun setupUi() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        applyStreamResult()
    }

    /** Applies the fullscreen state the stream and the orientation ask for. */
    fun applyStreamResult() {
        setFullscreen(isFullscreenMode())
    }

    fun setFullscreen(fullscreen: Boolean) {
        // shouldUseFullscreen forces the full layout even when fullscreen is false, but the
        // orientation check below uses only the requested value.
        val full = fullscreen || shouldUseFullscreen()
        val landscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        // The button asks for the orientation; onConfigurationChanged then reapplies the state.
        if (!AppHelpers.isTelevision(this) && fullscreen != landscape) {
            // A phone in portrait asking for fullscreen requests sensor landscape, and one already
            // in landscape requests nothing; televisions never get an orientation request.
            requestedOrientation = if (fullscreen) ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            else ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
        val insets = WindowCompat.getInsetsController(window, window.decorView)
        if (full) {
            // Bars hidden this way reappear briefly on a swipe and then hide again.
            insets.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            insets.hide(WindowInsetsCompat.Type.systemBars())
        } else {
            insets.show(WindowInsetsCompat.Type.systemBars())
        }
        playerView.updateFullscreenIcon(full)
        applyAspectRatio(full)
    }

    /** With fill the player takes the whole window; otherwise a 16:9 box above the list. */
    fun applyAspectRatio(fill: Boolean) {
        binding.playerRecycler.isGone = fill
        binding.playerContainer.updateLayoutParams<ViewGroup.LayoutParams> {
            // On a 1080 px wide screen the box is 1080 * 9 / 16 = 607 px high, since integer
            // division drops the fraction.
            height = if (fill) ViewGroup.LayoutParams.MATCH_PARENT
            else resources.displayMetrics.widthPixels * 9 / 16
        }
    }
}
