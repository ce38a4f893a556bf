/*
 * Handles taps on a playlist row, using the action code fixed at construction. Code 0 opens the
 * playlist and code 1 runs its other action with false. Any other code shows a delete
 * confirmation, and its positive button passes the tap on to OptionClickListener with code 2.
 */
package app.adapters

import android.view.View
import app.models.M3UPlaylist
import app.helpers.AppHelpers
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dalsania.live.R
import np.NPFog

internal class ItemActionListener(private val adapter: PlaylistAdapter, private val holder: PlaylistViewHolder, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            // The playlist is looked up by the holder's adapter position when the tap happens, not
            // bound in advance, so it matches whatever row the holder shows at that moment.
            0 -> adapter.onPlaylistClick(adapter.currentList[holder.bindingAdapterPosition] as M3UPlaylist)
            1 -> adapter.onPlaylistAction(adapter.currentList[holder.bindingAdapterPosition] as M3UPlaylist, false)
            else -> {
                val builder = MaterialAlertDialogBuilder(holder.itemView.context)
                builder.setTitle(R.string.delete)
                val message = holder.itemView.context.getString(NPFog.d(2132040304), "Delete Playlist")
                builder.setMessage(message)
                // The delete itself happens only through this listener, so cancelling the dialog
                // leaves the list unchanged.
                builder.setPositiveButton(R.string.delete, OptionClickListener(2, adapter, holder))
                builder.setNegativeButton(R.string.cancel) { dialog, _ ->
                    dialog.dismiss()
                }
                AppHelpers.showDialog(builder, false)
            }
        }
    }

    /**
     * The two-argument form always builds the delete-confirmation listener, with action 2.
     */
    constructor(holder: PlaylistViewHolder, adapter: PlaylistAdapter) : this(adapter, holder, 2)
}
