/*
 * Stores the chosen floating-player count under floatingPlayersCount each time the spinner
 * selection changes.
 */
package id

import android.content.SharedPreferences
import android.view.View
import android.widget.AdapterView

/**
 * The floating-player count spinner: the selected index is stored one above it, so "Disable" (0)
 * stores 1 and "FIVE (MAX)" (4) stores 5.
 */
class FloatingCountSelectedListener(val prefs: SharedPreferences, val kind: Int) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Written with apply, so the disk write is asynchronous; clearing the selection writes
        // nothing.
        prefs.edit().putInt("floatingPlayersCount", position + 1).apply()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
