/*
 * Implements many small callbacks in one two-argument function object, picking the behaviour by
 * the integer tag fixed at construction and casting the captured object and both arguments to the
 * types that branch expects. Tags 0 and 1 find the next delimiter in a character sequence and
 * return its position and length, or null when none is left. Tags 2 to 7 handle item taps,
 * playlist actions, related-item picks in the player and floating-player fullscreen switches. Tags
 * 8 to 11, and any other tag, report a throwable into a view model state.
 */
package app.callbacks

import android.content.Intent
import androidx.lifecycle.viewModelScope
import app.ads.ErrorState
import app.ads.ReadyState
import app.channels.CategoryChannelsViewModel
import app.channels.EventsViewModel
import app.channels.PlaylistDetailViewModel
import app.channels.PlaylistsViewModel
import app.channels.RemoteConfigViewModel
import app.channels.SearchViewModel
import app.helpers.AppHelpers
import app.models.Channel
import app.models.M3UPlaylist
import app.models.PlaylistItem
import app.player.BasePlayerActivity
import com.dalsania.live.MainActivity
import com.dalsania.live.ui.fragments.ChannelsFragment
import com.dalsania.live.ui.fragments.LiveEventsFragment
import com.dalsania.live.ui.fragments.PlaylistFragment
import com.dalsania.live.ui.fragments.PlaylistsFragment
import com.dalsania.live.ui.player.FloatingPlayerActivity
import com.dalsania.live.ui.player.FloatingPlayerService
import kotlinx.coroutines.launch

/**
 * Two-argument callback that runs one of several behaviours, selected by [tag],
 * on the object it captured in [capturedFirst].
 */
