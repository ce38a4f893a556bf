/*
 * Lists saved playlists as LiveData from the playlists table and hands a single playlist to
 * PlaylistSyncJob mode 1 on viewModelScope.
 */
package app.channels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import app.ads.PlaylistDao
import app.models.M3UPlaylist

import com.dalsania.live.di.MyDB

class PlaylistsViewModel(myDB: MyDB) : ViewModel() {
    val playlistDao: PlaylistDao = myDB.playlistsDao()

    // The live data re-reads the playlists table whenever it changes.
    val playlistsFlow: LiveData<List<M3UPlaylist>> = playlistDao.getAll().asLiveData()

    /** Deletes the playlist (PlaylistSyncJob mode 1). */
    suspend fun syncPlaylist(playlist: M3UPlaylist) {
        // Any change this makes to the table reaches playlistsFlow through the DAO's own
        // re-emission, with no manual refresh.
        PlaylistSyncJob(this, playlist, 1)(viewModelScope)
    }
}
