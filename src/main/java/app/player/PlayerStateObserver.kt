/*
 * Passes observed values to the player screen by code: 0 shows servers, 1 renders a source state,
 * and others show the state, then start playback for ready StreamUrl data or release the
 * controller.
 */
package app.player

import app.ads.ReadyState
import app.ads.SourceState
import app.models.StreamUrl
import com.dalsania.live.ui.player.PlayerActivity

class PlayerStateObserver (val activity: PlayerActivity , val kind : Int): (Any?) -> Unit  {override fun invoke(t: Any?) { when(kind){
    0 -> activity.playerBinding.playerView.showServers(t as List<*>, activity.playerState.repository)
    1 -> activity.renderState(t as SourceState)
    else -> {
        activity.playerBinding.playerView.showResponse(t as SourceState)
        val controller = activity.playerController
        if (t is ReadyState<*>) controller.startPlayback(t.data as StreamUrl) else controller.release()
    }
}}}
