/*
 * Groups ten unrelated click actions in one class, chosen by kind, with first and second cast to
 * what each branch expects. The actions are copying a donation address, opening URLs, routing
 * list-item clicks through the ads manager, toolbar up or drawer handling, and the player's lock
 * and mute toggles. A mismatch between kind and the argument types shows up only as a
 * ClassCastException on click.
 */
package app.listeners

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.SharedPreferences
import android.view.View
import android.widget.Toast
import androidx.drawerlayout.widget.DrawerLayout
import app.adapters.CategoryAdapter
import app.adapters.CategoryViewHolder
import app.adapters.CatAdapter
import app.adapters.CatViewHolder
import app.adapters.ChannelViewHolder
import app.adapters.EventViewHolder
import app.adapters.MatchListAdapter
import app.helpers.AppHelpers
import app.models.Cat
import app.models.Donate
import androidx.navigation.NavController
import androidx.navigation.ui.AppBarConfiguration
import app.navigation.NavigationTask
import com.dalsania.live.MainActivity
import com.dalsania.live.activities.SplashActivity
import com.dalsania.live.databinding.ExoPlayerControlViewBinding
import com.dalsania.live.databinding.NoticeTxtBinding
import com.dalsania.live.R
import com.dalsania.live.ui.player.DalsaNiaPlayerView
import kotlin.jvm.internal.Ref

class MultiClickListener(
    val kind: Int,
    val first: Any,
    val second: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = first as MainActivity
                val donate = second as Donate
                val systemService = activity.getSystemService(Context.CLIPBOARD_SERVICE)
                if (systemService != null) {
                    (systemService as ClipboardManager).setPrimaryClip(
                        ClipData.newPlainText("Donation Address", donate.donationAddress))
                    Toast.makeText(activity, "Address copied", Toast.LENGTH_SHORT).show()
                    return
                }
                throw NullPointerException("null cannot be cast to non-null type android.content.ClipboardManager")
            }
            1 -> {
                val activity = first as SplashActivity
                val url = second as String
                AppHelpers.openUrl(activity, url, true)
            }
            2 -> {
                val binding = first as NoticeTxtBinding
                val prefs = second as SharedPreferences
                val context = binding.root.context
                // When the "mu" preference is absent, the stored default URL is opened.
                AppHelpers.openUrl(context, prefs.getString("mu", "https://google.com")!!, true)
            }
            3 -> {
                val categoryAdapter = first as CategoryAdapter
                val viewHolder = second as CategoryViewHolder
                // The click does not navigate directly: it hands the ads manager the item view, a
                // placement key and a NavigationTask. Kinds 5 and 6 follow the same pattern with
                // their own keys.
                categoryAdapter.adsManager.showAdIfDue(viewHolder.itemView, "cats", NavigationTask(3, categoryAdapter, viewHolder))
            }
            4 -> {
                val catAdapter = first as CatAdapter
                val holder = second as CatViewHolder
                // bindingAdapterPosition is read at click time, so the title comes from the item's
                // current place in the list rather than its place when bound.
                catAdapter.onCatClick((catAdapter.currentList[holder.bindingAdapterPosition] as Cat).title)
            }
            5 -> {
                val adapter = first as MatchListAdapter
                val channelViewHolder = second as ChannelViewHolder
                adapter.adsManager.showAdIfDue(channelViewHolder.itemView, "channels", NavigationTask(4, adapter, channelViewHolder))
            }
            6 -> {
                val adapter = first as MatchListAdapter
                val eventViewHolder = second as EventViewHolder
                adapter.adsManager.showAdIfDue(eventViewHolder.itemView, "live_events", NavigationTask(5, adapter, eventViewHolder))
            }
            7 -> {
                val navController = first as NavController
                val configuration = second as AppBarConfiguration
                // With no drawer in configuration.openableLayout, the click always falls through
                // to navController.navigateUp().
                val drawer = configuration.openableLayout
                val entry = navController.currentBackStackEntry
                // At a top-level destination the drawer is opened instead of navigating up
                if (drawer != null && entry != null && configuration.isTopLevelDestination(entry.destination)) {
                    (drawer as DrawerLayout).open()
                    return
                }
                navController.navigateUp()
            }
            8 -> {
                val controls = first as ExoPlayerControlViewBinding
                val exoPlayerView = second as DalsaNiaPlayerView
                // The lock button's selected state holds the lock status: it is inverted and then
                // applied to the player view.
                val isLocked = !controls.exoLock.isSelected()
                controls.exoLock.setSelected(isLocked)
                exoPlayerView.setLock(isLocked)
            }
            else -> {
                val playerView = first as DalsaNiaPlayerView
                val isMuted = second as Ref.BooleanRef
                // With no player attached, nothing changes, not even the shared mute flag.
                // Otherwise volume switches between 0 and full, and the icon follows.
                playerView.getPlayer()?.let { player ->
                    isMuted.element = !isMuted.element
                    player.volume = if (isMuted.element) 0f else 1f
                    playerView.controllerBinding.exoMute.setImageResource(
                        if (isMuted.element) R.drawable.ic_volume_off else R.drawable.ic_volume_up
                    )
                }
            }
        }
    }
}
