/*
 * Helpers shared by the Robolectric tests. They start the StubServer and aim the app's
 * configuration at it, poll the paused main looper until a condition holds, and drive the splash
 * through to MainActivity. They also read the visible texts of screens and list rows. start or
 * pointAt must run before any activity is built, since the settings file and the remote_config
 * flag are only useful if the app reads them at launch. The text helpers walk view trees depth
 * first, so the texts come out in layout order.
 */
package com.dalsania.live

import android.content.Context
import android.os.Looper
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.io.File
import java.time.Duration

/**
 * Test helper: runs the stand-in server on a free port and points the remote config's api_url at
 * it (a settings file of its own), forcing the app to read the config again, as its "remote_config"
 * preference does. Also idles the main looper while background work finishes.
 */
object Stand {
    /**
     * Port 0 lets the system pick a free port, so tests never clash over a fixed one. The data
     * dirs are handed over in the order given.
     */
    fun start(vararg dataDirs: String = arrayOf("stubs/data")): StubServer {
        val server = StubServer.start(0, *dataDirs.map { File(it) }.toTypedArray())
        pointAt(server.baseUrl() + "/")
        return server
    }

    fun pointAt(apiUrl: String) {
        // Each call makes a new temp file, deleted when the JVM exits. The system property set
        // below is the same one StartApp reads for its settings.
        val settings = File.createTempFile("stubs-settings", ".properties").apply { deleteOnExit() }
        // The phone and the TV URL both point at the same server.
        settings.writeText("remote.api_url=$apiUrl\nremote.api_url_tv=$apiUrl\n")
        System.setProperty("stubs.settings", settings.path)
        // commit() writes synchronously, unlike apply(), so the flag is stored before the caller
        // goes on to build an activity.
        prefs().edit().putBoolean("remote_config", true).commit()
    }

    fun prefs() = RuntimeEnvironment.getApplication().getSharedPreferences("prefs", Context.MODE_PRIVATE)

    /** Idles the main looper for up to [seconds], until [done] holds. */
    fun idleUntil(seconds: Long = 10, done: () -> Boolean): Boolean {
        // The deadline is wall-clock time. idleFor advances the looper's clock by 50 ms and runs
        // what is due without waiting that long, so the 20 ms sleep is what gives background
        // threads real time to finish.
        val deadline = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // done is only checked after an idle, so even a condition that is already true costs
            // one round. Returning false at the deadline lets callers wrap this in assertTrue or
            // check.
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    /**
     * Runs the splash against the server at hand (it stores the app data in the prefs; the
     * notification permission is granted as a user would), then opens the main screen.
     */
    fun openMain(beforeMain: () -> Unit = {}): org.robolectric.android.controller.ActivityController<MainActivity> {
        val app = RuntimeEnvironment.getApplication()
        // Granting first means a splash that checks the permission need not ask for it.
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val splash = org.robolectric.Robolectric.buildActivity(com.dalsania.live.activities.SplashActivity::class.java).setup().get()
        check(idleUntil(30) {
            // Where the splash still asks for the notification permission, the user allows it.
            shadowOf(splash).lastRequestedPermission?.takeIf { it.requestCode == 101 }?.let { ask ->
                splash.onRequestPermissionsResult(101, ask.requestedPermissions, IntArray(ask.requestedPermissions.size))
            }
            // The splash counts as done once it has started an activity. peek leaves that intent
            // queued.
            shadowOf(splash).peekNextStartedActivity() != null
        }) {
            "the splash did not open the main screen: ${splash.configViewModel.status.value}, " +
                "api_url ${com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getString("api_url")}, " +
                "error \"${splash.binding.errorLayout.errorTxt.text}\", files ${splash.filesDir.path}"
        }
        // Clearing the queue keeps the splash's MainActivity intent out of later checks on started
        // activities.
        shadowOf(app).clearNextStartedActivities()
        // beforeMain runs after the splash has stored its data and before MainActivity is created.
        // A test can use it to change prefs or the server that the main screen will use.
        beforeMain()
        return org.robolectric.Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    /** The visible texts under [v], in order. */
    fun texts(v: android.view.View, out: MutableList<String> = mutableListOf()): List<String> {
        if (v.visibility == android.view.View.VISIBLE) {
            // Blank texts are skipped. A hidden view hides its whole subtree, because its children
            // are never visited.
            if (v is android.widget.TextView && !v.text.isNullOrBlank()) out += v.text.toString()
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        }
        return out
    }

    /** The current screen of the main screen's navigation, its list's texts, and the list row showing [text]. */
    fun screen(main: MainActivity) = main.navHostFragment.childFragmentManager.primaryNavigationFragment!!.requireView()
    /**
     * A screen without recycler_view gives an empty list instead of failing. Only the rows the
     * RecyclerView currently holds as children are read.
     */
    fun list(main: MainActivity) = screen(main).findViewById<androidx.recyclerview.widget.RecyclerView?>(R.id.recycler_view)?.let { texts(it) }.orEmpty()
    fun row(main: MainActivity, text: String): android.view.View {
        val rv = screen(main).findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
        // first throws NoSuchElementException when no current row shows text. Rows not laid out
        // are not children, so they can never match.
        return (0 until rv.childCount).map { rv.getChildAt(it) }.first { texts(it).contains(text) }
    }

    /** Koin is started by each test's Application; it is stopped after each test. */
    fun tearDown() {
        stopKoin()
    }
}
