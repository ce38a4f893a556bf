/*
 * Tests the floating player, whose playback windows are read back through Robolectric's window
 * manager shadow. The first test plays a channel normally, turns multi_pip on with a limit of two,
 * then taps again to go through the overlay permission request, builds the started service by
 * hand, and moves its player view into the full-screen activity and back. The second drives the
 * service directly with start intents to check the duplicate-slug rule, the window limit, closing
 * windows, and the service stopping itself after the last one.
 */
package com.dalsania.live

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Spinner
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.dalsania.live.ui.player.DalsaNiaPlayerView
import com.dalsania.live.ui.player.FloatingPlayerActivity
import com.dalsania.live.ui.player.FloatingPlayerService
import com.dalsania.live.ui.player.PlayerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl

@RunWith(RobolectricTestRunner::class)
class FloatingTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = Stand.tearDown()

    /**
     * Depth-first, in child order: returns the first view of class c under v, or null.
     */
    private fun <T : View> find(v: View, c: Class<T>): T? {
        if (c.isInstance(v)) return c.cast(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), c)?.let { return it }
        return null
    }

    /** The overlay windows the service has added. */
    private fun windows(svc: FloatingPlayerService) =
        Shadow.extract<ShadowWindowManagerImpl>(svc.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
            .views.filterIsInstance<DalsaNiaPlayerView>()

    @Test
    fun channelPlaysInAFloatingWindow() {
        val server = Stand.start()
        try {
            val ctl = Stand.openMain()
            val main = ctl.get()
            val list = main.window.decorView.findViewById<RecyclerView>(R.id.recycler_view)
            assertTrue(Stand.idleUntil(20) { list.childCount > 0 })
            // Toggle off: the channel opens in PlayerActivity (a due sponsor link first, the channel on return).
            list.getChildAt(0).performClick()
            ctl.pause().resume()
            val started = mutableListOf<String?>()
            // Every started activity is drained into started, since others can come first; the
            // wait ends once PlayerActivity is among them.
            Stand.idleUntil(5) {
                generateSequence { shadowOf(main).nextStartedActivity }.forEach { started += it.component?.className }
                PlayerActivity::class.java.name in started
            }
            assertTrue(PlayerActivity::class.java.name in started)
            // The drawer's multi_pip item: toggle on, two windows.
            main.binding.navView.menu.performIdentifierAction(R.id.multi_pip, 0)
            val dialog = ShadowDialog.getLatestDialog().window!!.decorView
            find(dialog, SwitchCompat::class.java)!!.performClick()
            // Position 1 of the spinner stores 2 as floatingPlayersCount, as the next check shows.
            find(dialog, Spinner::class.java)!!.setSelection(1)
            assertEquals(2, Stand.prefs().getInt("floatingPlayersCount", 0))
            // Toggle on: the overlay permission is asked first, then the service plays the channel.
            list.getChildAt(0).performClick()
            // A condition that never holds idles for the full limit, letting the tap's permission
            // request go out.
            Stand.idleUntil(1) { false }
            val ask = shadowOf(main).nextStartedActivityForResult
            assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.intent.action)
            // Grants the permission, then hands the activity a RESULT_OK for the same intent,
            // which leads to the service start below.
            ShadowSettings.setCanDrawOverlays(true)
            shadowOf(main).receiveResult(ask.intent, Activity.RESULT_OK, null)
            val start = shadowOf(app).nextStartedService
            assertEquals(FloatingPlayerService::class.java.name, start.component!!.className)
            // Robolectric does not run a started service itself, so the test builds one from the
            // recorded intent and calls onStartCommand with flags 0 and start id 1.
            val svc = Robolectric.buildService(FloatingPlayerService::class.java, start).create().startCommand(0, 1).get()
            assertEquals(101, shadowOf(svc).lastForegroundNotificationId)
            val pm = svc.players.values.single()
            assertEquals(listOf(pm.binding.playerView), windows(svc))
            // Waits until the player has loaded a media item from the server.
            assertTrue(Stand.idleUntil(20) { pm.controller.player?.currentMediaItem != null })
            // Full screen takes the player out of its window into FloatingPlayerActivity; back returns it.
            pm.binding.playerView.controllerBinding.exoPip.performClick()
            assertTrue(windows(svc).isEmpty())
            // Started with the device already in landscape, the screen is in fullscreen mode.
            RuntimeEnvironment.setQualifiers("+land")
            val full = Robolectric.buildActivity(FloatingPlayerActivity::class.java, shadowOf(app).nextStartedActivity).setup()
            Stand.idleUntil(1) { false }
            // assertSame: the very view from the window is now a child of the activity's
            // container.
            assertSame(full.get().binding.playerContainer, pm.binding.playerView.parent)
            assertTrue(full.get().isFullscreenMode())
            full.get().onBackPressedDispatcher.onBackPressed()
            full.pause().stop().destroy()
            assertEquals(listOf(pm.binding.playerView), windows(svc))
        } finally {
            server.stop()
        }
    }

    /**
     * Each call sends a start command whose slug and title are both slug, always with start id 1.
     */
    private fun open(ctl: ServiceController<FloatingPlayerService>, slug: String) =
        ctl.withIntent(Intent(app, FloatingPlayerService::class.java).putExtra("slug", slug).putExtra("title", slug)).startCommand(0, 1)

    @Test
    fun windowLimitSameSlugAndStopAfterTheLastWindow() {
        val server = Stand.start()
        try {
            // Stored before the service is created, so its limit is two windows.
            Stand.prefs().edit().putInt("floatingPlayersCount", 2).commit()
            val ctl = Robolectric.buildService(FloatingPlayerService::class.java).create()
            val svc = ctl.get()
            open(ctl, "101")
            open(ctl, "101")
            assertEquals(1, windows(svc).size)
            open(ctl, "102")
            assertEquals(2, windows(svc).size)
            // Over the limit no window opens: the oldest window takes the stream.
            open(ctl, "201")
            assertEquals(2, windows(svc).size)
            // The oldest window, which played 101, now plays 201, while 102 keeps its window.
            assertEquals(listOf("201", "102"), svc.players.values.map { it.viewModel.config.slug })
            // exoBack closes that window; with one left, the service keeps running.
            svc.players.values.first().binding.playerView.controllerBinding.exoBack.performClick()
            assertEquals(1, windows(svc).size)
            assertTrue(!shadowOf(svc).isStoppedBySelf)
            svc.players.values.first().binding.playerView.controllerBinding.exoBack.performClick()
            assertTrue(windows(svc).isEmpty())
            assertTrue(shadowOf(svc).isStoppedBySelf)
        } finally {
            server.stop()
        }
    }
}
