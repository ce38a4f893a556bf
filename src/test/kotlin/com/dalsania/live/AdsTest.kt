/*
 * Drives the ad gate in front of a category against the stub server, through the real main screen.
 * The first test waits for a rewarded ad, taps News, sees the sponsor's page opened with
 * ACTION_VIEW, returns with pause and resume, and checks the ad was used and its time stored; a
 * second tap within the interval goes straight to the channels. The second test stores an "ads"
 * entry with ads and sponsors disabled before the main screen opens and expects the category to
 * open at once with no ad loaded.
 */
package com.dalsania.live

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.ads.UnityAdsManager
import com.dalsania.live.ui.fragments.CatsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    /**
     * Each test assigns it first, because tearDown stops it without checking.
     */
    private lateinit var server: StubServer

    @After
    fun tearDown() {
        server.stop()
        Stand.tearDown()
    }

    /** Opens the categories tab and taps the category titled [title]. */
    private fun tapCategory(main: MainActivity, title: String) {
        main.navController.navigate(R.id.navigation_cats)
        lateinit var list: RecyclerView
        // Returning false while the fragment or its view is missing keeps idleUntil polling; both
        // adapter items and laid-out children are needed, since the tap goes to a child view.
        assertTrue(Stand.idleUntil {
            val cats = main.navHostFragment.childFragmentManager.fragments.firstOrNull() as? CatsFragment
            list = cats?.view?.findViewById(R.id.recycler_view) ?: return@idleUntil false
            list.adapter!!.itemCount > 0 && list.childCount > 0
        })
        // first throws if no visible row carries the title, failing the test.
        val index = (0 until list.childCount).first {
            list.getChildAt(it).findViewById<android.widget.TextView>(R.id.cat_title)!!.text == title
        }
        list.getChildAt(index).performClick()
    }

    @Test
    fun categoryOpensThroughSponsorAndAdThenSkipsThemWithinTheInterval() {
        server = Stand.start()
        val controller = Stand.openMain()
        val main = controller.get()
        val ads = get<UnityAdsManager>(UnityAdsManager::class.java)
        assertTrue(Stand.idleUntil { ads.adReady })
        tapCategory(main, "News")
        // The sponsor's link opens first; the category waits for the user to come back.
        val sponsor = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, sponsor.action)
        assertTrue(sponsor.dataString!!.endsWith("/pages/sponsor1.html"))
        assertEquals(R.id.navigation_cats, main.navController.currentDestination!!.id)
        // Pausing and resuming the activity is how the test returns from the sponsor's page.
        controller.pause().resume()
        assertTrue(Stand.idleUntil { main.navController.currentDestination!!.id == R.id.navigation_channels })
        // The rewarded ad was shown (a shown ad is no longer ready) and its time recorded.
        assertFalse(ads.adReady)
        assertTrue(Stand.prefs().getLong("last_execution_time_0_cats", 0L) > 0L)
        // Back to the categories list for a second tap inside the interval.
        main.navController.popBackStack()
        tapCategory(main, "News")
        assertTrue(Stand.idleUntil { main.navController.currentDestination!!.id == R.id.navigation_channels })
        assertTrue(noLinkOpened(main))
    }

    /** The splash (recreated by the main screen's night mode under Robolectric) may start the main screen again; no link opens. */
    private fun noLinkOpened(main: MainActivity) =
        generateSequence { shadowOf(main).nextStartedActivity }.none { it.action == Intent.ACTION_VIEW }

    @Test
    fun disabledAdsAndSponsorsOpenTheCategoryAtOnce() {
        server = Stand.start()
        val main = Stand.openMain {
            Stand.prefs().edit().putString(
                "ads",
                """{"adId":"0000000","enabled":false,"adNumber":1,"sponsors":[{"enabled":0,"image":"","link":"http://127.0.0.1/","adNumber":1,"showTime":30}]}"""
            ).commit()
        }.get()
        tapCategory(main, "News")
        assertTrue(Stand.idleUntil { main.navController.currentDestination!!.id == R.id.navigation_channels })
        assertTrue(noLinkOpened(main))
        assertFalse(get<UnityAdsManager>(UnityAdsManager::class.java).adReady)
    }
}
