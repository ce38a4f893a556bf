/*
 * One click class for two player controls; any kind but 0 goes back through the dispatcher, so
 * registered back callbacks run before the default.
 */
package floating

import android.view.View
import com.dalsania.live.ui.player.FloatingPlayerActivity

/** Kind 0: a click on the top bar keeps the controls shown; kind 1: back leaves full screen. */
class PlayerControlClickListener(val activity: FloatingPlayerActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 0) activity.playerView.showController() else activity.onBackPressedDispatcher.onBackPressed()
    }
}
