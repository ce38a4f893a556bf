package app.channels

import app.network.ApiRequestLambda
import app.dispatch.LambdaDispatcher
import app.models.Cat
import app.models.Channel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import java.util.Locale

class EventCategoryLoader(
    private val viewModel: EventsViewModel,
    private val kind: Int
) {
    /**
     * Both kinds fetch categories from the same file. Only the event source and the request
     * variant differ.
     */
    suspend fun load(scope: CoroutineScope) {
        if (kind == 0) {
            // Each async is awaited at once, so events and categories load one after the other.
            // The SupervisorJob replaces the scope's Job, yet await still rethrows a failure.
            val events = scope.async(Dispatchers.IO + SupervisorJob()) { LambdaDispatcher(29).run() }.await() as List<Channel>
            val fileName = "eventCats.json".lowercase(Locale.ROOT)
            val cats = scope.async(Dispatchers.IO + SupervisorJob()) { ApiRequestLambda(fileName, AdStore(0), null, 5).run() }.await() as List<Cat>
            viewModel.updateEvents(events, cats)
        } else {
            val events = scope.async(Dispatchers.IO + SupervisorJob()) { AdStore(1).run() }.await() as List<Channel>
            val fileName = "eventCats.json".lowercase(Locale.ROOT)
            val cats = scope.async(Dispatchers.IO + SupervisorJob()) { ApiRequestLambda(fileName, AdStore(2), null, 6).run() }.await() as List<Cat>
            viewModel.updateEvents(events, cats)
        }
    }
}
