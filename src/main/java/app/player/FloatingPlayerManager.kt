/*
 * Runs one floating overlay player. It loads the stream named by an incoming intent through a
 * lazily created StreamSourceRepository, and adds the player view to or removes it from the
 * WindowManager as a top-left overlay. isAttached makes repeated attach and detach calls no-ops,
 * and release ends the session by removing the view, releasing the controller and cancelling the
 * coroutine scope.
 */
package app.player

import android.app.Application
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.Observer
import app.ads.DispatchLambda
import app.callbacks.DispatchingCallback
import app.network.StreamSourceRepository
import com.dalsania.live.databinding.PlayerViewBinding
import com.dalsania.live.ui.player.FloatingPlayerService
import floating.FloatingClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * One overlay window of FloatingPlayerService: its player view, controller, sources and window
 * placement. [callback] takes (action, key) for the fullscreen actions; [sessionCallback] takes
 * true when the window closes.
 */
class FloatingPlayerManager(
    val application: Application,
    val preferences: SharedPreferences,
    val service: FloatingPlayerService,
    val windowManager: WindowManager,
    val key: String,
    val callback: DispatchingCallback,
    val sessionCallback: DispatchLambda,
) {
    /**
     * release always reads controller and serversObserver, so both must be set before it runs, or
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var binding: PlayerViewBinding
    lateinit var controller: StreamPlayerController
    lateinit var playerItemObserver: Observer<Any?>
    lateinit var serversObserver: Observer<Any?>

    /**
     * Runs on the main dispatcher with a SupervisorJob, so one failed child does not cancel the
     * others; release cancels them all.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * The repository reads args on first access, and handleIntent assigns args before it first
     * touches viewModel, so the repository starts with that request.
     */
    val viewModel by lazy { StreamSourceRepository(application, scope, args) }
    private var args = PlayerActivityArgs()

    var screenWidth = 0
    var screenHeight = 0
    var isDisabled = false
    var isAttached = false

    /**
     * Starts as wrap-content until attachView sets the real size. The overlay window type is
     * chosen by SDK level, and FLAG_NOT_FOCUSABLE leaves key input to the window behind.
     */
    val params = WindowManager.LayoutParams(
        WindowManager.LayoutParams.WRAP_CONTENT,
        WindowManager.LayoutParams.WRAP_CONTENT,
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        else @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
        PixelFormat.TRANSLUCENT,
    ).apply { gravity = Gravity.TOP or Gravity.START }

    /** The stream comes from the data URI (a direct URL) or from the openPlayer extras. */
    fun handleIntent(intent: Intent?) {
        intent ?: return
        val data = intent.data
        val next = if (data != null) PlayerActivityArgs(slug = data.toString(), type = 3)
        else intent.extras?.let { PlayerActivityArgs.fromBundle(it) } ?: return
        // A request equal to the current args is ignored, so delivering the same intent twice does
        // not restart the stream.
        if (next == args) return
        args = next
        viewModel.load(next)
    }

    fun detachView() {
        if (!isAttached) return
        // A window hidden behind another's full-screen view stops playing until it is shown
        // again; the one taken full screen (isDisabled) keeps its player.
        if (!isDisabled) {
            controller.enabled = false
            controller.release()
        }
        // removeViewImmediate removes the view synchronously, so it can be re-added or placed in
        // another parent right after.
        windowManager.removeViewImmediate(binding.playerView)
        isAttached = false
    }

    fun release() {
        // The isAttached guard keeps WindowManager from being asked to remove a view it no longer
        // holds.
        if (isAttached) windowManager.removeView(binding.playerView)
        isAttached = false
        controller.release()
        viewModel.servers.removeObserver(serversObserver)
        scope.cancel()
    }

    companion object {
        fun attachView(pm: FloatingPlayerManager) {
            if (pm.isAttached) return
            // Back from FloatingPlayerActivity the view still sits in the activity's container.
            (pm.binding.playerView.parent as? ViewGroup)?.removeView(pm.binding.playerView)
            // With screenWidth 1080 the window is 540 px wide and 540 * 9 / 16 = 303 px high; if
            // screenWidth is still 0, the window has zero size.
            pm.params.width = pm.screenWidth / 2
            pm.params.height = pm.params.width * 9 / 16
            // In the window the back button (close icon) closes it; FloatingPlayerActivity had
            // made it its own back button.
            pm.binding.playerView.controllerBinding.exoBack.setOnClickListener(FloatingClickListener(pm, 1))
            pm.windowManager.addView(pm.binding.playerView, pm.params)
            pm.isAttached = true
            // The controller is re-enabled only once the view is back in the window, and then any
            // waiting pendingJob runs.
            pm.controller.enabled = true
            pm.controller.pendingJob?.run()
        }
    }
}
