/*
 * Loads the channel list for one category, keeps each channel's favourite flag in step with the
 * favourites table, and filters it by the search text for the screen that observes uiState. The
 * init block turns the "title" argument into fileName and starts refresh(), which tries
 * ChannelsLoader kind 0 and falls back to kind 1 on an exception. updateChannels marks favourites
 * and publishes a list as ReadyState in channelsState. toggleFavorite writes to the favourites
 * table, and that table's flow then re-marks the list inside uiState.
 */
package app.channels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.ads.ErrorState
import app.ads.LoadingState
import app.ads.ReadyState
import app.ads.SourceState
import app.callbacks.DispatchingCallback
import app.models.Channel
import androidx.lifecycle.scopeNetLife
import com.dalsania.live.di.MyDB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CategoryChannelsViewModel(
    savedStateHandle: SavedStateHandle,
    db: MyDB
) : ViewModel() {
    val fileName: String
    val favoritesDao = db.favoritesDao()
    val searchQuery = MutableStateFlow("")

    val channelsState: MutableStateFlow<SourceState> = MutableStateFlow(
        LoadingState)

    // Re-emits whenever the channel list, the favorites table or the search query changes.
    val uiState = combine(
        combine(channelsState, favoritesDao.getAll()) { state, favorites ->
            // A favourite added or removed since the load re-marks the channels.
            (state as? ReadyState<*>)?.let { ready ->
                (ready.data as List<Channel>).forEach { c -> c.isFav = favorites.any { it.id == c.id } }
            }
            state
        },
        searchQuery
    ) { state, query ->
        if (state is ReadyState<*>) {
            // The filter builds a new list, so the ReadyState in channelsState keeps every
            // channel. An empty query keeps them all, because contains("") is true.
            val filtered = (state.data as List<Channel>).filter {
                it.title.contains(query, ignoreCase = true)
            }
            ReadyState(filtered)
        } else {
            state
        }
    }.asLiveData()

    init {
        if (!savedStateHandle.contains("title")) {
            throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
        }
        val title = savedStateHandle.get<String>("title")
            ?: throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value")
        // Example: " Live News" gives "live news" after trim and "live-news.json". Each space is
        // replaced, so "a  b" gives "a--b.json".
        fileName = title.lowercase().trim().replace(" ", "-") + ".json"
        refresh()
    }

    suspend fun updateChannels(streams: List<Channel>) {
        withContext(Dispatchers.IO) {
            // first() takes one snapshot of the table, and channels are matched to favourites by
            // id only.
            val favoriteIds = favoritesDao.getAll().first().map { it.id }
            streams.forEach { it.isFav = it.id in favoriteIds }
        }
        // This runs after withContext returns, so the flags are set before the list is published.
        channelsState.value = ReadyState(streams)
    }

    fun refresh() {
        channelsState.value = LoadingState
        // Network first; when it fails the cached copy is read instead.
        scopeNetLife {
            try {
                ChannelsLoader(this@CategoryChannelsViewModel, 0).load(this)
            } catch (e: Exception) {
                ChannelsLoader(this@CategoryChannelsViewModel, 1).load(this)
            }
        }.catch { DispatchingCallback(this@CategoryChannelsViewModel, 9)(this, it) }
    }

    /** Adds the channel to the favourites, or removes it when it is one already. */
    fun toggleFavorite(channel: Channel) {
        viewModelScope.launch(Dispatchers.IO) {
            // The choice rests on isFav as it is at call time; the table change then reaches
            // uiState through favoritesDao.getAll().
            if (channel.isFav) favoritesDao.delete(channel) else favoritesDao.insert(channel)
        }
    }
}
