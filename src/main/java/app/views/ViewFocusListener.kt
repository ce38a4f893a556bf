package app.views

import android.view.View

/**
 * TV focus highlight: the view grows a little while its row holds focus and returns to its size
 * when focus leaves. kind is the variant the caller asks for (2: event category images).
 */
class ViewFocusListener(private val view: View, private val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        val scale = if (hasFocus) 1.1f else 1f
        view.animate().scaleX(scale).scaleY(scale).setDuration(150).start()
    }
}
