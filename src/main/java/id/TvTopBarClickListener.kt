/*
 * One click class for several top-bar buttons of the TV layout, selected by kind; kind 5 and any
 * unlisted value, including 0, open the toggle dialog.
 */
package id

import android.view.View
import app.listeners.NavClickListener
import com.dalsania.live.MainActivity
import com.dalsania.live.R

/**
 * The TV top bar's search and extra buttons (NavClickListener serves its tabs): 1 closes the search, 2 clears it, 3 opens the Telegram
 * link, 4 opens the drawer, 5 opens the floating-player setting.
 */
class TvTopBarClickListener(val activity: MainActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> activity.updateTopBar(false)
            2 -> activity.binding.tvTopBar.searchInput.setText("")
            3 -> activity.openTelegram()
            // Hands the click to a fresh NavClickListener of kind 0 with the same view.
            4 -> NavClickListener(activity, 0).onClick(view)
            else -> activity.showToggleDialog("hasFloatingPlayer", R.string.multi_pip, R.string.multi_float)
        }
    }
}
