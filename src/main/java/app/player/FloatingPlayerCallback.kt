/*
 * Handler for FloatingPlayerActivity: kind 0 finishes the activity, and any other kind casts the
 * value to Boolean, so a non-Boolean value throws.
 */
package app.player

import com.dalsania.live.ui.player.FloatingPlayerActivity

/** Kind 0: back leaves the full-screen view; kind 1: the floating value sets the aspect. */
class FloatingPlayerCallback(val activity: FloatingPlayerActivity, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (kind == 0) activity.finish() else activity.applyAspectRatio(value as Boolean)
    }
}
