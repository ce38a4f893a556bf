/*
 * This is the last step of PlaylistDetailViewModel's combine chain; the favourites list is the
 * favplaylist table's current rows.
 */
package app.channels

import app.ads.ReadyState
import app.ads.SourceState
import app.models.PlaylistItem

/** Combine transform: flags the playlist items whose link is in the favplaylist table. */
class FavoriteMerger(private val kind: Int) : suspend (SourceState, List<PlaylistItem>) -> SourceState {
    override suspend fun invoke(state: SourceState, favorites: List<PlaylistItem>): SourceState {
        // Non-ready states pass through. In a ready list an item matches on link alone, the first
        // favourite with that link wins, and unmatched items have isFav cleared in place.
        if (state !is ReadyState<*>) return state
        // A favourite takes its stored row's id, which the removal needs.
        return ReadyState((state.data as List<PlaylistItem>).map { item ->
            favorites.firstOrNull { it.link == item.link }?.let { item.copy(id = it.id).also { c -> c.isFav = true } } ?: item.also { it.isFav = false }
        })
    }
}
