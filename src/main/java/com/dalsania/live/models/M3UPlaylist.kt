/*
 * Serializable playlist record whose id, title and path all have defaults.
 */
package com.dalsania.live.models

import kotlinx.serialization.Serializable

@Serializable
data class M3UPlaylist(
    val id: Int? = null,
    val title: String = "",
    val path: String = "",
)
