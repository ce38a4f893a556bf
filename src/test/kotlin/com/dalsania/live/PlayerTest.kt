/*
 * Robolectric tests of the player screen reached from the main activity. They cover picking a
 * channel, loading its source through the stub server, switching servers, failing over, recovering
 * after an error, and the lock, fullscreen and track controls. Every test opens the main screen,
 * asks it to open a player, and then builds PlayerActivity from the intent it started, since
 * Robolectric does not launch started activities. Playback is judged by polling the player until
 * its media URI ends with an expected served path and it has tracks. PageWebView replaces
 * Robolectric's WebView in the one test that needs a page to request its stream.
 */
package com.dalsania.live

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.media3.common.Player
import androidx.recyclerview.widget.RecyclerView
import android.util.Base64
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.DefaultHttpDataSource
import app.adapters.MatchListAdapter
import app.ads.DispatchLambda
import app.network.FileFallbackDataSource
import app.models.Channel
import com.dalsania.live.ui.player.PlayerActivity
import com.google.android.material.chip.Chip
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWebView
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import java.io.File
import java.nio.file.Files

/** The player (issue 8): sources, servers, errors, controls, related channels. */
@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = Stand.tearDown()

    /** The splash stores the app data; then the main screen, as a user reaches it. */
    private fun mainScreen(): MainActivity {
        return Stand.openMain().get()
    }

    /** The player screen MainActivity started (its navigation's extras). */
    private fun started(main: MainActivity): PlayerActivity {
        // nextStartedActivity consumes the intent, so each call reads the next start in order.
        val intent: Intent = shadowOf(main).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, intent.component!!.className)
        // setup() takes the activity through create, start and resume, so its player is built
        // before the test polls it.
        return Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
    }

    /**
     * Returns an empty string when there is no player or media item, so callers can test the URI
     * without null checks.
     */
    private fun PlayerActivity.uri() = playerController.player?.currentMediaItem?.localConfiguration?.uri?.toString() ?: ""

    /**
     * Waits up to the limit of 20 given to idleUntil. When uri() ends with a non-empty path the
     * player exists, so p!! cannot throw here. Requiring tracks means the media was actually read,
     * not only prepared.
     */
    private fun PlayerActivity.plays(path: String) = Stand.idleUntil(20) {
        val p = playerController.player
        uri().endsWith(path) && (p!!.playbackState == Player.STATE_READY || p.playbackState == Player.STATE_ENDED) &&
            !p.currentTracks.isEmpty
    }

    private fun openChannel(main: MainActivity, slug: String): PlayerActivity {
        // The slug doubles as the title; only the started intent is read back.
        main.openPlayer(slug = slug, title = slug)
        return started(main)
    }

    @Test
    fun channelWithTwoServersPlaysSwitchesServerAndRelatedChannel() {
        val server = Stand.start()
        try {
            val main = mainScreen()
            // The News category's channels; the link chooser's first link of "News One".
            main.navController.navigate(R.id.navigation_channels, Bundle().apply { putString("title", "News") })
            val recycler = { main.findViewById<RecyclerView>(R.id.recycler_view) }
            // The list counts as ready once it holds more than one channel; itemCount is taken as
            // 0 while the recycler or adapter is missing.
            assertTrue(Stand.idleUntil { (recycler()?.adapter?.itemCount ?: 0) > 1 })
            val channels = recycler()!!.adapter as MatchListAdapter
            // Selects link index 0 of the first channel by calling the adapter directly.
            channels.onLinkSelected(channels.currentList[0] as Channel, 0)
            val player = started(main)
            assertTrue(player.plays("/media/stream.m3u8"))
            assertEquals(LiveEventsTest.SERVED_NOTICE, player.binding.noticeTxtPlayer.messageText.text.toString())
            assertTrue(player.binding.noticeTxtPlayer.root.isShown)
            val chips = player.playerView.serversExo
            // Each server of the channel shows as a chip, in order, and the first is checked on
            // start.
            assertEquals(listOf("HD", "SD"), (0 until chips.childCount).map { (chips.getChildAt(it) as Chip).text.toString() })
            assertTrue((chips.getChildAt(0) as Chip).isChecked)
            // Clicking the second chip reloads the player from that server, which serves
            // sample.mp4.
            chips.getChildAt(1).performClick()
            assertTrue(player.plays("/media/sample.mp4"))
            // The related dialog lists the category's other channels; one click switches to it.
            player.playerView.controllerBinding.exoMore.performClick()
            val dialog = ShadowDialog.getLatestDialog()
            val related = dialog.findViewById<RecyclerView>(R.id.related_channels)!!
            // Waits for rows to be bound; the listed channels are then checked through the
            // adapter.
            Stand.idleUntil { related.childCount > 0 }
            val list = related.adapter as MatchListAdapter
            // Of the two News channels, only the one not being played is listed.
            assertEquals(listOf("News Two"), list.currentList.map { (it as Channel).title })
            list.onLinkSelected(list.currentList[0] as Channel, 0)
            // Choosing a related channel closes the dialog and switches the same player to slug
            // 102.
            assertTrue(Stand.idleUntil { !dialog.isShowing })
            assertEquals("102", player.stateViewModel.config.slug)
            assertTrue(player.plays("/media/stream.m3u8"))
        } finally {
            server.stop()
        }
    }

    @Test
    fun typesFourAndSixResolveThroughTheServer() {
        val server = Stand.start()
        try {
            val main = mainScreen()
            assertTrue(openChannel(main, "102").plays("/media/stream.m3u8"))
            assertTrue(openChannel(main, "201").plays("/media/stream.m3u8"))
        } finally {
            server.stop()
        }
    }

    @Test
    fun aKeyServedFromItsFileIsReadFromTheRequestedPosition() {
        val server = Stand.start()
        try {
            val player = openChannel(mainScreen(), "301")
            // As StreamPlayerController builds it for a type 1 source with an HLS key.
            val key = ByteArray(16) { it.toByte() }
            // Flag 0 is Base64.DEFAULT encoding.
            val source = FileFallbackDataSource(DefaultHttpDataSource.Factory().createDataSource(),
                DispatchLambda(4, player.playerController, Pair("http://keys/", Base64.encodeToString(key, 0))))
            // Opening at position 4 of a 16-byte key leaves 16 - 4 = 12 bytes, which open reports
            // as the length.
            assertEquals(12L, source.open(DataSpec.Builder().setUri("http://keys/1").setPosition(4).build()))
            val read = ByteArray(12)
            assertEquals(12, source.read(read, 0, 12))
            // The 12 bytes read must be the key's bytes 4 to 15.
            assertTrue(read.contentEquals(key.copyOfRange(4, 16)))
        } finally {
            server.stop()
        }
    }

    /** Robolectric's WebView loads nothing: this one fetches the page and makes its video request. */
    @Implements(WebView::class)
    class PageWebView : ShadowWebView() {
        @RealObject lateinit var real: WebView

        @Implementation
        override fun loadUrl(url: String) {
            // Calling super keeps the shadow's record of the loaded URL.
            super.loadUrl(url)
            // Fetches the page from the stub server and takes its first src attribute; the !!
            // fails the test if the page has none.
            val src = Regex("src=\"([^\"]+)\"").find(java.net.URL(url).readText())!!.groupValues[1]
            // The client the player screen set on the WebView receives a GET subresource request
            // for that source, with the page as Referer, as a real page load would issue it.
            webViewClient.shouldInterceptRequest(real, object : WebResourceRequest {
                override fun getUrl() = Uri.parse(src)
                override fun isForMainFrame() = false
                override fun isRedirect() = false
                override fun hasGesture() = false
                override fun getMethod() = "GET"
                override fun getRequestHeaders() = mapOf("Referer" to url)
            })
        }
    }

    @Test
    @Config(shadows = [PageWebView::class])
    fun typeTwoTakesTheStreamThePageRequests() {
        val server = Stand.start()
        try {
            val player = openChannel(mainScreen(), "202")
            // With PageWebView the page's request yields the stream, so the first server plays and
            // its chip stays checked.
            assertTrue(player.plays("/media/stream.m3u8"))
            assertTrue((player.playerView.serversExo.getChildAt(0) as Chip).isChecked)
        } finally {
            server.stop()
        }
    }

    @Test
    fun typeTwoWithoutAStreamFailsOverToTheNextServer() {
        val server = Stand.start()
        try {
            val player = openChannel(mainScreen(), "202")
            // Without that shadow the WebView loads nothing, so no stream is found and the player
            // moves on to the second server.
            assertTrue(player.plays("/media/sample.mp4"))
            assertTrue((player.playerView.serversExo.getChildAt(1) as Chip).isChecked)
        } finally {
            server.stop()
        }
    }

    @Test
    fun brokenSourceShowsTheErrorAndRetryRecovers() {
        // A fresh temporary directory is handed to the server along with stubs/data, so the test
        // can add a channel file while the server runs.
        val overlay = Files.createTempDirectory("stubs-overlay").toFile()
        val server = Stand.start(overlay.path, "stubs/data")
        try {
            val main = mainScreen()
            val player = openChannel(main, "999")
            val view = player.playerView.viewBinding
            // Slug 999 has no channel file yet, so loading fails and the retry button appears with
            // the connection error text.
            assertTrue(Stand.idleUntil { view.retryBtn.visibility == View.VISIBLE })
            assertEquals(player.getString(R.string.connection_error), view.exoErrorMessage.text.toString())
            File(overlay, "channels").mkdirs()
            // Serving 304's data under the name 999 lets the next request for this channel
            // succeed.
            File("stubs/data/channels/304.json").copyTo(File(overlay, "channels/999.json"))
            view.retryBtn.performClick()
            // The retry loads: the old error text is gone.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(View.GONE, view.exoErrorMessage.visibility)
            assertTrue(player.plays("/media/sample.mp4"))
            assertEquals(View.GONE, view.retryBtn.visibility)
        } finally {
            server.stop()
            // The overlay is removed even when an assertion fails.
            overlay.deleteRecursively()
        }
    }

    @Test
    fun lockFullscreenAndTrackDialog() {
        val server = Stand.start()
        try {
            val player = openChannel(mainScreen(), "301")
            assertTrue(player.plays("/media/stream.m3u8"))
            val controls = player.playerView.controllerBinding
            controls.exoSettings.performClick()
            // The condition is never true, so this only idles to the limit, giving the dialog
            // fragment time to attach.
            Stand.idleUntil(2) { false }
            // single() fails unless exactly one QualityDialog is attached.
            val tracks = player.supportFragmentManager.fragments.filterIsInstance<app.quality.QualityDialog>().single()
            assertTrue(tracks.requireView().findViewById<androidx.viewpager.widget.ViewPager>(R.id.track_selection_dialog_view_pager)!!.adapter!!.count > 0)
            tracks.dismiss()
            controls.exoLock.performClick()
            // Lock hides the bottom controls and the back button; a second press brings the
            // controls back.
            assertEquals(View.GONE, controls.bottomController.visibility)
            assertEquals(View.GONE, controls.exoBack.visibility)
            controls.exoLock.performClick()
            assertEquals(View.VISIBLE, controls.bottomController.visibility)
            controls.exoFullscreenBtn.performClick()
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, player.requestedOrientation)
            // Robolectric does not rotate on an orientation request, so the test switches to
            // landscape qualifiers and delivers the configuration change itself.
            RuntimeEnvironment.setQualifiers("+land")
            player.onConfigurationChanged(player.resources.configuration)
            assertTrue(player.isFullscreenMode())
            assertEquals(View.GONE, player.binding.playerRecycler.visibility)
        } finally {
            server.stop()
        }
    }
}
