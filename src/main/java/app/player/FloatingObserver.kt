/*
 * LiveData observer for one floating window that routes each value, by kind, to that window's
 * player view and controller.
 */
package app.player

import androidx.lifecycle.Observer
import app.ads.ReadyState
import app.ads.SourceState
import app.models.StreamUrl

/** Kind 0: the resolved source (show it and play it); kind 1: the server names (chips). */
class FloatingObserver(val pm: FloatingPlayerManager, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val view = pm.binding.playerView
        if (kind == 0) {
            // This cast assumes kind 0 observes only SourceState values; any other value throws
            // ClassCastException.
            view.showResponse(value as SourceState)
            // Any state other than ready releases the controller instead of starting playback.
            if (value is ReadyState<*>) pm.controller.startPlayback(value.data as StreamUrl) else pm.controller.release()
        } else {
            view.showServers(value as List<*>, pm.viewModel)
        }
    }
}
