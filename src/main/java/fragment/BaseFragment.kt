/*
 * Fragment(layout) inflates the layout itself; subclasses implement only the one-argument
 * onViewCreated.
 */
package fragment

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * A fragment with a layout whose screens set up their view in onViewCreated(view).
 */
abstract class BaseFragment(@LayoutRes layout: Int) : Fragment(layout) {
    abstract fun onViewCreated(view: View)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the superclass call; the saved-state bundle is not passed on.
        onViewCreated(view)
    }
}
