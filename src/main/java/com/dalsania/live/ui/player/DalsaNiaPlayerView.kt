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

import m4.z_2

import playback.PlayerErrorMessageProvider
import playback.PlayerGestureListener

import repository.PlayerRepository

import stream.StreamError
import stream.StreamLoading
import stream.StreamResponse

import util.UiUtils

/**
 * Player view that binds its own layout and controller layout, and shows loading, error, lock and
 * server-chip state.
 */
class DalsaNiaPlayerView(context: Context, attrs: AttributeSet?) : z_2(context, attrs) {

    private val viewBinding = ExoPlayerViewBinding.bind(this)
    /**
     * Both bindings bind this same view, so they share one view hierarchy.
     */
    val controllerBinding: ExoPlayerControlViewBinding = ExoPlayerControlViewBinding.bind(this)
    val serversExo: ChipGroup = controllerBinding.serversExo
    lateinit var playerRepository: PlayerRepository

    private var isFullScreen = false

    val dragHandle: View get() = viewBinding.dragHandle
    val resizeHandle: ImageView get() = viewBinding.resizeHandle

    init {
        setErrorMessageProvider(PlayerErrorMessageProvider())
        if (UiUtils.isTv(context)) {
            // On TV, focus moves to the back button each time the controller appears.
            setControllerVisibilityListener { visibility ->
                if (visibility == View.VISIBLE) controllerBinding.backButton.requestFocus()
            }
        }
        with(controllerBinding) {
            // PlayerActivity sets its own back listener after this init block runs, so the
            // activity's handler replaces this one.
            backButton.setOnClickListener { (context as? Activity)?.finish() }
            lockButton.setOnClickListener {
                lockButton.isSelected = lockButton.isSelected.not()
                setLock(lockButton.isSelected)
            }
            floatingButton.setOnClickListener { setFullScreen(true) }
            if (UiUtils.isTv(context)) {
                // On TV the volume button sits in the centre row instead of the top row
                topControls.removeView(volumeButton)
                // Index 1 puts the volume button second in the TV row.
                tvControls.addView(volumeButton, 1)
            } else {
                setShowNextButton(false)
                setShowPreviousButton(false)
            }
            // This state lives only in the closure and is shown only through isSelected.
            var isMuted = false
            volumeButton.apply {
                setImageResource(R.drawable.ic_volume_up)
                setOnClickListener {
                    isMuted = isMuted.not()
                    isSelected = isMuted
                }
            }
        }
        val detector = GestureDetector(context, PlayerGestureListener(this))
        // Every touch goes to the gesture detector, and its result decides whether the event is
        // consumed.
        setOnTouchListener { _, event -> detector.onTouchEvent(event) }
    }

    /** Sets the fullscreen state and updates the controls and handles for it. */
    fun setFullScreen(isFullScreen: Boolean) {
        this.isFullScreen = isFullScreen
        controllerBinding.backButton.setImageResource(if (isFullScreen) R.drawable.ic_clear else R.drawable.ic_back)
        controllerBinding.pipButton.setImageResource(if (isFullScreen) R.drawable.exo_ic_fullscreen_enter else R.drawable.ic_pip)
        controllerBinding.fullscreenButton.isGone = isFullScreen
        resizeHandle.isVisible = isFullScreen
        dragHandle.isVisible = isFullScreen
        // setLock is reapplied because several of its visibility rules depend on isFullScreen.
        setLock(controllerBinding.lockButton.isSelected)
    }

    fun updateFullscreenIcon(isFullscreen: Boolean) {
        controllerBinding.fullscreenButton.setImageResource(
            if (isFullscreen) R.drawable.exo_ic_fullscreen_exit else R.drawable.exo_ic_fullscreen_enter
        )
        setResizeMode(if (isFullscreen) 3 else 0)
    }

    fun setOnRetry(retry: () -> Unit) {
        viewBinding.retryBtn.setOnClickListener { retry() }
    }

    fun showResponse(response: StreamResponse) {
        // The loading view is shown here and hidden only on error. The retry button is visible
        // only for StreamError.
        if (response is StreamLoading) viewBinding.loadingView.isVisible = true
        viewBinding.retryBtn.isGone = response !is StreamError
        if (response is StreamError) {
            viewBinding.loadingView.isGone = true
            viewBinding.errorText.run {
                isVisible = true
                setText(R.string.connection_error)
            }
        }
    }

    fun setLock(locked: Boolean) {
        val b = controllerBinding
        if (b.pipButton.hasOnClickListeners()) {
            b.pipButton.isGone = locked
        }
        b.floatingButton.isGone = isFullScreen || locked
        b.actionButton.isGone = isFullScreen || locked
        b.volumeButton.isGone = locked
        b.centerControls.isGone = locked
        // Server chips are hidden only while they sit in bottomBar. Placed anywhere else, they
        // stay visible.
        serversExo.isGone = serversExo.parent == b.bottomBar && (isFullScreen || locked)
        b.backButton.isGone = locked
        b.timeBar.isGone = locked
    }

    fun showServers(serversList: List<*>, playerRepository: PlayerRepository) {
        serversExo.removeAllViews()
        // With zero or one server, no chips are shown. Each entry must be a String or the cast
        // throws.
        if (serversList.size > 1) serversList.forEachIndexed { index, server ->
            serversExo.addView(
                UiUtils.createServerChip(context, server as String, index, playerRepository.selectedServer.value == index) {
                    playerRepository.selectServer(index)
                },
                index
            )
        }
    }
}
