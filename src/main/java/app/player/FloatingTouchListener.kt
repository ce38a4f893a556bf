package app.player

import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

/** Drags the overlay window by its drag handle; taps go to the gesture detector. */
class FloatingTouchListener(val pm: FloatingPlayerManager, val detector: GestureDetector) : View.OnTouchListener {
    private var startX = 0
    private var startY = 0
    private var touchX = 0f
    private var touchY = 0f

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (detector.onTouchEvent(event)) return true
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = pm.params.x
                startY = pm.params.y
                touchX = event.rawX
                touchY = event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                pm.params.x = (startX + (event.rawX - touchX).toInt()).coerceIn(0, maxOf(0, pm.screenWidth - pm.params.width))
                pm.params.y = (startY + (event.rawY - touchY).toInt()).coerceIn(0, maxOf(0, pm.screenHeight - pm.params.height))
                if (pm.isAttached) pm.windowManager.updateViewLayout(pm.binding.playerView, pm.params)
            }
        }
        return true
    }
}
