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
import java.io.File

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = Stand.tearDown()

    @Test
    fun splashLoadsAppDataAndOpensMainScreen() {
        val server = Stand.start()
        try {
            shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            assertTrue(Stand.idleUntil { shadowOf(splash).peekNextStartedActivity() != null })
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
        val server = Stand.start("stubs/data-update", "stubs/data")
        try {
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            val binding = splash.binding2
            assertTrue(Stand.idleUntil { binding.updateLayout.visibility == View.VISIBLE })
            assertEquals(View.GONE, binding.progressBar.visibility)
            binding.updateButton.performClick()
            assertTrue(Stand.idleUntil { binding.downloadText.text.toString() == splash.getString(R.string.download_done) })
            val apk = File(splash.cacheDir, "Dalsania_Live_2.0.apk")
            assertTrue(apk.readBytes().contentEquals(File("stubs/data/update/app.apk").readBytes()))
        } finally {
            server.stop()
        }
    }

    @Test
    fun serverDownShowsTheErrorText() {
        val server = Stand.start()
        server.stop()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val error: TextView = splash.binding2.errorLayout.errorTxt
        assertTrue(Stand.idleUntil { splash.binding2.errorLayout.errorLyContainer.visibility == View.VISIBLE })
        assertEquals(splash.getString(R.string.http_failure), error.text.toString())
        assertEquals(View.GONE, splash.binding2.progressBar.visibility)
    }
}
