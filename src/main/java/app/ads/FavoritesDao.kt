/*
 * Room DAO for favourite channels; each suspend write changes the favorites table, and getAll then
 * emits the whole table again, in no declared order.
 */
package app.ads

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.models.Channel
import kotlinx.coroutines.flow.Flow

/**
 * The favorites table (MyDB.favoritesDao()).
 */
@Dao
interface FavoritesDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(channel: Channel)

    @Delete
    suspend fun delete(channel: Channel)

    /**
     * Accepts zero or more channels, and rows are matched by primary key, so a channel with no
     * stored row changes nothing.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(vararg channels: Channel)

    // Re-emits whenever the favorites table changes.
    @Query("SELECT * FROM favorites")
    fun getAll(): Flow<List<Channel>>
}
