/*
 * Describes a serializable stream source; only link is required, and the other fields have
 * defaults.
 */
package com.dalsania.live.models

import kotlinx.serialization.Serializable

@Serializable
data class StreamUrl(
    val title: String = "",
    val link: String,
    val type: Int = 0,
    val api: String = "",
    val drmType: String? = null,
    val headers: Map<String, String>? = null,
)
