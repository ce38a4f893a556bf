/*
 * Parcelable record of one event channel, passed between screens through intent extras.
 */
package com.dalsania.live.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EventChannel(
        val id: Long,
        val title: String,
        val image: String,
        val cat: String,
        val formats: List<String>,
        val eventInfo: LiveEvent,
        val eventCatImage: String?
):Parcelable
