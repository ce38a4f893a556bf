/*
 * Fetches the playlist text from the view model's path on the IO dispatcher, parses it there with
 * PlaylistParser, and publishes the items to playlistState wrapped in ReadyState.
 */
package app.channels

import app.ads.ReadyState
import com.drake.net.Get
import com.drake.net.cache.CacheMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class PlaylistLoadJob(private val viewModel: PlaylistDetailViewModel, private val mode: Int) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val endpoint = viewModel.path

        val result = scope.async(Dispatchers.IO + SupervisorJob()) {
            Get<String>(endpoint) {
                // Mode 0 fetches and writes the response to the cache; any other mode reads from
                // the cache.
                setCacheMode(if (mode == 0) CacheMode.WRITE else CacheMode.READ)
            }.await()
        }.await()

        val playlist = withContext(Dispatchers.IO) { PlaylistParser(result, viewModel).parse() }

        viewModel.playlistState.value = ReadyState(playlist)
    }

}