class DispatchingCallback(
    val capturedFirst: Any?,
    val tag: Int,
) : (Any?, Any?) -> Any? {
    /**
     * Only tags 0 and 1 return a value of their own; every other branch ends at the final return,
     * which yields Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (tag) {
            0 -> {
                val chars      = capturedFirst        as CharArray
                val listOffset = p2                   as Int
                // Case-sensitive search for any of the captured characters from the offset on; a
                // hit is always one character long, so "a,b" with ',' and offset 0 gives (1, 1).
                val pos = (p1 as CharSequence).indexOfAny(chars, listOffset, false)
                return if (pos >= 0) Pair(pos, 1) else null
            }
            1 -> {
                val strs       = capturedFirst             as List<String>
                val listOffset = p2                        as Int
                val inputStr   = p1                        as CharSequence
                // A single delimiter takes a direct substring search, so no per-position scan is
                // needed.
                return if (strs.size == 1) {
                           val delimiter = strs[0]
                           val pos = inputStr.indexOf(delimiter, listOffset, false)
                           if (pos >= 0) Pair(pos, delimiter.length) else null
                       } else {
                           // Scan every start position for the first delimiter that matches there
                           val indices = listOffset.coerceAtLeast(0)..inputStr.length
                           var hit: Pair<Int, Int>? = null
                           for (i in indices) {
                               // At each position the first matching delimiter in list order wins,
                               // not the longest; with ["a", "ab"] on "xab" the result is (1, 1).
                               val d = strs.firstOrNull { inputStr.regionMatches(i, it, 0, it.length) }
                               if (d != null) { hit = Pair(i, d.length); break }
                           }
                           hit
                       }
            }
            2 -> {
                val f       = capturedFirst as ChannelsFragment
                val channel = p1 as Channel
                val selected = p2 as Int
                val act  = f.requireActivity() as MainActivity
                val id   = channel.id.toString()
                val title = channel.displayTitle()
                // Related channels come only from a loaded list: up to ten picked in random order,
                // else an empty list.
                val related = (f.viewModel.channelsState.value as? ReadyState<*>)
                    ?.let { (it.data as Iterable<Any>).shuffled().take(10) } ?: emptyList()
                act.openPlayer(
                    id, title = title, selected = selected,
                    related = related, adsLimit = channel.adsLimit
                )
            }
            3 -> {
                val f       = capturedFirst as LiveEventsFragment
                val channel = p1 as Channel
                val selected = p2 as Int
                val act  = f.requireActivity() as MainActivity
                val id   = channel.id.toString()
                val title = channel.displayTitle()
                // Same flow as the channels tap, but it passes 1 as the second argument and keeps
                // at most three related events.
                val related = (f.viewModel.eventsState.value as? ReadyState<*>)
                    ?.let { (it.data as Iterable<Any>).shuffled().take(3) } ?: emptyList()
                act.openPlayer(
                    id, 1, title, selected,
                    related, channel.adsLimit
                )
            }
            4 -> {
                val f = capturedFirst as PlaylistFragment
                val item = p1 as PlaylistItem
                val act  = f.requireActivity() as MainActivity
                // A null name turns into the text "null" here, while the title falls back to an
                // empty string.
                val id   = item.name.toString()
                val title = item.name ?: ""
                // The tapped item first, then up to nine other shuffled items
                val related: List<PlaylistItem> = (f.viewModel.combined.value as? ReadyState<*>)
                    ?.let { ready ->
                        val items = ready.data as List<PlaylistItem>
                        // With five loaded items, one of them tapped, this gives the tapped item
                        // followed by the other four in random order. Equal items are dropped from
                        // the rest, so the tapped one appears only once.
                        listOf(item) + items.filter { it != item }.shuffled().take(9)
                    } ?: emptyList()
                // Passes 2 as the second argument and always selects index 0, which is the tapped
                // item at the head of the related list.
                act.openPlayer(
                    id, 2,
                    title, 0, related
                )
            }
            5 -> {
                val frag    = capturedFirst          as PlaylistsFragment
                val playlist = p1                    as M3UPlaylist
                val delete   = p2                    as Boolean
                // True launches a sync of the playlist in the view model's scope, so it does not
                // block the caller; false opens the playlist.
                if (delete) {
                    val vm: PlaylistsViewModel = frag.viewModel
                    vm.viewModelScope.launch {
                        vm.syncPlaylist(playlist)
                    }
                } else {
                    frag.openPlaylist(false, playlist)
                }
            }
            6 -> {
                val activity = capturedFirst      as BasePlayerActivity
                val position = p2                 as Int
                // The related-items dialog is dismissed before the pick is handled, whatever the
                // item's type.
                activity.relatedDialogHandle?.invoke()
                when (p1) {
                    is Channel -> {
                        val id    = p1.id.toString()
                        val vm    = activity.stateViewModel
                        val title = p1.displayTitle()
                        // Picking the channel already playing changes nothing; otherwise the
                        // config is replaced and then refreshed, so the refresh sees the new slug.
                        if (id != vm.config.slug) {
                            vm.config = vm.config.copy(
                                slug     = id,
                                title    = title,
                                adsLimit = p1.adsLimit,
                                selected = position,
                            )
                            vm.refresh()
                        }
                    }
                    is PlaylistItem -> {
                        val item = p1
                        val vm   = activity.stateViewModel
                        val cached: List<PlaylistItem> = vm.getCachedList()
                        // Only an item equal to one in the cached list is played. The cached list
                        // goes along with it, and a miss is ignored.
                        val match = cached.firstOrNull { it == item }
                        if (match != null) {
                            vm.config = vm.config.copy(title = match.name ?: "")
                            vm.emitResult(match, cached)
                        }
                    }
                }
            }
            7 -> {
                val s         = capturedFirst      as FloatingPlayerService
                val action    = p1                 as String
                val sourceKey = p2                 as String
                val sessions = s.players
                val pinnedKeys = s.sessionIds.activeKeys
                when (action) {
                    "FLOATING_PLAYER_ENTER_FULLSCREEN" -> {
                        // Unpinning the source session comes first, so the exit branch can later
                        // tell which sessions to restore.
                        pinnedKeys.remove(sourceKey)
                        for (entry in sessions.values) {
                            // Every other session's view is detached; the source session is left
                            // alone here.
                            if (entry.key != sourceKey) entry.detachView()
                        }
                        val launchIntent = Intent(s, FloatingPlayerActivity::class.java).apply {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                            putExtra("key", sourceKey)
                        }
                        s.startActivity(launchIntent)
                    }
                    "FLOATING_PLAYER_EXIT_FULLSCREEN" -> {
                        // Re-pinning the source session makes it one of the sessions restored by
                        // the loop below.
                        pinnedKeys.add(sourceKey)
                        for (entry in sessions.values) {
                            // The not-attached check keeps a view from being added to the window
                            // manager a second time, and a missing binding means there is no view
                            // to add.
                            if (
                                entry.key in pinnedKeys &&
                                !entry.isAttached &&
                                entry.binding != null
                            ) {
                                entry.controller.apply {
                                    enabled = true
                                    val job = pendingJob
                                    // A pending job takes the place of applying the stream result;
                                    // only one of the two runs.
                                    if (job != null) job.run() else applyStreamResult()
                                }
                                // The view is added only after its controller has been enabled,
                                // and the session is marked attached right after.
                                entry.windowManager.addView(entry.binding.playerView, entry.params)
                                entry.isAttached = true
                            }
                        }
                    }
                    else -> Unit
                }
            }
            8 -> {
                val vm = capturedFirst as SearchViewModel
                val t  = p2  as Throwable
                t.printStackTrace()
                // Once results are loaded, a later error is only logged and does not replace them.
                if (vm.state.value !is ReadyState<*>)
                    vm.state.value =
                        ErrorState(AppHelpers.getErrorMessageRes(t))
            }
            9 -> {
                val vm = capturedFirst as CategoryChannelsViewModel
                val t = p2 as Throwable
                t.printStackTrace()
                // Same rule as the search branch: a loaded channel list is kept and the error is
                // only logged.
                if (vm.channelsState.value !is ReadyState<*>)
                    vm.channelsState.value = ErrorState(AppHelpers.getErrorMessageRes(t))
            }
            10 -> {
                val vm = capturedFirst as EventsViewModel
                val t = p2 as Throwable
                t.printStackTrace()
                // Same rule again for events: loaded events stay on screen.
                if (vm.eventsState.value !is ReadyState<*>)
                    vm.eventsState.value =
                        ErrorState(AppHelpers.getErrorMessageRes(t))
            }
            11 -> {
                val vm = capturedFirst as PlaylistDetailViewModel
                val t = p2 as Throwable
                t.printStackTrace()
                // Unlike the branches above, this one always replaces the playlist state with the
                // error.
                vm.playlistState.value =
                    ErrorState(AppHelpers.getErrorMessageRes(t))
            }
            else -> {
                // Every tag not matched above, including negative ones, ends up here, so the
                // captured object must then be this view model type.
                val vm = capturedFirst as RemoteConfigViewModel
                val t = p2 as Throwable
                t.printStackTrace()
                vm.mutableStatus.value =
                    ErrorState(AppHelpers.getErrorMessageRes(t))
            }
        }
        return Unit
    }
}
