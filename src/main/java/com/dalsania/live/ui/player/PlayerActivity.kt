/*
 * Runs the player screen: onCreate adds the player view to playerContainer, observes three
 * repository streams through PlayerStateObserver and wires the controller buttons. Fullscreen
 * state is stored under "isFullScreen" in the session view model's savedState;
 * onConfigurationChanged writes it from the orientation, and isFullscreenMode reads it in onResume
 * and on the fullscreen button. An intent with a data URI loads its URI as a slug with type 3, and
 * any other intent loads arguments from its extras. Playback pauses in onPause unless the activity
 * is in picture-in-picture, and the controller is released on destroy or when the PiP window
 * closes.
 */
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
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.media3.common.Player
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dalsania.live.databinding.ActivityPlayerBinding
import com.dalsania.live.databinding.PlayerViewBinding

import app.adapters.MatchListAdapter
import app.ads.ReadyState
import app.ads.SourceState
import app.callbacks.DispatchingCallback
import app.helpers.AppHelpers
import app.models.ChannelItem
import app.player.BasePlayerActivity
import app.player.PlayerActivityArgs
import app.player.PlayerClickHandler
import app.player.PlayerSetupProvider
import app.player.PlayerStateObserver
import app.player.StreamPlayerController

import app.network.StreamSourceRepository

import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

import app.channels.SessionViewModel

/**
 * Player screen. It inflates DalsaNiaPlayerView into playerContainer, wires its controls to the
 * repository, and keeps fullscreen, lock and picture-in-picture state in step with the player.
 */
class PlayerActivity : BasePlayerActivity(), Player.Listener {

    /**
     * Assigned in onCreate, so playerView throws if it is read before then.
     */
    lateinit var playerBinding: PlayerViewBinding

    /**
     * The lazy is unsynchronised, so the binding must be created from a single thread.
     */
    private val bindingDelegate = lazy(LazyThreadSafetyMode.NONE) { ActivityPlayerBinding.inflate(layoutInflater) }
    override val binding: ActivityPlayerBinding by bindingDelegate

    private val stateHolder = viewModel<SessionViewModel>()
    /**
     * Created on first access, and the cast throws if the provider returns any other type.
     */
    private val controllerHolder = lazy { PlayerSetupProvider(this, 0)() as StreamPlayerController }

    /**
     * This is read through playerState each time, so it always reflects the current view model's
     * repository.
     */
    override val stateViewModel: StreamSourceRepository get() = playerState.repository

    override val playerView: DalsaNiaPlayerView get() = playerBinding.playerView
    val playerState: SessionViewModel get() = stateHolder.value
    val playerController: StreamPlayerController get() = controllerHolder.value

    // The related channels, below the player and in the related dialog.
    val adapter by lazy(LazyThreadSafetyMode.NONE) {
        // Both callbacks build a new DispatchingCallback(this, 6) on each call; the one-argument
        // callback passes index 0.
        MatchListAdapter(get(), { DispatchingCallback(this, 6)(it, 0) }, { channel, index -> DispatchingCallback(this, 6)(channel, index) })
    }

