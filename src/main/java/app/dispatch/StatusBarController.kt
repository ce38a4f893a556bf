/*
 * Styles the window on the oldest SDKs by drawing behind both system bars. The style snapshots and
 * dark flags it receives go unused, so bar colors are never applied.
 */
package app.dispatch

import android.view.View
import android.view.Window
import android.view.WindowManager
import app.helpers.StatusBarBase
import app.text.TextHelpers

class StatusBarController : StatusBarBase() {
    // Oldest fallback: draws behind translucent system bars instead of styling them.
    override fun applyStyles(
        statusBarStyle: StateSnapshot,
        navigationBarStyle: StateSnapshot,
        window: Window,
        view: View,
        statusBarDark: Boolean,
        navigationBarDark: Boolean,
    ) {
        // Edge-to-edge layout lets content extend under the translucent bars flagged below.
        TextHelpers.setDecorFitsSystemWindows(window, false)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
    }
}
