package app.ui.lambdas

import com.dalsania.live.ui.fragments.LiveEventsFragment

/**
 * A day chip of the live events screen: checking it selects that day filter (its index in the
 * chip row).
 */
class DateChipClickListener(private val fragment: LiveEventsFragment, private val index: Int) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        if (isChecked) fragment.viewModel.selectedDateIndex.value = index
    }
}
