/*
 * A media3 PlayerView subclass that binds the player and controller layouts to itself, wires the
 * back, lock, float and mute buttons, and sends every touch through a GestureDetector built on
 * PlayerGestureListener. Fullscreen state lives in isFullScreen, and setLock reads it, so
 * setFullScreen re-applies the lock after it swaps icons and shows the handles. showResponse
 * switches the progress bar, retry button and error text by SourceState type. showServers rebuilds
 * the server chips, and each chip calls selectServer on the repository passed in. On TV the mute
 * button moves to the centre row and the back button takes focus each time the controller appears.
 */
package com.dalsania.live.ui.player

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.View
import android.widget.ImageView

import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.google.android.material.chip.ChipGroup
import com.dalsania.live.R
import com.dalsania.live.databinding.ExoPlayerControlViewBinding
import com.dalsania.live.databinding.ExoPlayerViewBinding

import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView

import playback.PlayerErrorMessageProvider
import playback.PlayerGestureListener

import app.network.StreamSourceRepository

import app.ads.ErrorState
import app.ads.LoadingState
import app.ads.SourceState

import app.helpers.AppHelpers

class DalsaNiaPlayerView(context: Context, attrs: AttributeSet?) : PlayerView(context, attrs) {

    val viewBinding = ExoPlayerViewBinding.bind(this)
    val controllerBinding: ExoPlayerControlViewBinding = ExoPlayerControlViewBinding.bind(this)
    val serversExo: ChipGroup = controllerBinding.servers
    /**
     * showServers uses its own repository parameter, not this field, so reading this field before
     * it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var playerRepository: StreamSourceRepository

    /**
     * Only setFullScreen writes this flag; setLock reads it to decide whether the float button,
     * the adjust button and the server chips are hidden.
     */
    private var isFullScreen = false

    val dragHandle: View get() = viewBinding.dragHandle
    val resizeHandle: ImageView get() = viewBinding.resizeHandle

    init {
        setErrorMessageProvider(PlayerErrorMessageProvider())
        if (AppHelpers.isTelevision(context)) {
            setControllerVisibilityListener(PlayerView.ControllerVisibilityListener { visibility ->
                if (visibility == View.VISIBLE) controllerBinding.exoBack.requestFocus()
            })
        }
        with(controllerBinding) {
            // The click finishes the host only when the context is an Activity; with any other
            // context it does nothing.
            exoBack.setOnClickListener { (context as? Activity)?.finish() }
            exoLock.setOnClickListener {
                // The lock state is held only in the button's selected flag, which setFullScreen
                // reads back when it re-applies the lock.
                exoLock.isSelected = exoLock.isSelected.not()
                setLock(exoLock.isSelected)
            }
            // The float button only enters fullscreen; no call here sets it back to false.
            exoFloat.setOnClickListener { setFullScreen(true) }
            if (AppHelpers.isTelevision(context)) {
                // On TV the volume button sits in the centre row instead of the top row
                topUi.removeView(exoMute)
                leftLy.addView(exoMute, 1)
            } else {
                setShowNextButton(false)
                setShowPreviousButton(false)
            }
            // isMuted is captured by the click closure, and each click flips it and mirrors it
            // into the button's selected state.
            var isMuted = false
            exoMute.apply {
                setImageResource(R.drawable.ic_volume_up)
                setOnClickListener {
                    isMuted = isMuted.not()
                    isSelected = isMuted
                }
            }
        }
        val detector = GestureDetector(context, PlayerGestureListener(this))
        // The detector's return value is passed back as the touch result, so only gestures it
        // handles count as consumed.
        setOnTouchListener { _, event -> detector.onTouchEvent(event) }
    }

    /** Sets the fullscreen state and updates the controls and handles for it. */
    fun setFullScreen(isFullScreen: Boolean) {
        this.isFullScreen = isFullScreen
        controllerBinding.exoBack.setImageResource(if (isFullScreen) R.drawable.ic_clear else R.drawable.ic_back)
        controllerBinding.exoPip.setImageResource(if (isFullScreen) R.drawable.exo_ic_fullscreen_enter else R.drawable.ic_pip)
        controllerBinding.exoFullscreenBtn.isGone = isFullScreen
        resizeHandle.isVisible = isFullScreen
        dragHandle.isVisible = isFullScreen
        // The lock is re-applied because the visibility of float, adjust and the server chips
        // depends on isFullScreen. For example, leaving fullscreen while unlocked shows exoFloat
        // again.
        setLock(controllerBinding.exoLock.isSelected)
    }

    fun updateFullscreenIcon(isFullscreen: Boolean) {
        controllerBinding.exoFullscreenBtn.setImageResource(
            if (isFullscreen) R.drawable.exo_ic_fullscreen_exit else R.drawable.exo_ic_fullscreen_enter
        )
        // This is separate from setFullScreen. Fullscreen stretches the video with
        // RESIZE_MODE_FILL, and any other case letterboxes it with RESIZE_MODE_FIT.
        setResizeMode(if (isFullscreen) AspectRatioFrameLayout.RESIZE_MODE_FILL else AspectRatioFrameLayout.RESIZE_MODE_FIT)
    }

    fun setOnRetry(retry: () -> Unit) {
        viewBinding.retryBtn.setOnClickListener { retry() }
    }

    fun showResponse(response: SourceState) {
        // The loading view is shown here and hidden only on error. The retry button and the error
        // text are visible only for ErrorState.
        if (response is LoadingState) viewBinding.pbPlayer.isVisible = true
        // Any state other than ErrorState hides both the retry button and the error text,
        // including states that are neither loading nor error.
        viewBinding.retryBtn.isGone = response !is ErrorState
        viewBinding.exoErrorMessage.isGone = response !is ErrorState
        if (response is ErrorState) {
            viewBinding.pbPlayer.isGone = true
            viewBinding.exoErrorMessage.run {
                isVisible = true
                setText(R.string.connection_error)
            }
        }
    }

    fun setLock(locked: Boolean) {
        val controls = controllerBinding
        if (controls.exoPip.hasOnClickListeners()) {
            controls.exoPip.isGone = locked
        }
        controls.exoFloat.isGone = isFullScreen || locked
        controls.adjustBtn.isGone = isFullScreen || locked
        // Locking hides the mute, back, progress and bottom controls, and unlocking shows them all
        // again whatever they were before.
        controls.exoMute.isGone = locked
        controls.bottomController.isGone = locked
        // Server chips are hidden only while they sit in bottomLy. Placed anywhere else, they
        // stay visible.
        serversExo.isGone = serversExo.parent == controls.bottomLy && (isFullScreen || locked)
        controls.exoBack.isGone = locked
        controls.exoProgress.isGone = locked
    }

    /**
     * The group is cleared first, so with zero or one server it stays empty. Each entry is cast to
     * String, and an entry of any other type throws ClassCastException. A chip's index is its list
     * position. For example, with three servers and selectedServer at 1, the second chip starts
     * selected, and tapping the third calls selectServer(2).
     */
    fun showServers(serversList: List<*>, playerRepository: StreamSourceRepository) {
        serversExo.removeAllViews()
        if (serversList.size > 1) serversList.forEachIndexed { index, server ->
            serversExo.addView(
                AppHelpers.createChip(context, server as String, index, playerRepository.selectedServer.value == index) {
                    playerRepository.selectServer(index)
                },
                index
            )
        }
    }
}
