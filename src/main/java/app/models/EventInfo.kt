/*
 * Live event model that kotlinx.serialization decodes from keys such as teamA and eventName into
 * differently named properties, and that Android can pass between components as a Parcelable. The
 * parcel code writes and reads the nine fields by hand in one fixed order, with badge as an int
 * and the rest as strings.
 */
package app.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When isHot is absent from serialized input it decodes as 0; every other field must be present.
 */
@Serializable
@SerialName("com.dalsania.live.models.LiveEvent")
data class EventInfo(
    @SerialName("teamA") val team1: String,
    @SerialName("teamB") val team2: String,
    @SerialName("teamAFlag") val team1Logo: String,
    @SerialName("teamBFlag") val team2Logo: String,
    @SerialName("eventName") val name: String,
    val eventType: String,
    @SerialName("isHot") val badge: Int = 0,
    val startTime: String,
    val endTime: String
) : Parcelable {

    /**
     * No file descriptors are written, so no special contents flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel, because a Parcel stores
     * values by position rather than by name.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(team1)
        dest.writeString(team2)
        dest.writeString(team1Logo)
        dest.writeString(team2Logo)
        dest.writeString(name)
        dest.writeString(eventType)
        dest.writeInt(badge)
        dest.writeString(startTime)
        dest.writeString(endTime)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as the static field Android requires for unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<EventInfo> = Creator()
    }

    class Creator : Parcelable.Creator<EventInfo> {
        /**
         * Every string is read with !!, so a parcel holding null where a string is expected throws
         * NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): EventInfo {
            return EventInfo(
                team1 = parcel.readString()!!,
                team2 = parcel.readString()!!,
                team1Logo = parcel.readString()!!,
                team2Logo = parcel.readString()!!,
                name = parcel.readString()!!,
                eventType = parcel.readString()!!,
                badge = parcel.readInt(),
                startTime = parcel.readString()!!,
                endTime = parcel.readString()!!
            )
        }

        /**
         * Android uses this when unparceling arrays; every slot starts as null.
         */
        override fun newArray(size: Int): Array<EventInfo?> = arrayOfNulls(size)
    }
}