    /**
     * Picture-in-picture needs API 26 (O) and the device feature, and both must hold.
     */
    val isPipSupported: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)

    override fun onCreate(savedInstanceState: Bundle?) {
        val isTv = AppHelpers.isTelevision(this@PlayerActivity)
        // The orientation is requested before super.onCreate, so the TV screen starts in
        // landscape.
        if (isTv) requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        super.onCreate(savedInstanceState)

        playerBinding = PlayerViewBinding.inflate(layoutInflater, null, false)
        binding.playerContainer.addView(playerBinding.playerView)
        // Retry fetches the sources again.
        playerBinding.playerView.setOnRetry { PlayerSetupProvider(this, 1)() }

        playerState.repository.sourceState().observe(this, PlayerStateObserver(this, 2))
        playerState.repository.servers.observe(this, PlayerStateObserver(this, 0))
        playerState.repository.stateFlow.asLiveData().observe(this, PlayerStateObserver(this, 1))
        setupServerList(binding.playerRecycler)
        AppHelpers.bindNotice(binding.noticeTxtPlayer, get())

        with(playerBinding.playerView.controllerBinding) {
            adjustBtn.isVisible = true
            exoBack.setOnClickListener { this@PlayerActivity.finishAndRemoveTask() }
            adjustBtn.setOnClickListener { applyAspectRatio(true) }
            exoSettings.setOnClickListener(PlayerClickHandler(this@PlayerActivity, 1))
            // The PiP button shows only on non-TV devices that support PiP.
            val supportsPIP = isPipSupported && !isTv
            exoPip.isVisible = supportsPIP
            // On TV the more button toggles the server chips in place, and elsewhere it goes to
            // PlayerClickHandler.
            if (isTv) exoMore.setOnClickListener {
                playerView.serversExo.isVisible = playerView.serversExo.isVisible.not()
            } else exoMore.setOnClickListener(PlayerClickHandler(this@PlayerActivity, 2))
            // The listener is attached only when the button is visible. DalsaNiaPlayerView.setLock
            // checks hasOnClickListeners, so a hidden button stays hidden when unlocking.
            if (exoPip.isVisible) exoPip.setOnClickListener {
                // The SDK check is repeated inside the click so the API 26 call is guarded where
                // it is made.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    enterPictureInPictureMode(PictureInPictureParams.Builder().build())
                }
            }
            exoFullscreenBtn.isVisible = true
            exoFullscreenBtn.setOnClickListener {
                // This toggles against the stored flag, so the button flips whatever
                // isFullscreenMode last returned.
                this@PlayerActivity.setFullscreen(isFullscreenMode().not())
            }
        }

        setupUi()

        if (isTv.not()) {
            // distinctUntilChanged stops a repeated floating value from re-applying the same
            // aspect ratio.
            playerState.repository.floating.distinctUntilChanged().observe(this) {
                applyAspectRatio(it)
            }
        } else this.applyAspectRatio(true)

        // The launch intent is handled last, after the observers are in place to receive the load
        // results.
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        // An intent with neither data nor extras loads nothing, but the aspect ratio below is
        // still applied.
        if (intent.data == null) {
            intent.extras?.let { playerState.repository.load(PlayerActivityArgs.fromBundle(it)) }
        } else handleIntent(intent)
        // Type 3 is the type handleIntent uses for URI loads. For example, a deep-linked stream
        // gives applyAspectRatio(true).
        val isFullScreen = playerState.repository.config.type == 3
        applyAspectRatio(isFullScreen)
        super.onNewIntent(intent)
    }

    fun handleIntent(intent: Intent) {
        val url = intent.data ?: return
        playerState.repository.load(PlayerActivityArgs(slug = url.toString(), type = 3))
    }

    /** The related list: the current channel's related entries. */
    fun renderState(state: SourceState) {
        // Only ReadyState refreshes the list. Its data is cast to ChannelItem, so any other
        // payload type throws.
        if (state is ReadyState<*>) adapter.submitList((state.data as ChannelItem).related)
    }

    fun setupServerList(recycler: RecyclerView) {
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = adapter
    }

    override fun shouldUseFullscreen(): Boolean =
        playerState.repository.config.type == 3 || AppHelpers.isTelevision(this)

    override fun isFullscreenMode(): Boolean =
        playerState.savedState.get<Boolean>("isFullScreen") ?: false

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only landscape counts as fullscreen; portrait or an undefined orientation stores false.
        val isFullscreen = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        playerState.savedState["isFullScreen"] = isFullscreen
        setFullscreen(isFullscreenMode())
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration,
    ) {
        val view = playerView
        if (isInPictureInPictureMode) {
            // The controller is turned off in the PiP window and back on when PiP ends, and
            // showController makes it appear at once.
            view.setUseController(false)
            applyAspectRatio(true)
        } else {
            applyAspectRatio(false)
            view.setUseController(true)
            view.showController()
        }
        // Leaving PiP while the activity is not in the foreground means the PiP window was closed
        if (isInPictureInPictureMode.not() && listOf(
                Lifecycle.State.RESUMED, Lifecycle.State.STARTED
            ).contains(lifecycle.currentState).not()
        ) {
            // The controller is released before finish, so the player stops with the closed
            // window.
            playerController.release()
            finish()
        }
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
    }

    override fun onResume() {
        super.onResume()
        setFullscreen(isFullscreenMode())
        with(playerView) {
            // A missing "locked" value means unlocked.
            setLock(playerState.savedState.get<Boolean>("locked") ?: false)
        }
        val controller = playerController
        val player = controller.player
        // An existing player only resumes. Without one, applyStreamResult is called instead.
        if (player != null) {
            player.play()
            return
        }
        controller.applyStreamResult()
    }

    override fun onPause() {
        // Playback keeps running while in picture-in-picture and is paused otherwise. When
        // picture-in-picture is unsupported, isInPictureInPictureMode is never queried.
        if (isPipSupported.not() || isInPictureInPictureMode.not()) {
            playerController.player?.pause()
        }
        super.onPause()
    }

    override fun onDestroy() {
        // The player is released before the base class tears down the activity.
        playerController.release()
        super.onDestroy()
    }

}
