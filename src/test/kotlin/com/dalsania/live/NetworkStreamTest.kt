/*
 * Drives the network-stream form from the drawer through several presses of Play: an empty URL, a
 * plain URL, an advanced entry with a referer header and a ClearKey licence, and URLs carrying
 * piped DRM options or a stray percent sign. Each press is checked through the intent MainActivity
 * starts, and twice that intent is fed to a real PlayerActivity to see which media item its player
 * loads. The stub server serves the media and is stopped in the finally block, while tearDown
 * resets Stand.
 */
package com.dalsania.live

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import androidx.media3.common.C
import androidx.media3.common.Player
import com.dalsania.live.ui.player.PlayerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The network-stream form (input_ly), opened from the drawer, with its listeners as the code gives
 * them (ActionClickListener 0, CheckedChangeListener 0, the DRM spinner).
 */
@RunWith(RobolectricTestRunner::class)
class NetworkStreamTest {
    @After
    fun tearDown() = Stand.tearDown()

    @Test
    fun playsTheEnteredUrlWithItsHeadersAndDrmAndRefusesAnEmptyOne() {
        val server = Stand.start()
        try {
            val main = Stand.openMain().get()
            // Each call runs the drawer item again and returns the newest dialog, so after a
            // dismiss it yields a fresh form.
            fun open(): AlertDialog {
                main.binding.navView.menu.performIdentifierAction(R.id.network_stream, 0)
                return ShadowDialog.getLatestDialog() as AlertDialog
            }
            var dialog = open()
            val urlInput = dialog.findViewById<EditText>(R.id.url_input)!!
            // The lambda reads the var dialog when it runs, so after dialog is reassigned it
            // presses Play on the reopened form.
            val play = { dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick() }

            while (shadowOf(main).nextStartedActivity != null) Unit // the splash's starts
            play()
            // An empty URL puts the error on the field, keeps the form open and starts nothing.
            assertEquals(main.getString(R.string.invalid_url), urlInput.error.toString())
            assertTrue(dialog.isShowing)
            assertNull(shadowOf(main).nextStartedActivity)

            val url = server.baseUrl() + "/media/sample.mp4"
            urlInput.setText(url)
            play()
            val intent: Intent = shadowOf(main).nextStartedActivity
            // getIntExtra falls back to 0, so 3 shows that the extra was set to that value.
            assertEquals(3, intent.getIntExtra("type", 0))
            val player = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
            // Passes once the player holds the typed URL and has reached ready or ended, within
            // the limit of 20 given to idleUntil.
            assertTrue(Stand.idleUntil(20) {
                player.playerController.player?.currentMediaItem?.localConfiguration?.uri.toString() == url &&
                    player.playerController.player!!.playbackState in listOf(Player.STATE_READY, Player.STATE_ENDED)
            })

            // Advanced: headers, the DRM type from the spinner and the licence field.
            dialog.findViewById<CheckBox>(R.id.adv)!!.isChecked = true
            assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.adv_container)!!.visibility)
            dialog.findViewById<EditText>(R.id.ref_input)!!.setText(server.baseUrl() + "/")
            dialog.findViewById<EditText>(R.id.licence_input)!!.setText(server.baseUrl() + "/lic")
            dialog.findViewById<Spinner>(R.id.spinner)!!.setSelection(2) // ClearKey
            // The condition is never true, so this only idles to the limit, letting the spinner's
            // selection callback run before Play reads it.
            Stand.idleUntil(1) { false }
            play()
            val drm: Intent = shadowOf(main).nextStartedActivity
            assertEquals(url, drm.getStringExtra("slug"))
            // Only the referer field was filled, so the headers map holds exactly that one entry.
            assertEquals(mapOf("Referer" to server.baseUrl() + "/"), drm.getSerializableExtra("headers"))
            val drmPlayer = Robolectric.buildActivity(PlayerActivity::class.java, drm).setup().get()
            assertTrue(Stand.idleUntil { drmPlayer.playerController.player?.currentMediaItem != null })
            // The spinner choice and the licence field end up in the media item's DRM
            // configuration.
            val config = drmPlayer.playerController.player!!.currentMediaItem!!.localConfiguration!!.drmConfiguration!!
            assertEquals(C.CLEARKEY_UUID, config.scheme)
            assertEquals(server.baseUrl() + "/lic", config.licenseUri.toString())
            // The inputs are remembered (pref "nsv") and come back when the form opens again.
            dialog.dismiss()
            dialog = open()
            // Reopening shows the values entered before the dismiss, with the advanced section
            // still open.
            assertEquals(url, dialog.findViewById<EditText>(R.id.url_input)!!.text.toString())
            assertEquals(server.baseUrl() + "/lic", dialog.findViewById<EditText>(R.id.licence_input)!!.text.toString())
            assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.adv_container)!!.visibility)
            // A scheme and licence after a pipe take the place of the spinner and the field.
            dialog.findViewById<EditText>(R.id.url_input)!!.setText("$url|drmScheme=widevine&drmLicense=${server.baseUrl()}/wv")
            play()
            val piped: Intent = shadowOf(main).nextStartedActivity
            // The slug keeps only the part before the pipe, while dt and dl carry the piped scheme
            // and licence.
            assertEquals(listOf(url, "widevine", server.baseUrl() + "/wv"), listOf("slug", "dt", "dl").map { piped.getStringExtra(it) })
            // A '%' that starts no escape cannot be decoded: the URL is taken as typed.
            dialog.findViewById<EditText>(R.id.url_input)!!.setText("$url?q=100%")
            play()
            // "100%" has nothing after the percent sign, so decoding fails and the slug is the
            // text as entered.
            assertEquals("$url?q=100%", shadowOf(main).nextStartedActivity.getStringExtra("slug"))
        } finally {
            server.stop()
        }
    }
}
