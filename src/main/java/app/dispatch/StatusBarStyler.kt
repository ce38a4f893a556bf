/*
 * Styles an activity's status and navigation bars. It first works out a dark flag for each bar by
 * calling its snapshot's handler with the decor view's resources. It then picks an SDK-specific
 * controller, which applies the styles and afterwards configures the window. The navigation bar
 * always uses the fixed scrims, while the status bar style can be passed in.
 */
package app.dispatch

import android.graphics.Color
import android.os.Build
import app.helpers.StatusBarBase

object StatusBarStyler {
    /**
     * At alpha 230 of 255 the light scrim is almost opaque, while the dark one at 128 is about
     * half transparent.
     */
    val lightScrim = Color.argb(230, 255, 255, 255)
    val darkScrim = Color.argb(128, 27, 27, 27)

    /**
     * Set only when the fallback is chosen. Once set, it is reused on every later call and the SDK
     * checks are skipped.
     */
    var controller: StatusBarController? = null

    fun applyBarStyles(
        activity: h.k_2,
        statusBarStyle: StateSnapshot = StateSnapshot(
            android.graphics.Color.TRANSPARENT,
            android.graphics.Color.TRANSPARENT,
            0,
            LambdaDispatcher(0)
        )
    ) {
        val navigationBarStyle = StateSnapshot(
            lightScrim,
            darkScrim,
            0,
            LambdaDispatcher(0)
        )
        val defaultView = activity.window.decorView
        // Both handler results are cast to Boolean, so a handler that returns anything else throws
        // here.
        val statusBarDark = statusBarStyle.handler(defaultView.resources) as Boolean
        val navigationBarDark = navigationBarStyle.handler(defaultView.resources) as Boolean
        // Picks the controller for the running SDK; only the oldest fallback is cached.
        val localController: StatusBarBase = controller ?: when {
            Build.VERSION.SDK_INT >= 30 -> StatusBarControllerApi30()
            Build.VERSION.SDK_INT >= 29 -> StatusBarControllerApi29()
            Build.VERSION.SDK_INT >= 28 -> StatusBarControllerApi28()
            Build.VERSION.SDK_INT >= 26 -> StatusBarControllerApi26()
            Build.VERSION.SDK_INT >= 23 -> StatusBarControllerApi23()
            else -> StatusBarController().also {
                controller = it
            }
        }
        localController.applyStyles(
            statusBarStyle, navigationBarStyle, activity.window, defaultView,
            statusBarDark, navigationBarDark
        )
        // Runs only after applyStyles, on the same window.
        localController.configureWindow(activity.window)
    }
}
