/*
 * Runs SplashActivity against the StubServer in four cases. On a normal start it stores app data
 * in the prefs and hands over to MainActivity. With data that announces a newer version, the
 * update prompt downloads the APK into the cache dir. The third case resumes that download from a
 * server that ignores ranges. With the server down, the error layout shows. Every test polls with
 * Stand.idleUntil, since the work finishes off the main thread, and stops its servers in finally;
 * Koin is stopped after each test.
 */
package com.dalsania.live

import android.Manifest
import android.view.View
import android.widget.TextView
import com.dalsania.live.activities.SplashActivity
import com.dalsania.live.databinding.ActivitySplashBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = Stand.tearDown()

    @Test
    fun splashLoadsAppDataAndOpensMainScreen() {
        val server = Stand.start()
        try {
            // Granted before the splash is built, so it does not stop to ask for notifications
            // before moving on.
            shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            assertTrue(Stand.idleUntil { shadowOf(splash).peekNextStartedActivity() != null })
            // nextStartedActivity takes the intent that peek saw. The splash must also be
            // finishing, so it does not remain behind MainActivity.
            assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
            assertTrue(splash.isFinishing)
            // The data rows went into the prefs, the ads JSON too.
            assertTrue(Stand.prefs().getString("telegram", "")!!.endsWith("/pages/telegram.html"))
            assertTrue(Stand.prefs().getString("ads", "")!!.contains("sponsors"))
        } finally {
            server.stop()
        }
    }

    @Test
    fun versionAboveElevenShowsTheUpdatePromptAndDownloadsTheApk() {
        // The update data dir is listed before stubs/data.
        val server = Stand.start("stubs/data-update", "stubs/data")
        try {
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            val binding = splash.binding
            // The prompt comes instead of loading: the next line checks that the progress bar is
            // hidden.
            assertTrue(Stand.idleUntil { binding.updateLayout.visibility == View.VISIBLE })
            assertEquals(View.GONE, binding.progressBar.visibility)
            binding.updateButton.performClick()
            assertTrue(Stand.idleUntil { binding.downloadText.text.toString() == splash.getString(R.string.download_done) })
            // The APK is expected in the cache dir under this name, byte for byte equal to the
            // served file.
            val apk = File(splash.cacheDir, "Dalsania_Live_2.0.apk")
            assertTrue(apk.readBytes().contentEquals(File("stubs/data/update/app.apk").readBytes()))
        } finally {
            server.stop()
        }
    }

    @Test
    fun aDownloadResumedFromAServerThatIgnoresTheRangeIsWrittenWhole() {
        val apk = File("stubs/data/update/app.apk").readBytes()
        // This server answers every request with the whole file (200), whatever range it asks for.
        val whole = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/app.apk") { it.sendResponseHeaders(200, apk.size.toLong()); it.responseBody.use { out -> out.write(apk) } }
            start()
        }
        val overlay = Files.createTempDirectory("stubs-overlay").toFile()
        // The copied appdata.json has its APK URL, written with {{base}}, replaced by this
        // server's address. The overlay dir is then listed ahead of stubs/data.
        File(overlay, "appdata.json").writeText(File("stubs/data-update/appdata.json").readText()
            .replace("{{base}}/update/app.apk", "http://127.0.0.1:${whole.address.port}/app.apk"))
        val server = Stand.start(overlay.path, "stubs/data")
        try {
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            val binding = splash.binding
            assertTrue(Stand.idleUntil { binding.updateLayout.visibility == View.VISIBLE })
            // Half of the file from a download that was cut off.
            val file = File(splash.cacheDir, "Dalsania_Live_2.0.apk").apply { writeBytes(apk.copyOf(apk.size / 2)) }
            binding.updateButton.performClick()
            assertTrue(Stand.idleUntil { binding.downloadText.text.toString() == splash.getString(R.string.download_done) })
            assertTrue(file.readBytes().contentEquals(apk))
        } finally {
            server.stop()
            // stop(0) shuts the JDK server down without waiting for open exchanges to finish.
            whole.stop(0)
            // Removes the temp overlay dir that holds the rewritten appdata.json.
            overlay.deleteRecursively()
        }
    }

    @Test
    fun serverDownShowsTheErrorText() {
        val server = Stand.start()
        // Stopping the server right after start leaves the app aimed at a port where nothing
        // listens, so its first request fails to connect.
        server.stop()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val error: TextView = splash.binding.errorLayout.errorTxt
        assertTrue(Stand.idleUntil { splash.binding.errorLayout.errorLyContainer.visibility == View.VISIBLE })
        // The error must be the http_failure string, and the progress bar must be hidden once the
        // error layout shows.
        assertEquals(splash.getString(R.string.http_failure), error.text.toString())
        assertEquals(View.GONE, splash.binding.progressBar.visibility)
    }
}
