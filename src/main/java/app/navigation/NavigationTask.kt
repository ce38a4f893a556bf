package app.navigation

import android.content.Context
import app.adapters.CategoryAdapter
import app.adapters.CategoryViewHolder
import app.adapters.ChannelViewHolder
import app.adapters.EventViewHolder
import app.adapters.MatchListAdapter
import app.models.Cat
import app.models.Channel

/**
 * Runs one of several deferred actions, selected by [kind], on [target] with [argument].
 */
class NavigationTask(
    @JvmField
    val kind: Int,
    @JvmField
    val target: Any?,
    @JvmField
    val argument: Any?,
) : () -> Unit {

    /**
     * Kind 3 is a category click, 4 a channel click and 5 an event click. Any other kind does
     * nothing.
     */
    override fun invoke() {
        when (kind) {
            3 -> {
                val adapter = target as CategoryAdapter
                val holder = argument as CategoryViewHolder
                val onClick = adapter.handler
                // The position is read at click time. The cast throws ClassCastException if the
                // item there is not a Cat.
                val item = adapter.currentList[holder.bindingAdapterPosition] as Cat
                onClick.invoke(item)
            }

            4 -> {
                val adapter = target as MatchListAdapter
                val holder = argument as ChannelViewHolder
                val item = adapter.currentList[holder.bindingAdapterPosition]
                if (item is Channel) {
                    val context: Context = holder.binding.root.context
                    // Channel items open the link chooser. Any other item goes to the handler with
                    // 0, and the current list is read again for it.
                    adapter.showLinkChooser(context, item)
                } else {
                    val handler = adapter.handler
                    val clicked = adapter.currentList[holder.bindingAdapterPosition]
                    handler.invoke(clicked as Any, 0)
                }
            }

            5 -> {
                val adapter = target as MatchListAdapter
                val holder = argument as EventViewHolder
                // Items that are not a Channel are ignored.
                val item = adapter.currentList[holder.bindingAdapterPosition]
                if (item is Channel) {
                    val context: Context = holder.binding.root.context
                    adapter.showLinkChooser(context, item)
                }
            }

        }
    }
}
