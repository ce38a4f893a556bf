/*
 * Serves favourite channels and favourite playlist items together as one LiveData list and deletes
 * either kind on request; both DAOs come from the injected MyDB.
 */
package app.channels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import app.ads.FavPlaylistDao
import app.ads.FavoritesDao
import app.models.Channel
import app.models.PlaylistItem

import com.dalsania.live.di.MyDB

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * favorites is collected through asLiveData, so the merged list is rebuilt only while the LiveData
 * is observed.
 */
class FavoritesViewModel(myDB: MyDB) : ViewModel() {
    val favoritesDao: FavoritesDao = myDB.favoritesDao()
    val favPlaylistDao: FavPlaylistDao = myDB.favPlaylistDao()

    // Either query re-emits when its table changes, favorites or favplaylist. FavoriteMarker
    // combines both results into one stream.
    val favorites: LiveData<List<Any>> = combine(favoritesDao.getAll(), favPlaylistDao.getAll()) { channels, items ->
        FavoriteMarker(3, channels, items)() as List<Any>
    }.asLiveData()

    /** Removes a favourite channel or playlist item; any other item is ignored. */
    fun removeFavorite(item: Any) {
        // Runs on the IO dispatcher; the resulting table change flows back through favorites with
        // no manual refresh.
        viewModelScope.launch(Dispatchers.IO) {
            if (item is PlaylistItem) {
                favPlaylistDao.delete(item)
            } else if (item is Channel) {
                favoritesDao.delete(item)
            }
        }
    }
}
