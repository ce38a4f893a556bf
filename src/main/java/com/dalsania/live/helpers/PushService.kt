/*
 * Turns each incoming push message that carries a notification part into a posted system
 * notification. onMessageReceived makes sure the channel exists on API 26 and up, fills a builder
 * with the title and body, then, when the message names an image, waits for loadImage to fetch it
 * as a software bitmap and attaches it twice: as the small picture beside the text and as the
 * expanded picture. Each notification gets a fresh id from the clock.
 */
package com.dalsania.live.helpers

import android.app.NotificationChannel
import android.app.NotificationManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import androidx.core.app.NotificationCompat
import coil.imageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.dalsania.live.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.runBlocking

/**
 * Shows each push message as a notification: its title, its text and, when it names one, its
 * image (loaded with Coil).
 */
class PushService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        // Messages that carry only a data part have no notification part, so they end here and
        // nothing is shown.
        val notification = message.notification ?: return
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // From API 26 a notification needs a registered channel before it can be posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel with an id that already exists adds no second channel, so running
            // this on every message still leaves just the one.
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_HIGH))
        }
        val builder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(notification.title)
            .setContentText(notification.body)
            .setAutoCancel(true)
        // Messages arrive on a background thread, so the image load may block it.
        val image = notification.imageUrl?.let { runBlocking { loadImage(it.toString()) } }
        if (image != null) builder.setLargeIcon(image).setStyle(NotificationCompat.BigPictureStyle().bigPicture(image))
        // The id is the millisecond clock cut to an Int, so each message normally gets its own id
        // and stays beside the earlier ones rather than replacing them; two messages in the same
        // millisecond would share an id.
        manager.notify(System.currentTimeMillis().toInt(), builder.build())
    }

    /** A failed load gives null. Hardware bitmaps are off: a notification needs a software one. */
    suspend fun loadImage(url: String): Bitmap? {
        val request = ImageRequest.Builder(this).data(url).allowHardware(false).build()
        val result = imageLoader.execute(request)
        // Only a success is unpacked, and its drawable is taken as a BitmapDrawable; an error
        // result gives null, and the notification is then posted without a picture.
        return if (result is SuccessResult) (result.drawable as BitmapDrawable).bitmap else null
    }

    companion object {
        /**
         * Every push notification is posted to this one channel, so the id has to stay the same.
         */
        const val CHANNEL_ID = "push_channel"
    }
}
