/*
 * Handles four kinds of update for the live events screen, chosen by kind. A selected category
 * string is written to the view model. A list of date labels is rebuilt as chips. A SourceState
 * sets the loading, error and empty views and fills the events list. Any other value is taken as
 * the category list and passed to the category adapter.
 */
package app.ui.lambdas

import app.adapters.CatAdapter
import app.adapters.MatchListAdapter
import android.view.View
import callbacks.EventsCommitCallback
import app.helpers.AppHelpers
import com.dalsania.live.databinding.ErrorLyBinding
import com.dalsania.live.databinding.FragmentEventsBinding
import com.dalsania.live.ui.fragments.LiveEventsFragment
import app.ads.ErrorState
import app.ads.LoadingState
import app.ads.ReadyState
import app.ads.SourceState
import app.models.Cat

class LiveEventsStateHandler(
    private val fragment: LiveEventsFragment,
    // 0: category selected, 1: date chips, 2: source state updates, otherwise: categories list
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val category = value as String
                fragment.viewModel.selectedCategory.value = category
            }
            1 -> {
                val dates = value as List<String>
                val binding: FragmentEventsBinding = fragment.binding
                // All chips are removed and rebuilt on every call. The chip that starts checked is
                // the one whose index equals the view model's selected date index, and each chip's
                // click listener is bound to its own index.
                binding.chipGroup.removeAllViews()
                dates.map { it.uppercase() }.forEachIndexed { i, s ->
                    val context = fragment.requireContext()
                    // Each label becomes title case: for example "today" goes to "TODAY", then
                    // "today", then "Today".
                    val label = s.lowercase().replaceFirstChar { it.uppercase() }
                    AppHelpers.createChip(
                        context,
                        label,
                        i,
                        fragment.viewModel.selectedDateIndex.value == i,
                        DateChipClickListener(fragment, i)
                    ).also { binding.chipGroup.addView(it) }
                }

            }
            2 -> {
                val state = value as SourceState

                // As on the categories screen, this only turns an already-showing spinner off; it
                // never turns it on.
                if (fragment.binding.root.isRefreshing)
                    fragment.binding.root.isRefreshing = state is LoadingState
                val errorLy: ErrorLyBinding = fragment.binding.errorLy
                val emptyView = errorLy.emptyError
                errorLy.apply {
                    progressBar.visibility = if (!fragment.binding.root.isRefreshing && state is LoadingState) View.VISIBLE else View.GONE
                    retryBtn.visibility = if (state is ErrorState) View.VISIBLE else View.GONE
                    if (state is ErrorState) errorTxt.setText(state.messageRes)
                }
                if (state is ReadyState<*>) {
                    val data = state.data
                    if (data is List<*>) {
                        emptyView.visibility = if (data.isNotEmpty()) View.GONE else View.VISIBLE
                    } else if (data is Pair<*, *>) {
                        val second = data.second
                        if (second is List<*>) {
                            emptyView.visibility = if (second.isNotEmpty()) View.GONE else View.VISIBLE
                        }
                    }

                    // The events data must be a List here. The adapter's list from before the
                    // submit is captured so that the commit callback receives both the new list
                    // and the old one.
                    val list = data as List<Any>
                    val current = fragment.eventsAdapter.currentList
                    val adapter: MatchListAdapter = fragment.eventsAdapter
                    adapter.submitList(list, EventsCommitCallback(list, current, fragment, 15))
                }
            }
            else -> {
                val list = value as List<Cat>
                (fragment.categoriesAdapter as CatAdapter).submitList(list)
            }
        }
    }

}
