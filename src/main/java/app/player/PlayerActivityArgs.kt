/*
 * Holds the player screen's launch arguments as one immutable value and rebuilds it from either a
 * Bundle or a SavedStateHandle under the same nine keys. Missing strings become empty text and
 * missing numbers become zero, while dt, dl, related and headers stay null.
 */
package app.player

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import java.io.Serializable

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
) {
    companion object {
        // Read under the keys MainActivity.openPlayer writes.
        @JvmStatic
        fun fromBundle(bundle: Bundle): PlayerActivityArgs = PlayerActivityArgs(
            bundle.getString("slug") ?: "",
            bundle.getString("title") ?: "",
            bundle.getInt("type"),
            bundle.getInt("adsLimit"),
            bundle.getInt("selected"),
            bundle.getString("dt"),
            bundle.getString("dl"),
            bundle.getSerializable("related"),
            bundle.getSerializable("headers"),
        )

        /**
         * Bundle.getInt already yields 0 for an absent key, but handle.get returns null, so each
         * Int needs its own ?: 0 to give the same result as fromBundle.
         */
        @JvmStatic
        fun fromSavedStateHandle(handle: SavedStateHandle): PlayerActivityArgs = PlayerActivityArgs(
            handle.get<String>("slug") ?: "",
            handle.get<String>("title") ?: "",
            handle.get<Int>("type") ?: 0,
            handle.get<Int>("adsLimit") ?: 0,
            handle.get<Int>("selected") ?: 0,
            handle.get<String>("dt"),
            handle.get<String>("dl"),
            handle.get<Serializable>("related"),
            handle.get<Serializable>("headers"),
        )
    }
}
