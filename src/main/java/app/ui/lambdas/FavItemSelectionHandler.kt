package app.ui.lambdas

import com.dalsania.live.MainActivity
import com.dalsania.live.ui.fragments.FavFragment
import app.models.Channel
import app.models.PlaylistItem

class FavItemSelectionHandler(private val receiver: FavFragment) : (Any, Int) -> Unit {

    override fun invoke(item: Any, pos: Int) {
        // Items of any other type are ignored.
        when (item) {
            is PlaylistItem -> {
                // Only adapter entries of the clicked item's type are queued.
                val list = receiver.adapter.currentList
                    .filterIsInstance<PlaylistItem>()

                val uris = mutableListOf<Any>().apply {
                    // the other items first, then the selected item at the head
                    addAll(ke.k_2.m0(9, j9.f_2.C(list.filter { it != item })))
                    // The head position matches the 0 passed as the start index to openPlayer.
                    add(0, item)
                }

                val activity = receiver.requireActivity() as MainActivity
                val title = item.title
                activity.openPlayer(
                    title.toString(),
                    2,
                    title ?: "",
                    0,
                    uris,
                )
            }
            is Channel -> {
                val list = receiver.adapter.currentList
                    .filterIsInstance<Channel>()

                // Channels are not reordered here; the clicked pos is passed as the start position
                // instead.
                val uris = ke.k_2.m0(10, j9.f_2.C(list))

                val activity = receiver.requireActivity() as MainActivity
                activity.openPlayer(
                    item.id.toString(),
                    cat = item.displayName(),
                    position = pos,
                    uriList = uris,
                    extras = item.extras
                )
            }
            else -> {
            }
        }
    }
}
