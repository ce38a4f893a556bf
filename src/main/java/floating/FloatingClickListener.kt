/*
 * One listener class serves both buttons of a floating player window, picked by kind. Every kind
 * other than 0 takes the close path, and both paths act through the given FloatingPlayerManager.
 */
package floating

import android.content.Intent
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.helpers.AppHelpers
import app.player.FloatingPlayerManager

/**
 * Kind 0: the window's full-screen button opens FloatingPlayerActivity; kind 1: the close button
 * removes the window (the service stops after the last one).
 */
class FloatingClickListener(val pm: FloatingPlayerManager, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 0) {
            pm.isDisabled = true
            pm.detachView()
            pm.callback("FLOATING_PLAYER_ENTER_FULLSCREEN", pm.key)
        } else {
            pm.release()
            LocalBroadcastManager.getInstance(pm.application)
                .sendBroadcast(Intent(AppHelpers.joinWithUnderscore("FLOATING_WINDOW_CLOSED", pm.key)))
            pm.sessionCallback(true)
        }
    }
}
