/*
 * Handles a category row click by storing the row's text as the view model's selected category and
 * then dismissing the dialog.
 */
package app.ui.lambdas

import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import com.dalsania.live.ui.fragments.CategorySelectionFragment

class CategoryItemClickListener(
    private val fragment: CategorySelectionFragment
) : AdapterView.OnItemClickListener {
    override fun onItemClick(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // Throws if the row view is null or is not a TextView.
        fragment.viewModel.selectedCategory.value = (view as TextView).text.toString()
        fragment.dismiss()
    }
}
