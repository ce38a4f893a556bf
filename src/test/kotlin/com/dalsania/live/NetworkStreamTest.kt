package com.dalsania.live

import android.content.Intent
import android.util.Base64
import android.view.View
import androidx.media3.common.C
import androidx.media3.common.Player
import app.listeners.ActionClickListener
import app.listeners.CheckedChangeListener
import com.dalsania.live.databinding.InputLyBinding
import com.dalsania.live.ui.player.PlayerActivity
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
import kotlin.jvm.internal.Ref

/**
 * The network-stream form (input_ly) with its listeners as the code gives them (ActionClickListener 0,
 * CheckedChangeListener 0). Nothing in the app opens the form, so the test inflates it in the main screen.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkStreamTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = Stand.tearDown()

    @Test
    fun playsTheEnteredUrlWithItsHeadersAndDrmAndRefusesAnEmptyOne() {
        val server = Stand.start()
        try {
            val main = Stand.openMain().get()
            val form = InputLyBinding.inflate(main.layoutInflater)
            form.adv.setOnCheckedChangeListener(CheckedChangeListener(form, 0))
            val play = ActionClickListener(main, form, Ref.ObjectRef<String?>(), 0)

            while (shadowOf(main).nextStartedActivity != null) Unit // the splash's starts
            play.onClick(form.root)
            assertEquals(main.getString(R.string.invalid_url), form.urlInput.error.toString())
            assertNull(shadowOf(main).nextStartedActivity)

            val url = server.baseUrl() + "/media/sample.mp4"
            form.urlInput.setText(url)
            play.onClick(form.root)
            val intent: Intent = shadowOf(main).nextStartedActivity
            assertEquals(3, intent.getIntExtra("type", 0))
            val player = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
            assertTrue(Stand.idleUntil(20) {
                player.playerController.player?.currentMediaItem?.localConfiguration?.uri.toString() == url &&
                    player.playerController.player!!.playbackState in listOf(Player.STATE_READY, Player.STATE_ENDED)
            })

            // Advanced: headers, and the DRM scheme and licence after the pipe.
            form.adv.isChecked = true
            assertEquals(View.VISIBLE, form.advContainer.visibility)
            form.refInput.setText(server.baseUrl() + "/")
            form.urlInput.setText("$url|drmScheme=clearkey&drmLicense=${server.baseUrl()}/lic")
            play.onClick(form.root)
            val drm: Intent = shadowOf(main).nextStartedActivity
            assertEquals(url, drm.getStringExtra("slug"))
            assertEquals(mapOf("Referer" to server.baseUrl() + "/"), drm.getSerializableExtra("headers"))
            val drmPlayer = Robolectric.buildActivity(PlayerActivity::class.java, drm).setup().get()
            assertTrue(Stand.idleUntil { drmPlayer.playerController.player?.currentMediaItem != null })
            val config = drmPlayer.playerController.player!!.currentMediaItem!!.localConfiguration!!.drmConfiguration!!
            assertEquals(C.CLEARKEY_UUID, config.scheme)
            assertEquals(server.baseUrl() + "/lic", config.licenseUri.toString())
            // The inputs are remembered (pref "nsv", Base64 of their JSON).
            assertTrue(String(Base64.decode(Stand.prefs().getString("nsv", ""), 0)).contains("/lic"))
        } finally {
            server.stop()
        }
    }
}
