/*
 * Acts on kind at each click: 0 reloads through the fragment's view model, and any other value
 * shows a new category chooser in the fragment's child fragment manager.
 */
package playlist

import android.view.View
import com.dalsania.live.ui.fragments.CategorySelectionFragment
import com.dalsania.live.ui.fragments.PlaylistFragment

/**
 * The playlist screen's buttons: 0 retries the load, 1 opens the category chooser.
 */
class PlaylistClickListener(val fragment: PlaylistFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> fragment.viewModel.loadContent()
            else -> CategorySelectionFragment().show(fragment.childFragmentManager, "categories")
        }
    }
}
