/*
 * PlaylistDetailViewModel chains a kind 3 and a kind 4 instance, so search and group filtering
 * apply one after the other.
 */
package app.channels

import app.ads.ReadyState
import app.ads.SourceState
import app.models.PlaylistItem

/**
 * Combine transform of the playlist screen: kind 3 keeps the items whose name holds the search
 * query, kind 4 the items of the chosen group ("All" keeps every item).
 */
class FilterCombiner(private val kind: Int) : suspend (SourceState, String) -> SourceState {
    override suspend fun invoke(state: SourceState, value: String): SourceState {
        // Non-ready states pass unchanged. For kind 3, the query "news" keeps "World NEWS 24", and
        // a null name counts as empty, so only an empty query keeps it.
        if (state !is ReadyState<*>) return state
        val items = state.data as List<PlaylistItem>
        return ReadyState(
            if (kind == 3) items.filter { it.name.orEmpty().contains(value, ignoreCase = true) }
            else items.filter { value == "All" || it.groupTitle == value }
        )
    }
}
