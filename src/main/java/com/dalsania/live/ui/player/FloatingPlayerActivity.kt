package com.dalsania.live.ui.player

import android.annotation.SuppressLint
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.distinctUntilChanged

import app.dispatch.BackCallback

import broadcast.BroadcastRegistry
import broadcast.ReceiverEntry

import com.dalsania.live.databinding.ActivityPlayerBinding

import delegate.BindingDelegates

import app.player.BasePlayerActivity
import app.player.FloatingPlayerCallback
import app.player.FloatingPlayerManager
import floating.PlayerControlClickListener

import receiver.PlayerBroadcastReceiver

import util.isTelevision
import util.joinWithUnderscore

import ui.ObserverWrapper

@SuppressLint("ClickableViewAccessibility")
class FloatingPlayerActivity : BasePlayerActivity() {

    override val binding: ActivityPlayerBinding by BindingDelegates.activityBinding(this, ActivityPlayerBinding::class.java)

    private lateinit var playerManager: FloatingPlayerManager
    override lateinit var playerView: DalsaNiaPlayerView
    override val stateViewModel get() = playerManager.viewModel

    /**
     * Always fullscreen for stream type 3 and on a television, whatever the orientation.
     */
    override fun shouldUseFullscreen() =
        stateViewModel.stream.type == 3 || isTelevision

    private var isLandscape = false
    override fun isFullscreenMode() = isLandscape

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Fullscreen follows orientation: landscape turns it on and portrait turns it off.
        isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        setFullscreen(isLandscape)
    }

    private var key = ""

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // With no key, or an empty one, the activity closes before any lateinit field is set, so
        // onDestroy must not assume they are.
        val k = intent.getStringExtra("key")?.takeIf(String::isNotEmpty)
        if (k == null) {
            finish()
            return
        }

        key = k

        // The player is owned by the running service. If the service is gone or no longer has this
        // key, there is nothing to show.
        val pm = FloatingPlayerService.instance?.players?.get(k) as FloatingPlayerManager?
        if (pm == null) {
            finish()
            return
        }

        playerManager = pm
        playerView = pm.binding.playerView

        // Back presses go through the callback instead of the default finish.
        onBackPressedDispatcher.addCallback(BackCallback(FloatingPlayerCallback(this, 0)))

        (playerView.parent as? ViewGroup)?.removeView(playerView)
        playerView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
        binding.playerContainer.addView(playerView)

        playerView.controllerBinding.apply {
            topUi.visibility = View.VISIBLE
            topUi.setOnClickListener(PlayerControlClickListener(this@FloatingPlayerActivity, 0))
            exoBack.visibility = View.VISIBLE
            exoBack.setOnClickListener(PlayerControlClickListener(this@FloatingPlayerActivity, 1))
            // Picture-in-picture is hidden here because the service shows that button on the
            // floating window.
            exoPip.visibility = View.GONE
        }

        val registry = BroadcastRegistry.from(this)
        val filter = IntentFilter().apply {
            // The actions are suffixed with this player's key, so another floating player's
            // broadcasts never reach this activity.
            addAction("FLOATING_PLAYER_EXIT_FULLSCREEN".joinWithUnderscore(key))
            addAction("FLOATING_WINDOW_CLOSED".joinWithUnderscore(key))
        }
        // Records the receiver under itself and under each of the filter's actions
        synchronized(registry.receivers) {
            val entry = ReceiverEntry(filter, receiver)
            var entries = registry.receivers[receiver]
            if (entries == null) {
                entries = ArrayList(1)
                registry.receivers[receiver] = entries
            }
            entries.add(entry)
            for (i in 0 until filter.countActions()) {
                val action = filter.getAction(i)
                var actionEntries = registry.actions[action]
                if (actionEntries == null) {
                    actionEntries = ArrayList(1)
                    registry.actions[action] = actionEntries
                }
                actionEntries.add(entry)
            }
        }

        applyStreamResult()
        // Playback state is observed only on non-television devices.
        if (!isTelevision) stateViewModel.playbackState.distinctUntilChanged().observe(this, ObserverWrapper(FloatingPlayerCallback(this, 1), 5))
    }

    /**
     * The receiver is initialized at construction, so it already exists when onCreate registers
     * it, even though it is declared later.
     */
    private val receiver = PlayerBroadcastReceiver(this, 5)

    override fun onPause() {
        // Pausing is skipped while finishing, because onDestroy hands the same player back to the
        // floating window.
        if (!isFinishing) playerView.player?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        setFullscreen(isLandscape)
        playerView.setLock(false)
        playerView.player?.play()
    }

    override fun onDestroy() {
        // This guard is needed because onCreate can finish before playerView was assigned.
        if (::playerView.isInitialized) playerView.controllerBinding.topUi.setOnClickListener(null)
        // The player is returned to the service: re-enabled, reattached to its floating window and
        // taken out of fullscreen.
        FloatingPlayerService.instance?.players?.get(key)?.let {
            it.isDisabled = false
            FloatingPlayerManager.attachView(it)
            it.binding.playerView.setFullScreen(false)
        }
        val registry = BroadcastRegistry.from(this)
        // Marks the receiver's entries dead and drops them from every action they were listed under
        synchronized(registry.receivers) {
            val entries = registry.receivers.remove(receiver)
            if (entries != null) {
                // The loops run backwards because removeAt shifts the indices that come after it.
                for (i in entries.size - 1 downTo 0) {
                    val entry = entries[i]
                    entry.dead = true
                    for (j in 0 until entry.filter.countActions()) {
                        val action = entry.filter.getAction(j)
                        val actionEntries = registry.actions[action]
                        if (actionEntries != null) {
                            for (n in actionEntries.size - 1 downTo 0) {
                                val other = actionEntries[n]
                                if (other.receiver === receiver) {
                                    other.dead = true
                                    actionEntries.removeAt(n)
                                }
                            }
                            // An action with no entries left is removed entirely rather than kept
                            // as an empty list.
                            if (actionEntries.size <= 0) {
                                registry.actions.remove(action)
                            }
                        }
                    }
                }
            }
        }
        super.onDestroy()
    }
}
