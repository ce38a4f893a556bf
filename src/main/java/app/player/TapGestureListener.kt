package app.player

import android.view.GestureDetector
import android.view.MotionEvent

/** A tap on the drag handle shows or hides the window's controls. */
class TapGestureListener(val pm: FloatingPlayerManager) : GestureDetector.SimpleOnGestureListener() {
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        val view = pm.binding.playerView
        if (view.isControllerFullyVisible) view.hideController() else view.showController()
        return true
    }
}
