package app.listeners

import android.view.View
import androidx.core.view.GravityCompat
import com.dalsania.live.MainActivity
import com.dalsania.live.R

/**
 * kind selects the action. Kinds 2 to 5 each target one destination.
 */
class NavClickListener(
    val activity: MainActivity,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val binding = activity.binding
                // The drawer is opened unless it is already open. If no start drawer is found,
                // open() is still called.
                if (!binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    binding.drawerLayout.open()
                }
            }
            1 -> {
                activity.updateTopBar(true)
            }
            2 -> {
                val navController = activity.navController
                // navigate is called only when popBackStack returns false for the destination.
                if (!navController.popBackStack(R.id.navigation_sports, false)) {
                    navController.navigate(R.id.navigation_sports, null, null)
                }
            }
            3 -> {
                val navController = activity.navController
                val entry = navController.currentBackStackEntry
                // Unlike the other tabs, this branch never navigates. It calls popBackStack only
                // when the current entry is not navigation_live.
                if (entry == null || entry.destination.id != R.id.navigation_live) {
                    navController.popBackStack(R.id.navigation_live, false)
                }
            }
            4 -> {
                val navController = activity.navController
                if (!navController.popBackStack(R.id.navigation_cats, false)) {
                    navController.navigate(R.id.navigation_cats, null, null)
                }
            }
            else -> {
                val navController = activity.navController
                if (!navController.popBackStack(R.id.favFragment, false)) {
                    navController.navigate(R.id.favFragment, null, null)
                }
            }
        }
    }
}
