/*
 * Resets the main screen's chrome on every navigation change: it clears the search query and sets
 * the FAB, bottom bar and toolbar menu items for the new destination. When rootOnly is true, only
 * the query reset, the FAB rule and a top-bar update run.
 */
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
        activity.applySearchQuery("")
        val fabView = activity.binding.fabView
        // Visibility is managed only for a FAB that already has a click listener, so a FAB that
        // was never wired stays as it is.
        if (fabView.hasOnClickListeners()) {
            fabView.visibility =
                if (destination.id != R.id.fragmentPlaylists) View.VISIBLE else View.GONE
        }
        if (rootOnly) {
            activity.updateTopBar(false)
            return
        }
        val id = destination.id
        // The bottom bar is hidden on both playlist screens, and on channels when destination.label
        // equals "Sports".
        activity.binding.bottomBar.visibility =
            if (id != R.id.playlistFragment && id != R.id.fragmentPlaylists && (id != R.id.navigation_channels || destination.label != "Sports")) View.VISIBLE else View.GONE
        val toolbar = activity.binding.toolbar
        toolbar.menu.findItem(R.id.refresh_btn).isVisible =
            id != R.id.fragmentPlaylists && id != R.id.favFragment
        toolbar.menu.findItem(R.id.favFragment).isVisible = id != R.id.fragmentPlaylists
        toolbar.menu.findItem(R.id.item_search).isVisible = id != R.id.fragmentPlaylists
        // Collapsing here keeps an expanded search view from carrying over to the next screen.
        toolbar.collapseActionView()
    }
}
