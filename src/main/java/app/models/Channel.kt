package app.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Channel(
    val id: Long,
    val title: String,
    val image: String,
    val cat: String,
    val formats: List<String>,
    val adsLimit: Int = 0,
): Parcelable {
    /**
     * Declared in the body, so event, subtitle and hot are left out of equals, hashCode, toString
     * and copy.
     */
    var event: EventInfo? = null
    var subtitle:String? =null
    var hot: Boolean = false

    /**
     * With an event this yields, for example, "A vs B"; without one it is the plain title.
     */
    fun displayTitle() = event?.let { "${it.teamA} vs ${it.teamB}" } ?: title

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(title)
        dest.writeString(image)
        dest.writeString(cat)
        dest.writeStringList(formats)
        dest.writeInt(adsLimit)
        // A null event is written as a null marker and read back as null.
        dest.writeParcelable(event, flags)
        dest.writeString(subtitle)
        dest.writeByte((if (hot) 1 else 0).toByte())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Channel> = object : Parcelable.Creator<Channel> {
            // Reads the fields in the order writeToParcel writes them
            override fun createFromParcel(parcel: Parcel): Channel {
                // Null strings and a null list read back as empty, never as null.
                return Channel(
                    parcel.readLong(),
                    parcel.readString().orEmpty(),
                    parcel.readString().orEmpty(),
                    parcel.readString().orEmpty(),
                    parcel.createStringArrayList().orEmpty(),
                    parcel.readInt(),
                ).apply {
                    event = parcel.readParcelable(EventInfo::class.java.classLoader)
                    subtitle = parcel.readString()
                    hot = parcel.readByte() != 0.toByte()
                }
            }

            override fun newArray(size: Int): Array<Channel?> = arrayOfNulls(size)
        }
    }
}
