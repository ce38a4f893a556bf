package com.dalsania.live.ui.player

import android.app.PictureInPictureParams
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged

import com.google.android.gms.internal.measurement.i5_2
import com.dalsania.live.databinding.ActivityPlayerBinding
import com.dalsania.live.databinding.PlayerViewBinding

import compat.PipCompat

import app.player.BasePlayerActivity
import playback.PlayerController
import playback.StreamRequest

import repository.PlayerRepository

import setup.ActivitySetup

import t1.s0_2

import util.UiUtils

import viewbinding.activityViewBinding

import viewmodel.PlayerViewModel

/**
 * Player screen. It inflates DalsaNiaPlayerView into playerContainer, wires its controls to the
 * repository, and keeps fullscreen, lock and picture-in-picture state in step with the player.
 */
class PlayerActivity : BasePlayerActivity(), s0_2 {

    private lateinit var playerBinding: PlayerViewBinding

    private val bindingDelegate = activityViewBinding(ActivityPlayerBinding::class.java)
    override val binding: ActivityPlayerBinding by bindingDelegate

    private val stateHolder = lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[PlayerViewModel::class.java]
    }
    private val controllerHolder = lazy { PlayerController(this) }

    override val stateViewModel: PlayerRepository get() = playerState.repository

    override val playerView: DalsaNiaPlayerView get() = playerBinding.playerView
    val playerState: PlayerViewModel get() = stateHolder.value
    val playerController: PlayerController get() = controllerHolder.value

    val isPipSupported: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)

    override fun onCreate(savedInstanceState: Bundle?) {
        val isTv = UiUtils.isTv(this@PlayerActivity)
        ActivitySetup.prepare()
        // On TV, orientation is requested before super.onCreate so the activity starts in
        // landscape.
        if (isTv) requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        super.onCreate(savedInstanceState)

        // Inflated without a parent and then attached to playerContainer by hand.
        playerBinding = PlayerViewBinding.inflate(layoutInflater, null, false)
        binding.playerContainer.addView(playerBinding.playerView)
        // Retry replays the current intent, so it does nothing when that intent has no data URI.
        playerBinding.playerView.setOnRetry { handleIntent(intent) }

        playerState.repository.response().observe(this) {
            playerView.showResponse(it)
        }
        playerState.repository.servers.observe(this) {
            playerView.showServers(it, playerState.repository)
        }

        with(playerBinding.playerView.controllerBinding) {
            actionButton.isVisible = true
            backButton.setOnClickListener { this@PlayerActivity.finishAndRemoveTask() }
            actionButton.setOnClickListener { applyAspectRatio(true) }
            // The picture-in-picture button is never offered on TV, even where the device supports
            // it.
            val supportsPIP = isPipSupported && !isTv
            pipButton.isVisible = supportsPIP
            tvButton.isVisible = isTv
            if (isTv) tvButton.setOnClickListener {
                playerView.serversExo.isVisible = playerView.serversExo.isVisible.not()
            }
            // The listener is attached only when the button is visible. DalsaNiaPlayerView.setLock
            // checks hasOnClickListeners, so a hidden button stays hidden when unlocking.
            if (pipButton.isVisible) pipButton.setOnClickListener {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    enterPictureInPictureMode(PictureInPictureParams.Builder().build())
                }
            }
            fullscreenButton.isVisible = true
            fullscreenButton.setOnClickListener {
                this@PlayerActivity.setFullscreen(isFullscreenMode().not())
            }
        }

        setupUi()

        if (isTv.not()) {
            // distinctUntilChanged keeps a repeated floating value from reapplying the same aspect
            // ratio.
            playerState.repository.floating.distinctUntilChanged().observe(this) {
                applyAspectRatio(it)
            }
        } else this.applyAspectRatio(true)

        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        // A new intent without a data URI loads from its extras instead. An intent with neither
        // loads nothing.
        if (intent.data == null) {
            intent.extras?.let { playerState.repository.load(i5_2.d(it)) }
        } else handleIntent(intent)
        // Mode 3 is treated as fullscreen here, matching shouldUseFullscreen.
        val isFullScreen = playerState.repository.config.mode == 3
        applyAspectRatio(isFullScreen)
        super.onNewIntent(intent)
    }

    fun handleIntent(intent: Intent) {
        val url = intent.data ?: return
        playerState.repository.load(StreamRequest(url.toString()))
    }

    override fun shouldUseFullscreen(): Boolean =
        playerState.repository.config.mode == 3 || UiUtils.isTv(this)

    override fun isFullscreenMode(): Boolean =
        playerState.savedState.get<Boolean>("isFullScreen") ?: false

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Fullscreen follows orientation only: landscape gives true and portrait gives false.
        val isFullscreen = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        playerState.savedState["isFullScreen"] = isFullscreen
        setFullscreen(isFullscreenMode())
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration,
    ) {
        val view = playerView
        // Entering picture-in-picture hides the controller before resizing. Leaving it resizes
        // first and then restores the controller.
        if (isInPictureInPictureMode) {
            view.setUseController(false)
            applyAspectRatio(true)
        } else {
            applyAspectRatio(false)
            view.setUseController(true)
            view.i(view.h())
        }
        // Leaving PiP while the activity is not in the foreground means the PiP window was closed
        if (isInPictureInPictureMode.not() && listOf(
                Lifecycle.State.RESUMED, Lifecycle.State.STARTED
            ).contains(lifecycle.currentState).not()
        ) {
            // The player is released here instead of waiting for onDestroy.
            playerController.release()
            finish()
        }
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
    }

    override fun onResume() {
        super.onResume()
        setFullscreen(isFullscreenMode())
        with(playerView) {
            setLock(playerState.savedState.get<Boolean>("locked") ?: false)
        }
        val controller = playerController
        val player = controller.player
        // An existing player is reused. initializePlayer runs only when the controller holds none.
        if (player != null) {
            player.G()
            return
        }
        controller.initializePlayer()
    }

    override fun onPause() {
        // Playback keeps running while in picture-in-picture and is paused otherwise. When
        // picture-in-picture is unsupported, PipCompat is never queried.
        if (isPipSupported.not() || PipCompat.isInPipMode(this).not()) {
            playerController.player?.pause()
        }
        super.onPause()
    }

    override fun onDestroy() {
        playerController.release()
        super.onDestroy()
    }

}
