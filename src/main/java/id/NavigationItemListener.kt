/*
 * Handles drawer item clicks for MainActivity. It closes the drawer first, then either opens a
 * dialog through the activity or navigates to the destination whose id equals the menu item's id.
 */
package id

import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.MenuItem
import androidx.core.view.GravityCompat
import app.listeners.MultiClickListener
import app.models.Donate
import coil.load
import com.dalsania.live.MainActivity
import com.dalsania.live.R
import com.dalsania.live.databinding.DonateDialogBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.navigation.NavigationView

/**
 * The drawer's items: donate shows the donation dialog (address, copy button, QR image),
 * multi_pip the floating-player setting, network_stream the network-stream form, the others open
 * their destination.
 */
class NavigationItemListener(
    val activity: MainActivity,
    val donation: Donate?,
    val prefs: SharedPreferences,
    val kind: Int
) : NavigationView.OnNavigationItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        activity.binding.drawerLayout.closeDrawer(GravityCompat.START)
        when (item.itemId) {
            // With no donation data the click does nothing, but it is still reported as handled.
            R.id.donate -> donation?.let { showDonateDialog(it) }
            R.id.multi_pip -> activity.showToggleDialog("hasFloatingPlayer", R.string.multi_pip, R.string.multi_float)
            R.id.network_stream -> activity.showNetworkStreamDialog()
            else -> activity.navController.navigate(item.itemId)
        }
        // Returning true marks the item as the selected one in the drawer.
        return true
    }

    private fun showDonateDialog(donate: Donate) {
        val binding = DonateDialogBinding.inflate(LayoutInflater.from(activity))
        // Built before the buttons are wired so the close and cancel lambdas can dismiss it.
        val dialog = MaterialAlertDialogBuilder(activity).setView(binding.root).create()
        binding.tvTitle.text = donate.title
        binding.tvDescription.text = donate.description
        binding.tvDonationAddress.text = donate.donationAddress
        // Coil loads the QR image asynchronously; the dialog shows without waiting for it.
        binding.imageQr.load(donate.qrLink)
        binding.btnCopyAddress.setOnClickListener(MultiClickListener(0, activity, donate))
        binding.btnClose.setOnClickListener { dialog.dismiss() }
        binding.btnCancel.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }
}
