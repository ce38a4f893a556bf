/*
 * Makes one attempt to fetch the cats.json category list through Net's Get, with the cache mode
 * chosen by kind.
 */
package app.channels

import app.ads.ReadyState
import app.models.Cat
import com.drake.net.Get
import com.drake.net.cache.CacheMode
import kotlinx.coroutines.CoroutineScope

/** Loads the home categories: kind 0 from the network (and stores them), 1 from the cache. */
class SearchLoadJob(private val viewModel: SearchViewModel, private val kind: Int) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val cats = scope.Get<List<Cat>>("cats.json") {
            setCacheMode(if (kind == 0) CacheMode.WRITE else CacheMode.READ)
        }.await()
        // An exception from await propagates to the caller before state changes.
        viewModel.state.value = ReadyState(cats)
    }
}
