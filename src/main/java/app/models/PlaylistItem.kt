/*
 * Room entity for table favplaylist, also Parcelable and Serializable; the unique index on link
 * keeps two rows from sharing a link, and id defaults to null so Room generates the key on insert.
 */
package app.models

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.dalsania.live.models.PlaylistItem")
@Entity(tableName = "favplaylist", indices = [Index(value = ["link"], unique = true)])
@Parcelize
data class PlaylistItem(
    val name: String?,
    val groupTitle: String?,
    val logo: String?,
    val link: String,
    val userAgent: String?,
    val referrer: String?,
    val origin: String? = null,
    val cookie: String? = null,
    val drmLicense: String?,
    val drmScheme: String?,
    @PrimaryKey(autoGenerate = true) val id: Int? = null
):Parcelable {
    /**
     * Declared outside the constructor, so Room, the Parcel, equals and copy all skip it.
     */
    @Ignore @IgnoredOnParcel
    var isFav: Boolean = false
}
