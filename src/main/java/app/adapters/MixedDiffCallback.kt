/*
 * Diff rules for ListAdapters that hold Any, chosen by adapterType: 0 for Cat, 1 for a mix of
 * PlaylistItem and Channel, and any other value for M3UPlaylist. Identity is decided by title,
 * link or id, and content by equals. Only type 0 produces a payload. Types 0 and other cast
 * without checks, so an item of the wrong type throws ClassCastException.
 */
package app.adapters

import androidx.recyclerview.widget.DiffUtil
import app.models.Channel
import app.models.Cat
import app.models.M3UPlaylist
import app.models.PlaylistItem

class MixedDiffCallback(private val adapterType: Int) : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (adapterType) {
            0 -> {//Cat
                oldItem as Cat
                newItem as Cat
                oldItem.title == newItem.title
            }

            // A PlaylistItem and a Channel never count as the same item, so a switch between the
            // two is treated as a removal plus an insertion.
            1 -> {//PlaylistItem or Channel
                if (oldItem is PlaylistItem && newItem is PlaylistItem) {
                    oldItem.link == newItem.link
                } else if (oldItem is Channel && newItem is Channel) {
                    oldItem.id == newItem.id
                } else false
            }

            else -> {//M3UPlaylist
                oldItem as M3UPlaylist
                newItem as M3UPlaylist
                oldItem.id == newItem.id
            }
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (adapterType) {
            0 -> {//Cat
                oldItem as Cat
                newItem as Cat
                oldItem == newItem
            }

            1 -> {//PlaylistItem or Channel
                if (oldItem is PlaylistItem && newItem is PlaylistItem) {
                    oldItem == newItem
                } else if (oldItem is Channel && newItem is Channel) {
                    oldItem == newItem
                } else oldItem == newItem
            }

            else -> {//M3UPlaylist
                oldItem as M3UPlaylist
                newItem as M3UPlaylist
                oldItem == newItem
            }
        }
    }

    override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
        return when (adapterType) {
            0 -> {//Cat
                oldItem as Cat
                newItem as Cat
                // Only a flipped isChecked yields a payload, the new Cat, which CatAdapter binds
                // directly. Any other change returns null and gets a full rebind.
                if (oldItem.isChecked == newItem.isChecked) null
                else newItem
            }

            1 -> {//PlaylistItem or Channel
                // DiffUtil.ItemCallback's default returns null, so changes here always rebind in
                // full.
                super.getChangePayload(oldItem, newItem)
            }

            else -> {//M3UPlaylist
                super.getChangePayload(oldItem, newItem)
            }
        }
    }
}
