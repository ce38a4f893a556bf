/*
 * Covers favourites in one pass against the stub server: a long press on a channel asks to add it,
 * and confirming stores it. The test then checks that the list offers removal, that the favourites
 * screen lists and plays it, and that it survives a restart in which Koin is stopped and the
 * application created again over the same database file. A final long press with confirm removes
 * it and leaves the empty message.
 */
package com.dalsania.live

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** Issue 6: a long press adds or removes a favourite (MyDB); the favourites screen lists and plays them. */
@RunWith(RobolectricTestRunner::class)
class FavTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var ctl: ActivityController<MainActivity>
    private val main get() = ctl.get()

    @After
    fun tearDown() = Stand.tearDown()

    private fun texts(v: View) = Stand.texts(v)
    private fun screen() = Stand.screen(main)
    private fun list() = Stand.list(main)
    private fun row(text: String) = Stand.row(main, text)

    /** Long-presses [title]: the dialog asks [question]; the answer is yes. */
    private fun longPress(title: String, question: String) {
        row(title).performLongClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Text 1 of the dialog is its message; text 0 is its title, as the check on the second
        // dialog below reads.
        assertEquals(question, texts(dialog.window!!.decorView)[1])
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    private fun openFavourites() {
        main.binding.toolbar.menu.performIdentifierAction(R.id.favFragment, 0)
        // The wait is not asserted; callers assert on the list that follows.
        Stand.idleUntil { main.navController.currentDestination!!.id == R.id.favFragment }
    }

    @Test
    fun longPressAddsTheFavouritesScreenPlaysItKeepsItAfterARestartLongPressRemoves() {
        val server = Stand.start()
        try {
            ctl = Stand.openMain()
            main.binding.bottomBar.getChildAt(2).performClick()
            assertTrue(Stand.idleUntil { list().contains("News") })
            row("News").performClick()
            // Removed from the queue unchecked, so later checks see only later starts.
            shadowOf(app).nextStartedActivity // the sponsor's link; the user comes back
            ctl.pause().resume()
            assertTrue(Stand.idleUntil { list() == listOf("News One", "News Two") })
            longPress("News Two", "Are you sure you want to add News Two to favourites?")
            // The channel list marks it: a second long press offers to remove it.
            Stand.idleUntil(1) { false }
            row("News Two").performLongClick()
            assertEquals("Remove Favourite", texts((ShadowDialog.getLatestDialog() as AlertDialog).window!!.decorView)[0])
            ShadowDialog.getLatestDialog().dismiss()
            openFavourites()
            assertTrue(Stand.idleUntil { list() == listOf("News Two") })
            row("News Two").performClick()
            ctl.pause().resume() // back from the sponsor of the "channels" placement
            // peek leaves the intent queued for the slug check on the next line.
            assertTrue(Stand.idleUntil { shadowOf(main).peekNextStartedActivity() != null })
            assertEquals("102", shadowOf(main).nextStartedActivity.getStringExtra("slug"))

            // The app starts again: a new Koin (and MyDB) over the same database file.
            ctl.pause().stop().destroy()
            // Koin must be stopped before onCreate starts it again, or the second start fails.
            stopKoin()
            app.onCreate()
            // setup takes the new activity through create, start and resume.
            ctl = Robolectric.buildActivity(MainActivity::class.java).setup()
            openFavourites()
            assertTrue(Stand.idleUntil { list() == listOf("News Two") })
            longPress("News Two", "Are you sure you want to remove News Two from favourites?")
            assertTrue(Stand.idleUntil { list().isEmpty() && texts(screen()) == listOf("Nothing here yet") })
        } finally {
            server.stop()
        }
    }
}
