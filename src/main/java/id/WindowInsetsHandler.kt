/*
 * Applies the system bars' insets as padding, with kind choosing which sides.
 */
package id

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Edge-to-edge padding: 0 pads the content for the system bars above and below it, 1 pads the
 * drawer's navigation view for the status bar.
 */
class WindowInsetsHandler(val kind: Int) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        when (kind) {
            // Overwrites all four paddings, so padding set in the layout is lost.
            0 -> view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
            else -> view.setPadding(view.paddingLeft, bars.top, view.paddingRight, view.paddingBottom)
        }
        // Returned unconsumed, so child views still receive the insets.
        return insets
    }
}
