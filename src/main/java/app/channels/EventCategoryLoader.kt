/*
 * Fetches the live events list and the event categories and passes both to
 * EventsViewModel.updateEvents. Kind 0 requests with CacheMode.WRITE and any other kind with
 * CacheMode.READ, which EventsViewModel uses after the first attempt throws.
 */
package app.channels

import app.models.Cat
import app.models.Channel
import com.drake.net.Get
import com.drake.net.cache.CacheMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import java.util.Locale

class EventCategoryLoader(
    private val viewModel: EventsViewModel,
    private val kind: Int
) {
    suspend fun load(scope: CoroutineScope) {
        if (kind == 0) {
            // Each request is awaited before the next starts, so the two run one after another. A
            // failure in either throws out of load before updateEvents runs.
            val events = scope.async(Dispatchers.IO + SupervisorJob()) { Get<List<Channel>>("live-events.json") { setCacheMode(CacheMode.WRITE) }.await() }.await()
            val fileName = "eventCats.json".lowercase(Locale.ROOT)
            val cats = scope.async(Dispatchers.IO + SupervisorJob()) { Get<List<Cat>>(fileName) { setCacheMode(CacheMode.WRITE) }.await() }.await()
            viewModel.updateEvents(events, cats)
        } else {
            val events = scope.async(Dispatchers.IO + SupervisorJob()) { Get<List<Channel>>("live-events.json") { setCacheMode(CacheMode.READ) }.await() }.await()
            val fileName = "eventCats.json".lowercase(Locale.ROOT)
            val cats = scope.async(Dispatchers.IO + SupervisorJob()) { Get<List<Cat>>(fileName) { setCacheMode(CacheMode.READ) }.await() }.await()
            viewModel.updateEvents(events, cats)
        }
    }
}
