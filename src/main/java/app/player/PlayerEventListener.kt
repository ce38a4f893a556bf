/*
 * Reacts to player events for a StreamPlayerController. An error leads to a retry of the same
 * stream, a switch to the next server chip, or a fresh stream result. Playing sets the
 * repository's pending flag, and buffering shows or hides the progress view. The pending flag ties
 * these together: once set by onIsPlayingChanged, it makes later errors retry in place instead of
 * rotating servers.
 */
package app.player

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.view.View
import androidx.core.view.children
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import com.google.android.material.chip.Chip

/**
 * Only the error callback, onIsPlayingChanged and onPlaybackStateChanged do any work.
 */
class PlayerEventListener(
    val controller: StreamPlayerController
) : Player.Listener {

    override fun onPlayerError(error: PlaybackException) {
        val view = controller.playerView
        error.printStackTrace()

        // When playback falls behind the live window, the player jumps back to its default
        // position, prepares again and plays. With no player, the controller applies the stream
        // result again instead.
        if (error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
            controller.player?.let { player ->
                view.viewBinding.pbPlayer.visibility = View.VISIBLE
                player.seekToDefaultPosition()
                player.prepare()
                player.play()
                return
            }
            controller.applyStreamResult()
            return
        }

        val connectivity = view.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val isInternetAvailable = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                // With no active network or no capabilities, the handler returns without any
                // recovery.
                val net = connectivity.activeNetwork ?: return
                val caps = connectivity.getNetworkCapabilities(net) ?: return

                // Any listed transport counts as connected, and newer transports join the list
                // only on versions that define them.
                arrayListOf(
                    NetworkCapabilities.TRANSPORT_WIFI,
                    NetworkCapabilities.TRANSPORT_CELLULAR,
                    NetworkCapabilities.TRANSPORT_ETHERNET,
                    NetworkCapabilities.TRANSPORT_BLUETOOTH,
                    NetworkCapabilities.TRANSPORT_VPN
                ).apply {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) add(NetworkCapabilities.TRANSPORT_WIFI_AWARE)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) add(NetworkCapabilities.TRANSPORT_LOWPAN)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) add(NetworkCapabilities.TRANSPORT_USB)
                }.any { caps.hasTransport(it) }
            }

            else -> connectivity.activeNetworkInfo?.isConnectedOrConnecting == true
        }

        // Errors while offline are left as they are, and nothing retries.
        if (!isInternetAvailable) return
        // Nothing has played yet: move on to the next server
        if (!controller.repository.pending) {
            val chipGroup = controller.playerView.serversExo
            val chips = chipGroup.children.filterIsInstance<Chip>().toList()
            val selected = chips.indexOfFirst { it.isChecked }

            // With 3 chips and index 1 checked, (1+1)%3 clicks index 2, and from index 2 it wraps
            // to 0. With none checked the first chip is clicked, and with no chips nothing
            // happens.
            if (selected != -1) chips[(selected + 1) % chips.size].performClick()
            else if (chips.isNotEmpty()) chips.first().performClick()
            return
        }
        controller.player?.let { player ->
            view.viewBinding.pbPlayer.visibility = View.VISIBLE
            player.seekToDefaultPosition()
            player.prepare()
            player.play()
            return
        }
        controller.applyStreamResult()
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        val repository = controller.repository
        // Only the change from false to true is written, and this listener never clears the flag.
        if (!repository.pending && isPlaying) {
            repository.pending = true
        }
    }
    override fun onPlaybackStateChanged(playbackState: Int) {
        val playerView = controller.playerView
        // Only Player.STATE_BUFFERING (2) shows the loading view; every other value hides it.
        val isBuffering = (playbackState == Player.STATE_BUFFERING)
        playerView.viewBinding.pbPlayer.visibility = if (isBuffering) View.VISIBLE else View.GONE
    }
}
