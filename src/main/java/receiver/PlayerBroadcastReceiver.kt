/*
 * Acts by kind: 5 finishes owner as an Activity, and any other kind copies the system display
 * width and height into every player of owner as a FloatingPlayerService. A kind that does not
 * match owner's type fails the cast.
 */
package receiver

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import com.dalsania.live.ui.player.FloatingPlayerService

/**
 * Kind 5: the full-screen activity closes (EXIT_FULLSCREEN_<key> / WINDOW_CLOSED_<key>);
 * kind 6: the service takes the new screen size after a configuration change.
 */
class PlayerBroadcastReceiver(val owner: Any, val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (kind == 5) {
            (owner as Activity).finish()
        } else {
            val metrics = Resources.getSystem().displayMetrics
            for (pm in (owner as FloatingPlayerService).players.values) {
                pm.screenWidth = metrics.widthPixels
                pm.screenHeight = metrics.heightPixels
            }
        }
    }
}
