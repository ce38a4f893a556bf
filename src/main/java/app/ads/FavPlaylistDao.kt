/*
 * Room DAO whose suspend writes change the favplaylist table, and each change makes getAll emit
 * the whole table again to its collectors.
 */
package app.ads

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.models.PlaylistItem
import kotlinx.coroutines.flow.Flow

/**
 * The favplaylist table, the favourite items of playlists (MyDB.favPlaylistDao()).
 */
@Dao
interface FavPlaylistDao {
    /**
     * With REPLACE, inserting an item whose primary key already exists deletes the old row and
     * writes this one instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: PlaylistItem)

    @Delete
    suspend fun delete(item: PlaylistItem)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(item: PlaylistItem)

    // Highest id first; re-emits whenever the favplaylist table changes.
    @Query("SELECT * FROM favplaylist ORDER BY id DESC")
    fun getAll(): Flow<List<PlaylistItem>>
}
