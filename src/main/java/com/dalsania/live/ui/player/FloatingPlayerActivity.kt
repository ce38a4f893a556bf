/*
 * Takes the player view owned by one of FloatingPlayerService's floating windows and shows it full
 * screen in this activity, then hands it back on destroy. onCreate reads the "key" extra, finds
 * that player's FloatingPlayerManager in the service, and finishes at once if either is missing.
 * It then moves playerView out of its current parent into playerContainer and registers a local
 * receiver for actions tied to that key. onDestroy re-enables the manager, reattaches the view to
 * its window and sends FLOATING_PLAYER_EXIT_FULLSCREEN for the key. Orientation is tracked in
 * isLandscape, which drives full-screen mode.
 */
package com.dalsania.live.ui.player

import android.annotation.SuppressLint
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.activity.addCallback
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.dalsania.live.databinding.ActivityPlayerBinding

import app.helpers.AppHelpers
import app.player.BasePlayerActivity
import app.player.FloatingPlayerCallback
import app.player.FloatingPlayerManager
import floating.PlayerControlClickListener

import receiver.PlayerBroadcastReceiver


@SuppressLint("ClickableViewAccessibility")
class FloatingPlayerActivity : BasePlayerActivity() {

    override val binding: ActivityPlayerBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityPlayerBinding.inflate(layoutInflater) }

    private lateinit var playerManager: FloatingPlayerManager
    override lateinit var playerView: DalsaNiaPlayerView
    override val stateViewModel get() = playerManager.viewModel

    /**
     * Full-screen layout is chosen either by the stream config type or when running on a
     * television.
     */
    override fun shouldUseFullscreen() =
        stateViewModel.config.type == 3 || AppHelpers.isTelevision(this)

    private var isLandscape = false
    /**
     * Reports the current orientation state, not the result of shouldUseFullscreen.
     */
    override fun isFullscreenMode() = isLandscape

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Keeps isLandscape in step with rotation and applies the new mode right away.
        isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        setFullscreen(isLandscape)
    }

    /**
     * The players map key of the borrowed player. It stays empty when onCreate finishes early. The
     * service only uses UUID strings as keys, so the lookup in onDestroy then finds nothing.
     */
    var key = ""
        private set

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

        // takeIf turns an empty extra into null, so a missing key and an empty key both end the
        // activity.
        val k = intent.getStringExtra("key")?.takeIf(String::isNotEmpty)
        if (k == null) {
            finish()
            return
        }

        key = k

        // Null when the service isn't running or has no player under this key.
        val pm = FloatingPlayerService.instance?.players?.get(k) as FloatingPlayerManager?
        if (pm == null) {
            finish()
            return
        }

        playerManager = pm
        playerView = pm.binding.playerView

        // Back presses go to FloatingPlayerCallback instead of the default finish.
        onBackPressedDispatcher.addCallback(this) { FloatingPlayerCallback(this@FloatingPlayerActivity, 0)(null) }

        (playerView.parent as? ViewGroup)?.removeView(playerView)
        // Fills the container and replaces the layout params the window gave it.
        playerView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
        binding.playerContainer.addView(playerView)
        // Out of the window look (close icon, drag and resize handles) while full screen.
        playerView.setFullScreen(false)

        playerView.controllerBinding.apply {
            topUi.visibility = View.VISIBLE
            topUi.setOnClickListener(PlayerControlClickListener(this@FloatingPlayerActivity, 0))
            exoBack.visibility = View.VISIBLE
            exoBack.setOnClickListener(PlayerControlClickListener(this@FloatingPlayerActivity, 1))
            // The PiP button is hidden here. The service shows it for the windowed player.
            exoPip.visibility = View.GONE
        }

        val filter = IntentFilter().apply {
            // Each action is joined with this player's key, so broadcasts meant for another
            // window's key don't match this filter.
            addAction(AppHelpers.joinWithUnderscore("FLOATING_PLAYER_EXIT_FULLSCREEN", key))
            addAction(AppHelpers.joinWithUnderscore("FLOATING_WINDOW_CLOSED", key))
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter)

        applyStreamResult()
        // On a television the floating state is not observed at all.
        if (!AppHelpers.isTelevision(this)) stateViewModel.floating.distinctUntilChanged().observe(this, Observer { FloatingPlayerCallback(this, 1)(it) })
    }

    /**
     * Created during construction, so it already exists when onCreate registers it.
     */
    private val receiver = PlayerBroadcastReceiver(this, 5)

    override fun onPause() {
        // When finishing, playback is left running because the player is going back to the
        // service's window.
        if (!isFinishing) playerView.player?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        setFullscreen(isLandscape)
        // Each return to the foreground reapplies the orientation mode, unlocks the view and
        // resumes playback.
        playerView.setLock(false)
        playerView.player?.play()
    }

    override fun onDestroy() {
        // The check covers the early-finish paths in onCreate, where playerView is never assigned.
        if (::playerView.isInitialized) playerView.controllerBinding.topUi.setOnClickListener(null)
        // The player is returned to the service: re-enabled, reattached to its floating window and
        // given the window look again.
        FloatingPlayerService.instance?.players?.get(key)?.let {
            it.isDisabled = false
            FloatingPlayerManager.attachView(it)
            it.binding.playerView.setFullScreen(true)
            // The other windows come back once this one is in its window again.
            it.callback("FLOATING_PLAYER_EXIT_FULLSCREEN", key)
        }
        // On the early-finish paths the receiver was never registered, and LocalBroadcastManager
        // then just returns.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        super.onDestroy()
    }
}
