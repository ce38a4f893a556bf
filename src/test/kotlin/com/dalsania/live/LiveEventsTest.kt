/*
 * Checks the sports tab's events against the stub server, and the events view model on its own.
 * The tall screen set by Config lets all four event cards exist as list children at once, which
 * the card lookups need. The first test reads each card's state by its time, rebinds a reused
 * card, filters by category chip, day chip and search, opens an event in the player, follows the
 * server notice and shows an unparsable start time. The second checks that a refresh with the
 * server down shows the cached events and, once the cache is deleted, the error with retry. The
 * third tests isInDateRange directly with times built around today's midnight.
 */
package com.dalsania.live

import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.SavedStateHandle
import app.adapters.EventViewHolder
import app.ads.ReadyState
import app.channels.EventsViewModel
import app.models.Channel
import com.dalsania.live.ui.fragments.LiveEventsFragment
import com.dalsania.live.ui.player.PlayerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class LiveEventsTest {
    companion object {
        /** The "message" row of stubs/data/appdata.json. */
        const val SERVED_NOTICE = "Welcome! This notice comes from the stand-in server."
    }

    @After
    fun tearDown() = Stand.tearDown()

    /** From the splash to the main screen's sports tab, with the four served events listed. */
    private fun openSportsTab(): Pair<MainActivity, LiveEventsFragment> {
        val main = Stand.openMain().get()
        // Child 1 of the bottom bar is the sports tab.
        main.binding.bottomBar.getChildAt(1).performClick()
        val fragments = main.navHostFragment.childFragmentManager
        // fragments[0] is the fragment the nav host currently shows.
        assertTrue(Stand.idleUntil { fragments.fragments[0] is LiveEventsFragment })
        val f = fragments.fragments[0] as LiveEventsFragment
        // Both the adapter's list and the laid-out children must reach four before the cards are
        // read.
        assertTrue(Stand.idleUntil { f.eventsAdapter.currentList.size == 4 && f.binding.recyclerViewEvents.childCount == 4 })
        return main to f
    }

    @Test
    fun sportsTabShowsFiltersAndPlaysTheServedEvents() {
        val server = Stand.start()
        try {
            val (main, f) = openSportsTab()
            val list = f.binding.recyclerViewEvents
            // Names each listed event by its first team, in list order.
            fun shown() = f.eventsAdapter.currentList.map { (it as Channel).event!!.team1 }
            // Finds the on-screen holder whose first team matches; first throws if none is laid
            // out.
            fun holder(team: String) = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) as EventViewHolder }
                .first { it.binding.team1Name.text == team }
            fun card(team: String) = holder(team).binding
            // Live: the animation and a clock of the time since the start that ticks.
            val live = card("Lions")
            assertEquals(View.VISIBLE, live.liveAnimation.visibility)
            val clock = live.countdownLabel.text.toString()
            // The message is the clock text itself, so a failure prints it; the minutes must read
            // 30.
            assertTrue(clock, clock.matches(Regex("30:\\d\\d")))
            assertTrue(Stand.idleUntil(3) { live.countdownLabel.text.toString() != clock })
            assertEquals("Match Ended", card("Owls").statusText.text.toString())
            assertEquals(View.VISIBLE, card("Hawks").animationView.visibility)
            assertEquals("Starts in\n23 hours", card("Bears").countdownText.text.toString())
            // A card reused for another event (as the list does when filtered) shows that event's status only.
            val reused = holder("Owls")
            // Rebinding Owls' holder with the Bears position must hide the "Match Ended" it
            // showed.
            f.eventsAdapter.onBindViewHolder(reused, shown().indexOf("Bears"))
            assertEquals(View.GONE, reused.binding.statusText.visibility)
            assertEquals("Starts in\n23 hours", reused.binding.countdownText.text.toString())
            f.eventsAdapter.onBindViewHolder(reused, shown().indexOf("Lions"))
            // A live event leaves the upcoming countdown empty even on a holder that showed one.
            assertEquals("", reused.binding.countdownText.text.toString())
            // Category chips (All, Football, Cricket), the day chips (All, Live now, ...), the search.
            val cats = f.binding.recyclerViewEventsCats
            assertEquals(3, cats.childCount)
            cats.getChildAt(2).performClick()
            // Chip 2 keeps only Hawks and Owls, in list order.
            assertTrue(Stand.idleUntil { shown() == listOf("Hawks", "Owls") })
            cats.getChildAt(0).performClick()
            f.binding.chipGroup.getChildAt(1).performClick()
            // Day chip 1 keeps only the running event.
            assertTrue(Stand.idleUntil { shown() == listOf("Lions") })
            f.binding.chipGroup.getChildAt(0).performClick()
            (main.binding.toolbar.menu.findItem(R.id.item_search).actionView as SearchView).setQuery("bears", true)
            // Lower-case "bears" still matches, and only one card stays laid out.
            assertTrue(Stand.idleUntil { shown() == listOf("Bears") && list.childCount == 1 })
            // A tap (the sponsor was shown a moment ago) opens the player with the event's id as slug.
            Stand.prefs().edit().putLong("last_execution_time_0_live_events", System.currentTimeMillis()).commit()
            list.getChildAt(0).performClick()
            val player = shadowOf(main).nextStartedActivity
            assertEquals(PlayerActivity::class.java.name, player.component!!.className)
            assertEquals("303", player.getStringExtra("slug"))
            assertEquals("Bears vs Wolves", player.getStringExtra("title"))
            // The server's notice shows above the list, and a tap opens its page.
            val notice = f.binding.noticeTxtMain
            assertTrue(notice.root.isShown)
            assertEquals(SERVED_NOTICE, notice.messageText.text.toString())
            notice.card.performClick()
            assertEquals(server.baseUrl() + "/pages/notice.html", shadowOf(main).nextStartedActivity.dataString)
            // An event whose start time does not parse shows "Invalid Date/Time" on its card.
            val bad = (f.eventsAdapter.currentList[0] as Channel).let { c -> c.copy().apply { event = c.event!!.copy(startTime = "tonight") } }
            f.eventsAdapter.submitList(listOf(bad))
            // Identity, not equality: the wait ends once the diff has committed this very object.
            assertTrue(Stand.idleUntil { f.eventsAdapter.currentList[0] === bad })
            f.eventsAdapter.onBindViewHolder(holder("Bears"), 0)
            assertEquals(listOf("Invalid time", "Invalid Date/Time"), card("Bears").run { listOf(timeText, countdownText) }.map { it.text.toString() })
        } finally {
            server.stop()
        }
    }

    @Test
    fun withTheServerDownTheCachedEventsShowElseTheErrorWithRetry() {
        val server = Stand.start()
        val (main, f) = openSportsTab()
        server.stop()
        f.refresh()
        assertTrue(Stand.idleUntil { f.viewModel.eventsState.value is ReadyState<*> })
        assertEquals(4, f.eventsAdapter.currentList.size)
        // With net_cache gone no stored response remains, so the next refresh must fail.
        File(main.cacheDir, "net_cache").deleteRecursively()
        f.refresh()
        val error = f.binding.errorLy
        // Retry showing marks the error state as reached.
        assertTrue(Stand.idleUntil { error.retryBtn.visibility == View.VISIBLE })
        assertEquals(main.getString(R.string.unexpected_error), error.errorTxt.text.toString())
    }

    @Test
    fun dayFiltersKeepEventsByTheirWindow() {
        // Built directly with an empty SavedStateHandle; no server or screen is involved.
        val vm = EventsViewModel(SavedStateHandle())
        val df = SimpleDateFormat("yyyy/MM/dd HH:mm:ss Z", Locale.US)
        // Local midnight today; the next line moves the same Calendar forward a day, so day is
        // tomorrow after it.
        val day = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
        val today = day.timeInMillis
        val tomorrow = day.apply { add(Calendar.DAY_OF_MONTH, 1) }.timeInMillis
        val now = System.currentTimeMillis()
        val h = 3_600_000L
        // Formats both ends with a zone offset, the form isInDateRange parses.
        fun keeps(type: Int, start: Long, end: Long) = vm.isInDateRange(type, df.format(Date(start)), df.format(Date(end)))
        // 1 Live now: running at this moment
        assertTrue(keeps(1, now - h, now + h))
        // Starting a minute from now, or ending a minute ago, is not live.
        assertFalse(keeps(1, now + 60_000, now + h))
        assertFalse(keeps(1, now - 2 * h, now - 60_000))
        // 2 Today: starts from today's midnight up to 23:59:59
        assertTrue(keeps(2, today, today + h))
        // Starting at 23:59:59 today counts even though it ends tomorrow; starting one second
        // before today's midnight is excluded even while still running.
        assertTrue(keeps(2, tomorrow - 1000, tomorrow + h))
        assertFalse(keeps(2, today - 1000, now + h))
        assertFalse(keeps(2, tomorrow, tomorrow + h))
        // 3 Upcoming: starts after today
        assertTrue(keeps(3, tomorrow, tomorrow + h))
        // Midnight tomorrow is the first upcoming instant; one second earlier is still today.
        assertFalse(keeps(3, tomorrow - 1000, tomorrow + h))
        // A start time that does not parse is in no window.
        assertFalse(vm.isInDateRange(2, "tonight", df.format(Date(now))))
        // A time written with another zone's offset is the same instant.
        df.timeZone = TimeZone.getTimeZone("GMT+05:30")
        // Written with +0530, tomorrow minus one second still falls in today and tomorrow's
        // midnight still does not.
        assertTrue(keeps(2, tomorrow - 1000, tomorrow + h))
        assertFalse(keeps(2, tomorrow, tomorrow + h))
    }
}
