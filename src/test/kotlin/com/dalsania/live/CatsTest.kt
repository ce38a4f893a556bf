/*
 * Exercises the categories tab end to end against the stub server, through helpers on Stand that
 * read the current screen and its list. One test follows a category past the sponsor gate to its
 * channels, narrows them by search, and picks a link in the chooser to start the player. Another
 * stops the server to show the error and retry, then checks a pull falling back on stored data,
 * the empty-search message, and a category with nothing stored. The last checks that Sports opens
 * its own tab, a linked category opens as a playlist, and the gate stays quiet within its show
 * time.
 */
package com.dalsania.live

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import java.io.File

/** Issue 4: the categories tab, a category's channels, search, errors and retry, the link chooser. */
@RunWith(RobolectricTestRunner::class)
class CatsTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var ctl: ActivityController<MainActivity>
    /**
     * Read through ctl each time, so it follows the controller openCats last assigned.
     */
    private val main get() = ctl.get()

    @After
    fun tearDown() = Stand.tearDown()

    /** The splash stores the app data, then the main screen opens on the categories tab. */
    private fun openCats(afterSplash: () -> Unit = {}) {
        ctl = Stand.openMain(afterSplash)
        // Child 2 of the bottom bar is the categories item; clicking its view is what a tap does.
        main.binding.bottomBar.getChildAt(2).performClick()
    }

    private fun texts(v: View) = Stand.texts(v)
    private fun screen() = Stand.screen(main)
    private fun list() = Stand.list(main)
    private fun row(text: String) = Stand.row(main, text)

    /** The ad gate opened the sponsor's link: the user comes back, and the tapped item opens. */
    private fun backFromSponsor() {
        // nextStartedActivity removes the intent it returns, so each call checks the next sponsor
        // start only.
        assertTrue(shadowOf(app).nextStartedActivity.dataString!!.contains("/pages/sponsor"))
        ctl.pause().resume()
    }

    @Test
    fun categoryOpensToItsChannelsSearchNarrowsThemAndTheChosenLinkReachesThePlayer() {
        val server = Stand.start()
        try {
            openCats()
            assertTrue(Stand.idleUntil { list() == listOf("Sports", "News", "Kids Movies", "World TV") })
            row("News").performClick()
            backFromSponsor()
            assertTrue(Stand.idleUntil { list() == listOf("News One", "News Two") })
            (main.binding.toolbar.menu.findItem(R.id.item_search).actionView as SearchView).setQuery("ONE", true)
            assertTrue(Stand.idleUntil { list() == listOf("News One") })
            row("News One").performClick()
            backFromSponsor()
            // The wait is not asserted; the cast below fails if no dialog appeared.
            Stand.idleUntil { ShadowDialog.getLatestDialog() != null }
            val chooser = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals(listOf("Choose a link", "HD", "SD"), texts(chooser.window!!.decorView))
            // The clicked position, 1, is what arrives as the "selected" extra.
            shadowOf(chooser.listView).performItemClick(1)
            val player = shadowOf(main).nextStartedActivity
            assertEquals("com.dalsania.live.ui.player.PlayerActivity", player.component!!.className)
            assertEquals("101", player.getStringExtra("slug"))
            assertEquals(1, player.getIntExtra("selected", -1))
        } finally {
            server.stop()
        }
    }

    private fun error() = texts(screen().findViewById(R.id.error_ly))

    @Test
    fun failedLoadsShowTheErrorRetryRecoversAPullFallsBackOnTheCacheAnEmptySearchSaysSo() {
        val server = Stand.start()
        var back: StubServer? = null
        try {
            // The block stops the server after the splash has stored its data, so only the
            // categories request fails.
            openCats { server.stop() }
            assertTrue(Stand.idleUntil { error() == listOf("Something went wrong.", "Retry") })
            // A fresh server on the same port and data, so the address the app already holds
            // reaches it.
            back = StubServer.start(server.port(), File("stubs/data"))
            screen().findViewById<View>(R.id.retry_btn).performClick()
            assertTrue(Stand.idleUntil { list().size == 4 && error().isEmpty() })
            // Server down again: a pull reloads, and the stored copy answers.
            back.stop()
            val swipe = screen() as SwipeRefreshLayout
            // Set first so the test can wait for the screen to clear it when the load ends.
            swipe.isRefreshing = true
            (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
            assertTrue(Stand.idleUntil { !swipe.isRefreshing })
            assertEquals(4, list().size)
            assertEquals(emptyList<String>(), error())
            (main.binding.toolbar.menu.findItem(R.id.item_search).actionView as SearchView).setQuery("zzz", true)
            assertTrue(Stand.idleUntil { list().isEmpty() && error() == listOf("Nothing here yet") })
            // A category never loaded: its channels fail with the retry offered, and retry loads them.
            main.applySearchQuery("")
            Stand.idleUntil { list().size == 4 }
            row("Kids Movies").performClick()
            backFromSponsor()
            assertTrue(Stand.idleUntil { error() == listOf("Something went wrong.", "Retry") })
            // back is reassigned so finally stops this second server; the first was stopped above.
            back = StubServer.start(server.port(), File("stubs/data"))
            screen().findViewById<View>(R.id.retry_btn).performClick()
            assertTrue(Stand.idleUntil { list().size == 2 && error().isEmpty() })
        } finally {
            back?.stop()
        }
    }

    @Test
    fun sportsGoesToItsTabALinkedCategoryOpensAsAPlaylistAndTheGateOpensOncePerShowTime() {
        val server = Stand.start()
        try {
            openCats()
            assertTrue(Stand.idleUntil { list().size == 4 })
            row("Sports").performClick()
            backFromSponsor()
            // Sports navigates to the sports tab rather than a channel list.
            assertTrue(Stand.idleUntil { main.navController.currentDestination!!.id == R.id.navigation_sports })
            main.navController.popBackStack()
            assertTrue(Stand.idleUntil { list().size == 4 })
            // The sponsor was shown for "cats" a moment ago: no link opens this time.
            row("World TV").performClick()
            assertEquals(null, shadowOf(app).nextStartedActivity)
            assertEquals(R.id.playlistFragment, main.navController.currentDestination!!.id)
            // The playlist screen gets the category's link through its "path" argument.
            assertTrue(main.navController.currentBackStackEntry!!.arguments!!.getString("path")!!.endsWith("/playlists/world.m3u"))
        } finally {
            server.stop()
        }
    }
}
