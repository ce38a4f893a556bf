/*
 * Runs the app from its launcher activity for a fixed time and reports what the last screen shows;
 * it prints and draws but asserts nothing. Each round idles the paused looper by 100 ms, then
 * builds whatever activity the current one started, so the app moves from screen to screen as it
 * would on a phone. Native graphics mode is what lets drawing the decor view produce real pixels.
 * The server is stopped in finally, even if a step throws.
 */
package com.dalsania.live

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLog
import stubserver.StubServer
import java.io.File
import java.time.Duration
import java.io.FileInputStream
import java.util.Properties

/**
 * The README's start command: starts the stand-in server on the port of stubs/settings.properties,
 * launches the app's launcher activity under Robolectric (which stands in for the phone), follows
 * the activities it starts, then prints the texts the screen shows and writes a PNG of it
 * (target/start-screen.png). Run with: mvn -B -o test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class StartApp {
    @Test
    fun start() {
        // The settings path comes from the stubs.settings property, falling back to
        // stubs/settings.properties. Only server.port is read, with 18080 as its default.
        val settings = Properties().apply { FileInputStream(System.getProperty("stubs.settings", "stubs/settings.properties")).use { load(it) } }
        ShadowLog.stream = System.out
        // Unlike Stand.start, this uses a fixed port and does not write a settings file or set the
        // remote_config preference.
        val server = StubServer.start(settings.getProperty("server.port", "18080").toInt(), File("stubs/data"))
        try {
            val context = RuntimeEnvironment.getApplication()
            // As if the user had allowed notifications before: the splash then opens the main screen.
            shadowOf(context).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
            // The !! fails if the manifest declares no launcher activity.
            val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
            // setup() runs the activity through create, start and resume, and makes it visible.
            var activity: Activity = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch).setup().get()
            // start.seconds sets how long the app is followed, 20 by default. The loop always runs
            // the whole period, even after the last screen is reached.
            val deadline = System.currentTimeMillis() + (System.getProperty("start.seconds", "20").toLong() * 1000)
            while (System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                // nextStartedActivity removes the intent from the queue, so each start is handled
                // only once.
                val next: Intent? = shadowOf(activity).nextStartedActivity
                // Only a start of a different activity class is followed. A start of the current
                // class is taken off the queue and ignored.
                if (next?.component != null && next.component!!.className != activity.javaClass.name) {
                    println("start: ${activity.javaClass.simpleName} opened ${next.component!!.shortClassName}")
                    activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
                }
                Thread.sleep(100)
            }
            // A last idle runs whatever is still queued before the view tree is read.
            shadowOf(Looper.getMainLooper()).idle()
            val root = activity.window.decorView
            println("start: the screen of ${activity.javaClass.simpleName} shows:")
            printTexts(root)
            // A decor view that was never laid out has size 0. In that case a 1080 x 1920 bitmap
            // is used so that drawing still works.
            val width = root.width.takeIf { it > 0 } ?: 1080
            val height = root.height.takeIf { it > 0 } ?: 1920
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val png = File("target/start-screen.png")
            // PNG is lossless, so the quality argument 100 has no effect.
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("start: wrote ${png.absolutePath} (${width}x$height)")
        } finally {
            server.stop()
        }
    }

    /**
     * Walks the tree the same way as Stand.texts, but prints each text indented instead of
     * collecting it.
     */
    private fun printTexts(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && !view.text.isNullOrBlank()) println("  " + view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
