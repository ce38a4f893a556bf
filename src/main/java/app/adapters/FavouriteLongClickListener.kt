/*
 * On a long press, asks the user to add the pressed playlist item or channel to favourites, or
 * remove it. Choosing Yes hands the item to OptionClickListener type 0, which dismisses the dialog
 * and calls the adapter's onEventClick with it.
 */
package app.adapters

import android.view.View
import app.helpers.AppHelpers
import app.listeners.DialogClickListener
import app.models.Channel
import app.models.PlaylistItem
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dalsania.live.R
import np.NPFog

class FavouriteLongClickListener(
    private val adapter: MatchListAdapter,
    private val holder: ChannelViewHolder,
) :
    View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        // Without onEventClick the press is not consumed and false is returned; an item of any
        // other type consumes the press without showing a dialog.
        if (adapter.onEventClick != null) {
            val item = adapter.currentList[holder.bindingAdapterPosition]
            val context = holder.binding.root.context
            val data = when (item) {
                is PlaylistItem -> {
                    item.isFav to item.name
                }

                is Channel -> {
                    item.isFav to item.title
                }

                else -> {
                    return true
                }
            }
            val isFavourite = data.first
            val name = data.second
            val builder = MaterialAlertDialogBuilder(context)
            // The wording follows the current flag: a favourite named X gives the title "Remove
            // Favourite" and the format argument "remove X from favourites".
            val action = if (isFavourite) "Remove" else "Add"
            builder.setTitle("$action Favourite")
            builder.setMessage(
                context.getString(
                    NPFog.d(2132040304),
                    "${action.lowercase()} $name ${if (isFavourite) "from" else "to"} favourites",
                )
            )
            builder.setPositiveButton(R.string.yes, OptionClickListener(0, adapter, item))
            builder.setNegativeButton(R.string.no, DialogClickListener(5))
            AppHelpers.showDialog(builder, false)
            return true
        }
        return false
    }
}
