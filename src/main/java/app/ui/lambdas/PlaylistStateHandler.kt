/*
 * Drives the playlist screen from two kinds of update, chosen by kind. A SourceState sets the
 * refresh spinner, progress bar, retry button, error text, empty view and list. A list of category
 * names rebuilds the filter chips. Chips are shown only when there are at least two categories,
 * and the list's top padding changes to match. Each chip's check listener is created with that
 * chip's name and the fragment.
 */
package app.ui.lambdas

import app.adapters.MatchListAdapter
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.chip.Chip
import com.dalsania.live.R
import com.dalsania.live.databinding.ErrorLyBinding
import com.dalsania.live.databinding.FragmentPlaylistBinding
import com.dalsania.live.ui.fragments.PlaylistFragment
import app.ads.ErrorState
import app.ads.LoadingState
import app.ads.ReadyState
import app.ads.SourceState
import listeners.CategoryChipListener

class PlaylistStateHandler(
    private val fragment: PlaylistFragment,
    // 0: source state updates, otherwise: category chips
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val state = value as SourceState

                // The spinner is set directly from the state, so it turns on for a loading state
                // even if no pull started it. During loading, the spinner therefore shows and the
                // progress bar below stays hidden.
                fragment.binding.refreshLy.isRefreshing = state is LoadingState
                val errorLy: ErrorLyBinding = fragment.binding.errorLy
                val emptyView = errorLy.emptyError
                errorLy.apply {
                    progressBar.visibility = if (!fragment.binding.refreshLy.isRefreshing && state is LoadingState) View.VISIBLE else View.GONE
                    retryBtn.visibility = if (state is ErrorState) View.VISIBLE else View.GONE
                    if (state is ErrorState) errorTxt.setText(state.messageRes)
                }
                if (state is ReadyState<*>) {
                    val list = state.data
                    if (list is List<*>) {
                        // The empty view is set from a plain list or from the second field of a Pair.
                        // Any other data leaves it as it was.
                        emptyView.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
                    } else if (list is Pair<*, *>) {
                        val second = list.second
                        if (second is List<*>) {
                            emptyView.visibility = if (second.isEmpty()) View.VISIBLE else View.GONE
                        }
                    }

                    val adapter: MatchListAdapter = fragment.adapter
                    // The data goes to the adapter as a List.
                    adapter.submitList(list as List<Any>)
                }
            }
            else -> {
                val categories = value as List<String>
                // One category or none hides the chip row. For example, ["All"] hides it and gives
                // the list the small top padding, while ["All", "News"] shows two chips and sets
                // the top padding to zero.
                fragment.binding.groupsContainer.visibility = if (categories.size > 1) View.VISIBLE else View.GONE

                if (categories.size > 1) {
                    // reset top padding (keeps the left/bottom/right)
                    fragment.binding.recyclerView.apply {
                        setPadding(paddingLeft, 0, paddingRight, paddingBottom)
                    }
                    val binding: FragmentPlaylistBinding = fragment.binding
                    binding.chipGroup.apply {
                        removeAllViews()
                        categories.forEachIndexed { idx, name ->
                            val chip = Chip(fragment.requireContext(), null)
                            chip.text = name
                            chip.setTextColor(Color.WHITE)
                            chip.chipBackgroundColor = ColorStateList.valueOf(Color.DKGRAY)
                            chip.isCheckable = true
                            chip.id = idx
                            // Chip ids are the list positions 0, 1, 2 and so on. A chip starts
                            // checked when its name equals the view model's selected category, so
                            // the current selection is kept across rebuilds.
                            chip.isChecked = fragment.viewModel.selectedCategory.value == name
                            chip.chipStrokeWidth = 5f
                            chip.chipStrokeColor = ContextCompat.getColorStateList(
                                fragment.requireContext(),
                                R.color.chip_stroke
                            )
                            // Each chip gets its own listener, bound to that chip's name.
                            chip.setOnCheckedChangeListener(CategoryChipListener(name, 1, fragment))
                            addView(chip)
                        }
                    }
                } else {
                    val recyclerView = fragment.binding.recyclerView
                    // With a single category, the list takes its top padding from the _5sdp
                    // dimension in place of the chip row.
                    val pad = fragment.resources.getDimensionPixelSize(R.dimen._5sdp)
                    recyclerView.apply {
                        setPadding(paddingLeft, pad, paddingRight, paddingBottom)
                    }
                }

            }
        }

    }

}
