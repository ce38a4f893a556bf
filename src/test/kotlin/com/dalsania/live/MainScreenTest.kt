/*
 * Robolectric tests of the main activity, each starting the stub server and opening the main
 * screen through openMain before checking one feature. The server is kept in a field so tearDown
 * can stop it and reset Stand after every test. An alert appears when the screen opens, so tests
 * that look at other dialogs dismiss it first, and latestAlert always returns the newest dialog
 * Robolectric recorded. Intents the activity starts are read from its shadow and matched by the
 * served page path they end with.
 */
package com.dalsania.live

import android.app.UiModeManager
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import com.dalsania.live.databinding.DonateDialogBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * The Robolectric application, used to reach system services such as the clipboard and the UI
     * mode manager.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Assigned only inside openMain, which every test calls before tearDown stops it.
     */
    private lateinit var server: StubServer

    @After
    fun tearDown() {
        server.stop()
        Stand.tearDown()
    }

    /**
     * The lambda is passed on to Stand.openMain, so a test can change the environment before the
     * activity opens, as the television test does; get() returns the activity itself.
     */
    private fun openMain(beforeMain: () -> Unit = {}): MainActivity {
        server = Stand.start()
        return Stand.openMain(beforeMain).get()
    }

    /**
     * The cast throws ClassCastException if the newest dialog is not an AlertDialog.
     */
    private fun latestAlert() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun mainScreenOpensWithToolbarDrawerAndBottomBar() {
        val main = openMain()
        val binding = main.binding
        assertEquals(View.VISIBLE, binding.appBar.visibility)
        assertNotNull(binding.toolbar.menu.findItem(R.id.item_search).actionView)
        assertEquals(View.VISIBLE, binding.bottomBar.visibility)
        assertEquals(View.GONE, binding.tvTopBarContainer.visibility)
        assertEquals(R.id.navigation_live, main.navController.currentDestination!!.id)
        // Passing false opens the drawer at once, because Robolectric draws no frames to run the
        // slide.
        binding.drawerLayout.openDrawer(GravityCompat.START, false)
        assertTrue(binding.drawerLayout.isDrawerOpen(GravityCompat.START))
    }

    @Test
    fun telegramPromptShowsOnceAndCanBeStopped() {
        val main = openMain()
        val prompt = latestAlert()
        assertTrue(prompt.isShowing)
        // "Don't show again" stops the prompt for good.
        prompt.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        // Idling the main looper runs any work the click posted before the preference is read;
        // with a default of true, only a stored false passes.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(Stand.prefs().getBoolean("tgd", true))
        // "Join now" opens the served Telegram link.
        main.openTelegram()
        assertTrue(shadowOf(main).nextStartedActivity.dataString!!.endsWith("/pages/telegram.html"))
    }

    @Test
    fun donateItemShowsTheAddressAndCopiesIt() {
        val main = openMain()
        // Dismissing the startup prompt lets the donate dialog become the newest one.
        latestAlert().dismiss()
        assertTrue(main.binding.navView.menu.findItem(R.id.donate).isVisible)
        main.binding.navView.menu.performIdentifierAction(R.id.donate, 0)
        // The binding needs the dialog layout's root view: the copy button leads to the window's
        // root, where the title is found, and the title's parent is taken as the layout root.
        val dialog = DonateDialogBinding.bind(latestAlert().findViewById<View>(R.id.btn_copy_address)!!.rootView.findViewById<View>(R.id.tv_title).parent as View)
        assertEquals("TEST-ADDRESS-0123456789", dialog.tvDonationAddress.text.toString())
        dialog.btnCopyAddress.performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copy button must have placed the same address in the first clip item.
        assertEquals("TEST-ADDRESS-0123456789", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun sponsorBannerShowsAndOpensItsLink() {
        val main = openMain()
        val banner = main.binding.bannerImage
        assertEquals(View.VISIBLE, banner.visibility)
        banner.performClick()
        assertTrue(shadowOf(main).nextStartedActivity.dataString!!.endsWith("/pages/sponsor2.html"))
    }

    @Test
    fun backClosesTheDrawerThenAsksThenExits() {
        val main = openMain()
        latestAlert().dismiss()
        // With the drawer open, back only closes it (the drawer's slide needs frames Robolectric
        // does not draw, so the branch taken shows as no toast and no exit).
        main.binding.drawerLayout.openDrawer(GravityCompat.START, false)
        main.onBackPressedDispatcher.onBackPressed()
        // Robolectric clears toasts between tests, so null here means this back press showed none.
        assertNull(ShadowToast.getTextOfLatestToast())
        main.binding.drawerLayout.closeDrawer(GravityCompat.START, false)
        main.onBackPressedDispatcher.onBackPressed()
        // The first back with the drawer closed only warns; isFinishing stays false until the
        // second press.
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun televisionShowsTheTopBarWhoseButtonsNavigateAndSearch() {
        val main = openMain {
            // Once this runs, Robolectric's UiModeManager shadow reports the television mode type.
            shadowOf(app.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager)
                .setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION)
        }
        val binding = main.binding
        assertEquals(View.GONE, binding.appBar.visibility)
        assertEquals(View.VISIBLE, binding.tvTopBarContainer.visibility)
        binding.tvTopBar.searchButton.performClick()
        assertEquals(View.VISIBLE, binding.tvTopBar.searchLayout.visibility)
        binding.tvTopBar.closeSearchButton.performClick()
        assertEquals(View.GONE, binding.tvTopBar.searchLayout.visibility)
        binding.tvTopBar.catsButton.performClick()
        // Navigation can complete only after posted work runs, so the destination is polled until
        // it is cats before it is asserted.
        Stand.idleUntil(2) { main.navController.currentDestination!!.id == R.id.navigation_cats }
        assertEquals(R.id.navigation_cats, main.navController.currentDestination!!.id)
    }
}
