/*
 * Checks that a Firebase messaging event handed to PushService posts exactly one notification with
 * the message's title and body, on PushService.CHANNEL_ID. When an image URL is given, the
 * notification carries a picture fetched from the StubServer. push builds the intent, starts the
 * service directly and polls the shadow NotificationManager. Each test then reads the
 * notification's extras. Koin is stopped after every test so that the next test's Application can
 * start it again.
 */
package com.dalsania.live

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import com.dalsania.live.helpers.PushService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val app = RuntimeEnvironment.getApplication()
    private val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @After
    fun tearDown() = Stand.tearDown()

    /** Hands the message to the service as Firebase does and waits for its notification. */
    private fun push(title: String, body: String, image: String?): Notification {
        // The explicit class sends the intent straight to PushService. The gcm.notification.*
        // extras carry the payload the way a Firebase notification message does.
        val intent = Intent("com.google.firebase.MESSAGING_EVENT").setClass(app, PushService::class.java)
            .putExtra("gcm.notification.title", title).putExtra("gcm.notification.body", body)
        if (image != null) intent.putExtra("gcm.notification.image", image)
        // The notification may be posted later than this call, which is why the next line polls
        // instead of asserting at once.
        Robolectric.buildService(PushService::class.java, intent).create().startCommand(0, 1)
        assertTrue(Stand.idleUntil { shadowOf(manager).allNotifications.isNotEmpty() })
        // single() also fails the test when more than one notification was posted, not only when
        // none was.
        return shadowOf(manager).allNotifications.single()
    }

    @Test
    fun pushShowsTheNotificationWithItsImage() {
        val server = Stand.start()
        try {
            val n = push("Match day", "Lions vs Tigers starts now", server.baseUrl() + "/img/push.png")
            assertEquals(PushService.CHANNEL_ID, n.channelId)
            assertEquals("Match day", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
            assertEquals("Lions vs Tigers starts now", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
            // The picture's size must match the served file exactly, so a placeholder or rescaled
            // bitmap fails the test.
            val picture = n.extras.getParcelable(Notification.EXTRA_PICTURE, Bitmap::class.java)!!
            // stubs/data/img/push.png is 64 x 32.
            assertEquals(64, picture.width)
            assertEquals(32, picture.height)
        } finally {
            server.stop()
        }
    }

    @Test
    fun pushWithoutImagePostsItWithout() {
        val n = push("News", "No picture", null)
        assertEquals("News", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        // With no image extra, the notification holds no picture value at all.
        assertNull(n.extras.get(Notification.EXTRA_PICTURE))
    }
}
