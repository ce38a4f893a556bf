/*
 * Models a channel that is both kotlinx-serializable and Parcelable for passing between Android
 * components. The five constructor values are fixed; eventInfo, catImage and isFav are mutable
 * extras set afterwards. isFav is not parceled, so it arrives false.
 */
package com.dalsania.live.models

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Channel(val id: Long, val title: String, val image: String, val cat: String, val formats: List<String>): Parcelable {
    var eventInfo: LiveEvent? = null
    var catImage: String? = null
    var isFav = false

    /**
     * With event info this yields, for example, "Lions vs Tigers"; otherwise it is the plain
     * title.
     */
    val itemTitle get() = eventInfo?.let { "${it.teamA} vs ${it.teamB}" } ?: title

    constructor(id: Long, title: String, image: String, cat: String, formats: List<String>, eventInfo: LiveEvent?):
    this(id, title, image, cat, formats) {
        this.eventInfo = eventInfo
    }

    /**
     * Reads fields in exactly writeToParcel's order; null strings become empty and a null list
     * becomes empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.createStringArrayList() ?: emptyList(),
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            parcel.readParcelable(LiveEvent::class.java.classLoader, LiveEvent::class.java)
        else
            @Suppress("DEPRECATION") parcel.readParcelable(LiveEvent::class.java.classLoader)
    ) {
        catImage = parcel.readString()
    }

    override fun writeToParcel(p: Parcel, f: Int) {
        p.writeLong(id)
        p.writeString(title)
        p.writeString(image)
        p.writeString(cat)
        p.writeStringList(formats)
        p.writeParcelable(eventInfo, f)
        // Written last, so the parcel constructor body reads it after the primary constructor
        // runs.
        p.writeString(catImage)
    }

    override fun describeContents() = 0
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Channel> = object  : Parcelable.Creator<Channel> {
            override fun createFromParcel(p: Parcel) = Channel(p)
            override fun newArray(s: Int): Array<Channel?> = arrayOfNulls(s)
        }
    }
}
