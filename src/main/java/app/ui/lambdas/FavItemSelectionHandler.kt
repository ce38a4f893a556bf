/*
 * Opens the player for a tapped favourite, passing a related list built from the adapter's current
 * items of the same type. Playlist items and channels use different openPlayer calls, and any
 * other item type is ignored.
 */
package app.ui.lambdas

import com.dalsania.live.MainActivity
import com.dalsania.live.ui.fragments.FavFragment
import app.models.Channel
import app.models.PlaylistItem

class FavItemSelectionHandler(private val fragment: FavFragment) : (Any, Int) -> Unit {

    override fun invoke(item: Any, pos: Int) {
        when (item) {
            is PlaylistItem -> {
                val list = fragment.adapter.currentList
                    .filterIsInstance<PlaylistItem>()

                val related = mutableListOf<Any>().apply {
                    // the other items first, then the selected item at the head
                    addAll(list.filter { it != item }.shuffled().take(9))
                    add(0, item)
                }

                val activity = fragment.requireActivity() as MainActivity
                val title = item.name
                activity.openPlayer(
                    title.toString(),
                    2,
                    title ?: "",
                    0,
                    related,
                )
            }
            is Channel -> {
                val list = fragment.adapter.currentList
                    .filterIsInstance<Channel>()

                // The tapped channel is neither removed nor moved to the front, so it may be
                // anywhere among the 10 or absent; pos is passed as selected unchanged.
                val related = list.shuffled().take(10)

                val activity = fragment.requireActivity() as MainActivity
                activity.openPlayer(
                    item.id.toString(),
                    title = item.displayTitle(),
                    selected = pos,
                    related = related,
                    adsLimit = item.adsLimit
                )
            }
            else -> {
            }
        }
    }
}
