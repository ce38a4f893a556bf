package app.models

import kotlinx.serialization.Serializable

@Serializable(with = M3UPlaylistSerializer::class)
data class M3UPlaylist(
    val id: Int? = null,
    val title: String = "",
    val path: String = ""
) {
    /**
     * Takes title before id and passes them to the primary constructor in its own order.
     */
    constructor(title: String, id: Int?, path: String) : this (id, title, path)
}
