/*
 * Handles a back press for the main activity by taking the first action that applies: close the
 * open drawer, collapse search, navigate up, and finally exit. finishOnBack chooses which search
 * UI is checked and whether exit needs a confirming second press. lastBackTime and toastRef are
 * Refs owned by the caller, so the exit deadline and the toast carry over between presses.
 */
package app.listeners

import android.os.SystemClock
import android.view.View
import android.widget.Toast
import androidx.core.view.GravityCompat
import androidx.activity.OnBackPressedCallback
import com.dalsania.live.MainActivity
import kotlin.jvm.internal.Ref

class BackPressCallback(
    val activity: MainActivity,
    val finishOnBack: Boolean,
    val lastBackTime: Ref.LongRef,
    val toastRef: Ref.ObjectRef<Toast?>
) : (OnBackPressedCallback) -> Unit {

    override fun invoke(callback: OnBackPressedCallback) {
        val drawerLayout = activity.binding.drawerLayout
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawers()
            return
        }
        if (!finishOnBack) {
            val toolbar = activity.binding.toolbar
            if (toolbar.hasExpandedActionView()) {
                toolbar.collapseActionView()
                return
            }
        } else if (activity.binding.tvTopBar.searchLayout.visibility == View.VISIBLE) {
            activity.updateTopBar(false)
            return
        }
        // The app exits only when navController.navigateUp() returns false.
        if (activity.navController.navigateUp()) {
            return
        }
        if (finishOnBack) {
            activity.finishAffinity()
            return
        }
        // Example: a press at 10000 ms shows the toast and sets the deadline to 12000, so a press
        // at 11500 exits and one at 12500 shows the toast again.
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // A second back press within two seconds closes the app
        if (lastBackTime.element < elapsedRealtime) {
            val toast = Toast.makeText(activity, "Press back again to exit", Toast.LENGTH_SHORT)
            toast.show()
            toastRef.element = toast
            lastBackTime.element = elapsedRealtime + 2000
        } else {
            // The pending toast is cancelled so it does not stay on screen after the app closes.
            toastRef.element?.cancel()
            activity.finishAffinity()
        }
    }
}
