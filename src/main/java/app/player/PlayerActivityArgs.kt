package app.player

import java.io.Serializable

/**
 * Every field has a default, so callers may pass any subset by name.
 */
data class PlayerActivityArgs (
    val slug: String = "",
    val title: String = "",
    val type: Int = 0,
    val adsLimit: Int = 0,
    val selected: Int = 0,
    val dt: String? = null,
    val dl: String? = null,
    val related: Serializable? = null,
    val headers: Serializable? = null,
)
