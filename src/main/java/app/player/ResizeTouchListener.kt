package app.player

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/** Resizes the overlay window (16:9) by its resize handle. */
class ResizeTouchListener(val pm: FloatingPlayerManager) : View.OnTouchListener {
    private var startWidth = 0
    private var touchX = 0f

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startWidth = pm.params.width
                touchX = event.rawX
            }
            MotionEvent.ACTION_MOVE -> {
                val width = (startWidth + (event.rawX - touchX).toInt()).coerceIn(pm.screenWidth / 3, pm.screenWidth)
                pm.params.width = width
                pm.params.height = width * 9 / 16
                if (pm.isAttached) pm.windowManager.updateViewLayout(pm.binding.playerView, pm.params)
            }
        }
        return true
    }
}
