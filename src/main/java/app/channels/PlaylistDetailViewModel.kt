/*
 * Loads one M3U playlist, downloading it when the path starts with http and otherwise reading it
 * from a local file, and publishes it as a SourceState. playlistState holds the raw load;
 * searchQuery and selectedCategory filter it, and the favplaylist flow marks favourites, all
 * merged into combined. Failures go to DispatchingCallback kind 11, and toggleFavorite writes to
 * the table that the merge reads back.
 */
package app.channels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import app.ads.FavPlaylistDao
import app.ads.LoadingState
import app.ads.ReadyState
import app.ads.SourceState
import app.callbacks.DispatchingCallback
import app.models.PlaylistItem

import com.dalsania.live.di.MyDB
import androidx.lifecycle.scopeNetLife

import android.net.Uri
import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

class PlaylistDetailViewModel(savedStateHandle: SavedStateHandle, jsonCodec: Json, myDB: MyDB) : ViewModel() {
    val combined: LiveData<SourceState>
    val selectedCategory: MutableStateFlow<String>
    val json: Json
    val path: String
    val playlistDao: FavPlaylistDao
    val playlistState: MutableStateFlow<SourceState>
    val searchQuery: MutableStateFlow<String>
    val groupTitles: MutableLiveData<List<String>>

    init {
        this.json = jsonCodec
        // Both path and title are required navigation arguments. The title is checked here but
        // never stored.
        if (!savedStateHandle.contains("path")) {
            throw IllegalArgumentException("Required argument \"path\" is missing and does not have an android:defaultValue")
        }
        // A key that is present but holds null still fails, so path is non-null from here on.
        val path = savedStateHandle.get<String>("path")
        if (path == null) {
            throw IllegalArgumentException("Argument \"path\" is marked as non-null but was passed a null value")
        }
        if (!savedStateHandle.contains("title")) {
            throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
        }
        if (savedStateHandle.get<String>("title") == null) {
            throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value")
        }
        this.path = path
        // Search starts empty, which every name contains, and the category starts at "All", which
        // keeps every group, so the first result is the unfiltered list.
        this.searchQuery = MutableStateFlow("")
        this.groupTitles = MutableLiveData(emptyList())
        this.selectedCategory = MutableStateFlow("All")
        this.playlistDao = myDB.favPlaylistDao()
        this.playlistState = MutableStateFlow(LoadingState)
        // Search query and then category are folded onto the refresh state, and the result is
        // merged with the favplaylist table. Editing a favorite playlist therefore re-emits the
        // list without a reload.
        this.combined = combine(combine(combine(this.playlistState, this.searchQuery, FilterCombiner(3)), this.selectedCategory, FilterCombiner(4)), this.playlistDao.getAll(), FavoriteMerger(1)).asLiveData()
        // Called last so every flow above exists before the first load updates playlistState.
        loadContent()
    }

    fun loadContent() {
        // Each load restarts from loading, so the combined flow shows progress before new content
        // arrives.
        this.playlistState.value = LoadingState
        // Remote playlists are downloaded, anything else is read locally
        if (this.path.startsWith("http", false)) {
            // The kind 0 job runs first and any exception runs the kind 1 job in the same scope;
            // if that also throws, catch passes the error to DispatchingCallback kind 11.
            scopeNetLife {
                try {
                    PlaylistLoadJob(this@PlaylistDetailViewModel, 0)(this)
                } catch (e: Exception) {
                    PlaylistLoadJob(this@PlaylistDetailViewModel, 1)(this)
                }
            }.catch { DispatchingCallback(this@PlaylistDetailViewModel, 11)(this, it) }
            // Returning here keeps the local-file branch from running as well.
            return
        }
        viewModelScope.launch {
            try {
                // The file is read and parsed on the IO dispatcher. Uri.parse(...).path!! throws
                // when the string yields no path, and that lands in the catch like a read failure.
                val playlist = withContext(Dispatchers.IO) { PlaylistParser(File(Uri.parse(path).path!!).readText(), this@PlaylistDetailViewModel).parse() }
                // The state is set back on viewModelScope's main dispatcher after withContext
                // returns.
                playlistState.value = ReadyState(playlist)
            } catch (e: Exception) {
                // Read and parse errors take the same callback route as network failures.
                DispatchingCallback(this@PlaylistDetailViewModel, 11)(this, e)
            }
        }
    }

    /** Adds the playlist item to the favourites, or removes it when it is one already. */
    fun toggleFavorite(item: PlaylistItem) {
        viewModelScope.launch(Dispatchers.IO) {
            // isFav and the stored id both come from FavoriteMerger, so delete matches the stored
            // row. Either write changes the table, which re-emits combined.
            if (item.isFav) playlistDao.delete(item) else playlistDao.insert(item)
        }
    }
}
