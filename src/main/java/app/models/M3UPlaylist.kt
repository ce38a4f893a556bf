/*
 * A saved playlist row in the Room table playlists, also serializable, with all properties
 * defaulted.
 */
package app.models

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.dalsania.live.models.M3UPlaylist")
@Entity(tableName = "playlists")
data class M3UPlaylist(
    @PrimaryKey(autoGenerate = true) val id: Int? = null,
    val title: String = "",
    val path: String = ""
) {
    @Ignore constructor(title: String, id: Int?, path: String) : this (id, title, path)
}
