package app.listeners

import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.dalsania.live.MainActivity
import com.dalsania.live.R

class DestinationChangedListener(
    val activity: MainActivity,
    val rootOnly: Boolean
) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        val current = destination
        activity.applySearchQuery("")
        val fabView = activity.binding.fabView
        // The FAB is hidden on fragmentPlaylists, but only when it has a click listener. Otherwise
        // its visibility is left alone.
        if (fabView.hasOnClickListeners()) {
            fabView.visibility =
                if (current.id != R.id.fragmentPlaylists) View.VISIBLE else View.GONE
        }
        // In rootOnly mode, only the top bar is reset. The bottom bar and menu items stay as they
        // were.
        if (rootOnly) {
            activity.updateTopBar(false)
            return
        }
        val id = current.id
        // The bottom bar is hidden on both playlist screens, and on channels when destination.A
        // equals "Sports".
        activity.binding.bottomBar.visibility =
            if (id != R.id.playlistFragment && id != R.id.fragmentPlaylists && (id != R.id.navigation_channels || destination.label != "Sports")) View.VISIBLE else View.GONE
        val toolbar = activity.binding.toolbar
        val itemId = current.id
        toolbar.menu.findItem(R.id.refresh_btn).isVisible =
            itemId != R.id.fragmentPlaylists && itemId != R.id.favFragment
        toolbar.menu.findItem(R.id.favFragment).isVisible = current.id != R.id.fragmentPlaylists
        toolbar.menu.findItem(R.id.item_search).isVisible = current.id != R.id.fragmentPlaylists
        toolbar.collapseActionView()
    }
}
