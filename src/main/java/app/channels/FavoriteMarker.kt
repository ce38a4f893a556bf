/*
 * Kind 0 treats the channels as categories and copies each Cat, selected when its title equals the
 * argument. Other kinds set isFav on the channels and on the argument's PlaylistItems in place and
 * join them, channels first.
 */
package app.channels

import app.models.Cat
import app.models.Channel
import app.models.PlaylistItem

class FavoriteMarker(
    private val kind: Int,
    private val channels: List<Channel>,
    private val argument: Any?
) {
    suspend operator fun invoke(): Any {
        if (kind == 0) {
            val title = argument as String
            val categories = channels as List<Cat>
            // Marks the category whose title matches as the selected one.
            return categories.map { Cat(it.id, it.title, it.image, it.title == title, it.catLink) }
        } else {
            val favorites = argument as List<PlaylistItem>
            return buildList<Any> {
                addAll(channels.map { it.isFav = true; it })
                addAll(favorites.map { it.isFav = true; it })
            }
        }
    }
}
