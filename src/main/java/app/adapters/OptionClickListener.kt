package app.adapters

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import app.models.Channel
import app.models.M3UPlaylist
import app.channels.PlaylistSyncJob
import com.dalsania.live.ui.fragments.PlaylistsFragment
import kotlinx.coroutines.launch

/**
 * adapterType decides how adapter and item are cast. Types 0 and 1 expect a MatchListAdapter. Type 2
 * expects a PlaylistAdapter with a PlaylistViewHolder as item. Any other type expects a
 * PlaylistsFragment with an M3UPlaylist. A mismatch throws ClassCastException.
 */
class OptionClickListener(
    private val adapterType: Int,
    private val adapter: Any?,
    private val item: Any?,
) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, position: Int) {
        when (adapterType) {
            0 -> {
                adapter as MatchListAdapter
                dialog.dismiss()
                adapter.onEventClick?.invoke(item)
            }

            1 -> {
                adapter as MatchListAdapter
                dialog.dismiss()
                // position is the index of the dialog entry that was tapped. It is passed on as
                // the selected link.
                adapter.onLinkSelected.invoke(item as Channel, position)
            }

            2 -> {
                adapter as PlaylistAdapter
                item as PlaylistViewHolder
                dialog.dismiss()
                // The playlist is read from the current list when the click happens, not when the
                // dialog was built.
                val playlist = adapter.currentList[item.bindingAdapterPosition] as M3UPlaylist
                adapter.onPlaylistAction.invoke(playlist, true)
            }

            else -> {
                adapter as PlaylistsFragment
                item as M3UPlaylist
                val viewModel = adapter.viewModel
                with(viewModel) {
                    // The sync runs in viewModelScope, so it continues after the dialog closes and
                    // is cancelled together with the ViewModel.
                    viewModelScope.launch {
                        PlaylistSyncJob(viewModel, item, 1).invoke(this)
                    }
                }
                dialog.dismiss()
            }
        }
    }
}
