/*
 * Fetches the list at the view model's fileName with the Net Get helper, then hands it to
 * updateChannels.
 */
package app.channels

import app.models.Channel
import com.drake.net.Get
import com.drake.net.cache.CacheMode
import kotlinx.coroutines.CoroutineScope

/** Loads the category's channel file: kind 0 from the network (and stores it), 1 from the cache. */
class ChannelsLoader(
    private val viewModel: CategoryChannelsViewModel,
    private val kind: Int
) {
    suspend fun load(scope: CoroutineScope) {
        val channels = scope.Get<List<Channel>>(viewModel.fileName) {
            setCacheMode(if (kind == 0) CacheMode.WRITE else CacheMode.READ)
        }.await()
        // Reached only when await returns; a failed request throws out of load before the view
        // model is touched.
        viewModel.updateChannels(channels)
    }
}
