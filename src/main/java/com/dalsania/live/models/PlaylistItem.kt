/*
 * Describes one playlist entry: a non-null link plus nullable metadata and DRM fields, sent either
 * by parcel or by serialization.
 */
package com.dalsania.live.models

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Only origin, cookie and id default to null, so every other nullable field must still be passed
 * explicitly.
 */
@Parcelize
@Serializable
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
    val id: Int? = null,
) : Parcelable {
    // Serialized, but kept out of the parcel and out of equals/hashCode/copy
    @IgnoredOnParcel
    var isFav: Boolean = false
}
