package com.dalsania.live.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * When isHot is absent from serialized input it decodes as 0; every other field must be present.
 */
@Serializable
data class LiveEvent(
    val teamA: String,
    val teamB: String,
    val teamAFlag: String,
    val teamBFlag: String,
    val eventName: String,
    val eventType: String,
    val isHot: Int = 0,
    val startTime: String,
    val endTime: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel, because a Parcel stores
     * values by position rather than by name.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(teamA)
        dest.writeString(teamB)
        dest.writeString(teamAFlag)
        dest.writeString(teamBFlag)
        dest.writeString(eventName)
        dest.writeString(eventType)
        dest.writeInt(isHot)
        dest.writeString(startTime)
        dest.writeString(endTime)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as the static field Android requires for unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LiveEvent> = Creator()
    }

    class Creator : Parcelable.Creator<LiveEvent> {
        override fun createFromParcel(parcel: Parcel): LiveEvent {
            return LiveEvent(
                teamA = parcel.readString()!!,
                teamB = parcel.readString()!!,
                teamAFlag = parcel.readString()!!,
                teamBFlag = parcel.readString()!!,
                eventName = parcel.readString()!!,
                eventType = parcel.readString()!!,
                isHot = parcel.readInt(),
                startTime = parcel.readString()!!,
                endTime = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<LiveEvent?> = arrayOfNulls(size)
    }
}
