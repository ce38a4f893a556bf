/*
 * One object serves as the toolbar's menu listener and as the result callback of the
 * overlay-permission launch, both acting on the given MainActivity.
 */
package id

import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import com.dalsania.live.MainActivity
import com.dalsania.live.R
import refresh.Refreshable

/**
 * The toolbar's menu actions (refresh the current list, open the favourites), and the return from
 * the overlay-permission screen, which opens the pending channel (startFloatingPlayer plays it in
 * the app when the permission is still missing).
 */
class MainActivityCallback(val activity: MainActivity) : Toolbar.OnMenuItemClickListener, ActivityResultCallback<ActivityResult> {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.refresh_btn -> {
                // Only the nav host's first child fragment is asked; if it is missing or not
                // Refreshable, nothing refreshes, yet the click still counts as handled.
                val current = activity.navHostFragment.childFragmentManager.fragments.getOrNull(0)
                (current as? Refreshable)?.refresh()
            }
            R.id.favFragment -> activity.navController.navigate(R.id.favFragment)
            else -> return false
        }
        return true
    }

    override fun onActivityResult(result: ActivityResult) {
        val bundle = activity.pendingBundle ?: return
        // Cleared before starting, so a repeated result does not reopen it; the result code is not
        // checked.
        activity.pendingBundle = null
        activity.startFloatingPlayer(bundle)
    }
}
