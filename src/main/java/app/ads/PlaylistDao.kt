/*
 * Room DAO for saved playlists: insert and delete suspend, while getAll is a Flow that emits the
 * whole playlists table again after every change to it.
 */
package app.ads

import kotlinx.coroutines.flow.Flow
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.models.M3UPlaylist

/**
 * The playlists table (MyDB.playlistsDao()). Inserting a playlist with a known id replaces it.
 */
@Dao
interface PlaylistDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(playlist: M3UPlaylist)

    @Delete
    suspend fun delete(playlist: M3UPlaylist)

    @Query("SELECT * FROM playlists")
    fun getAll(): Flow<List<M3UPlaylist>>
}
