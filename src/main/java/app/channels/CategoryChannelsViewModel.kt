package app.channels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.b1
import app.models.Channel
import com.dalsania.live.di.MyDB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.withContext

/**
 * Needs a "title" argument in savedStateHandle. fileName is derived from it, and the first load
 * starts during construction.
 */
class CategoryChannelsViewModel(
    savedStateHandle: SavedStateHandle,
    db: MyDB
) : ViewModel() {
    val fileName: String
    private val favoritesDao = db.t()
    private val queryState = MutableStateFlow("")

    private val channelsState: MutableStateFlow<HState<List<Channel>, String>> = MutableStateFlow(
        HState.Loading)

    // Re-emits whenever the channel list, the favorites table or the search query changes.
    val uiState = combine(
        combine(channelsState, favoritesDao.observe()) { channelsHState, _ ->
            channelsHState
        },
        queryState
    ) { channelsHState, query ->
        if (channelsHState is HState.Ready) {
            // An empty query keeps every channel, because contains("") is always true.
            val filtered = channelsHState.data.filter {
                it.name.contains(query, ignoreCase = true)
            }
            HState.Ready(filtered)
        } else {
            channelsHState
        }
    }.asLiveData()

    init {
        if (!savedStateHandle.contains("title")) {
            throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
        }
        val title = savedStateHandle.get<String>("title")
            ?: throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value")
        // Trim runs before replace, so outer spaces never become dashes: " Live Sports " gives
        // "live-sports.json".
        fileName = title.lowercase().trim().replace(" ", "-") + ".json"
        refresh()
    }

    suspend fun updateChannels(streams: List<Channel>) {
        withContext(Dispatchers.IO) {
            favoritesDao.markFavorites(streams)
        }
        // Favorites are marked on IO before publishing, so Ready never carries unmarked channels.
        channelsState.value = HState.Ready(streams)
    }

    fun refresh() {
        channelsState.value = HState.Loading
        val task = b1.h(this) { ChannelsLoader(this@CategoryChannelsViewModel, 0).load(this) }
        task.fallbackEnabled = true
        task.fallback = { ChannelsLoader(this@CategoryChannelsViewModel, 1).load(this) }
        // Failure publishes an empty Ready list, so the screen never stays in Loading.
        task.onFailure = { channelsState.value = HState.Ready(emptyList()) }
    }
}
