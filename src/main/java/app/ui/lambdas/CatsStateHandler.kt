/*
 * Serves the categories screen as one callback with two roles, chosen by kind. With kind 0 it
 * receives a SourceState and sets the swipe refresh, progress bar, retry button, error text, empty
 * view and category list from it. With any other kind it receives a clicked Cat and navigates to
 * the matching screen. The fragment's binding and adapter are read directly, so they must exist
 * when the callback runs.
 */
package app.ui.lambdas

import app.adapters.CategoryAdapter
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.dalsania.live.R
import com.dalsania.live.databinding.ErrorLyBinding
import com.dalsania.live.ui.fragments.CatsFragment
import app.ads.ErrorState
import app.ads.LoadingState
import app.ads.ReadyState
import app.ads.SourceState
import app.models.Cat

class CatsStateHandler(
    private val fragment: CatsFragment,
    // 0: source state updates, otherwise: category clicks
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val state = value as SourceState

                // This only ever turns the refresh spinner off, never on: when it is already
                // showing, it stays on for a loading state and clears for any other state.
                if (fragment.binding.root.isRefreshing)
                    fragment.binding.root.isRefreshing = state is LoadingState
                val errorLy: ErrorLyBinding = fragment.binding.errorLy
                val emptyView = errorLy.emptyError
                errorLy.apply {
                    // The progress bar shows for a loading state only while the refresh spinner is
                    // off, so this code never shows both at once.
                    progressBar.visibility = if (!fragment.binding.root.isRefreshing && state is LoadingState) View.VISIBLE else View.GONE
                    retryBtn.visibility = if (state is ErrorState) View.VISIBLE else View.GONE
                    // The error text goes with its container once a load succeeds, as the channels do.
                    errorLyContainer.visibility = retryBtn.visibility
                    if (state is ErrorState) errorTxt.setText(state.messageRes)
                }
                // The empty view is set from a plain list or from the second field of a Pair. Any other
                // data leaves it as it was.
                if (state is ReadyState<*>) {
                    val list = state.data
                    if (list is List<*>) {
                        emptyView.visibility = if (list.isNotEmpty()) View.GONE else View.VISIBLE
                    } else if (list is Pair<*, *>) {
                        val second = list.second
                        if (second is List<*>) {
                            emptyView.visibility = if (second.isNotEmpty()) View.GONE else View.VISIBLE
                        }
                    }

                    val adapter: CategoryAdapter = fragment.adapter
                    // For a Pair, the second field is used as the list. The Live Events category
                    // is removed before display, so, for example, four categories that include it
                    // show as three.
                    adapter.submitList(((if (list is Pair<*, *>) list.second else list) as List<Cat>).filter { it.title != "Live Events" })
                }
            }
            else -> {
                val cat = value as Cat
                val path = cat.catLink
                val controller = fragment.findNavController()
                val title = cat.title
                // Routing order matters: the title Sports goes to the sports screen even when the
                // category has a link. Otherwise a link starting with http (which covers https)
                // opens the playlist with both path and title, and anything else opens the
                // channels list with only the title.
                val isSportsCategory = title == "Sports"
                when {
                    isSportsCategory -> {
                        controller.navigate(R.id.navigation_sports, null, null)
                    }

                    !path.isNullOrEmpty() && path.startsWith("http") -> {
                        val bundle = Bundle()
                        bundle.putString("path", path)
                        bundle.putString("title", title)
                        controller.navigate(R.id.action_navigation_cats_to_playlist_nav, bundle, null)
                    }

                    else -> {
                        val bundle = Bundle()
                        bundle.putString("title", title)
                        controller.navigate(R.id.action_navigation_cats_to_navigation_channels, bundle, null)
                    }
                }
            }
        }

    }

}
