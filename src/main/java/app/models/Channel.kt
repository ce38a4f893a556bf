/*
 * Describes one channel that is saved in the Room table favorites, handled by kotlinx
 * serialization and passed through Android Parcels. The constructor properties form the stored row
 * and the data class identity, while event, catImage and isFav live only in memory and are marked
 * for Room to ignore. writeToParcel and CREATOR handle the same nine values in the same order, so
 * adding or moving a field in one without the other shifts every later read.
 */
package app.models

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@OptIn(ExperimentalSerializationApi::class)
@Serializable
@SerialName("com.dalsania.live.models.Channel")
@Entity(tableName = "favorites")
data class Channel(
    @PrimaryKey val id: Long,
    val title: String,
    val image: String,
    val cat: String,
    val formats: List<String>,
    @JsonNames("totalImg", "adsLimit") val adsLimit: Int = 0,
): Parcelable {
    /**
     * Declared in the body, so event, catImage and isFav are left out of equals, hashCode, toString
     * and copy.
     */
    @Ignore @SerialName("eventInfo") var event: EventInfo? = null
    @Ignore @SerialName("catImage") var catImage:String? =null
    @Ignore @SerialName("isFav") var isFav: Boolean = false

    /**
     * With an event whose team1 is A and team2 is B this returns "A vs B"; with no event it falls
     * back to title.
     */
    fun displayTitle() = event?.let { "${it.team1} vs ${it.team2}" } ?: title

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(title)
        dest.writeString(image)
        dest.writeString(cat)
        dest.writeStringList(formats)
        dest.writeInt(adsLimit)
        dest.writeParcelable(event, flags)
        dest.writeString(catImage)
        dest.writeByte((if (isFav) 1 else 0).toByte())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Channel> = object : Parcelable.Creator<Channel> {
            // Reads the fields in the order writeToParcel writes them
            override fun createFromParcel(parcel: Parcel): Channel {
                // A null string or list read from the parcel becomes empty here, so the non-null
                // constructor parameters receive a value.
                return Channel(
                    parcel.readLong(),
                    parcel.readString().orEmpty(),
                    parcel.readString().orEmpty(),
                    parcel.readString().orEmpty(),
                    parcel.createStringArrayList().orEmpty(),
                    parcel.readInt(),
                ).apply {
                    event = parcel.readParcelable(EventInfo::class.java.classLoader)
                    catImage = parcel.readString()
                    isFav = parcel.readByte() != 0.toByte()
                }
            }

            override fun newArray(size: Int): Array<Channel?> = arrayOfNulls(size)
        }
    }
}
