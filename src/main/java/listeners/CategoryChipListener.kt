/*
 * Connects a chip's checked state to the playlist view model's selected category.
 */
package listeners

import android.widget.CompoundButton
import com.dalsania.live.ui.fragments.PlaylistFragment

/**
 * A group chip of the playlist screen: checking it filters the playlist to that group. kind is
 * the caller's variant (1: the playlist screen).
 */
class CategoryChipListener(
    private val name: String,
    private val kind: Int,
    private val fragment: PlaylistFragment,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Unchecking does nothing, so the last checked name stays selected until another chip is
        // checked.
        if (isChecked) fragment.viewModel.selectedCategory.value = name
    }
}
