/*
 * Loads the home category list when created and serves it filtered by searchQuery. state holds the
 * unfiltered result and uiState derives the filtered view, so typing only updates searchQuery and
 * never triggers a reload.
 */
package app.channels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData

import app.ads.LoadingState
import app.ads.ReadyState
import app.ads.SourceState
import app.callbacks.DispatchingCallback
import app.models.Cat

import androidx.lifecycle.scopeNetLife

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

class SearchViewModel : ViewModel() {
    /**
     * Starts empty, and every title contains the empty string, so the first ready list is shown
     * whole.
     */
    val searchQuery = MutableStateFlow("")
    val state = MutableStateFlow<SourceState>(LoadingState)

    // The categories whose title holds the search query; other states pass through.
    val uiState = combine(state, searchQuery) { state, query ->
        if (state is ReadyState<*>) ReadyState((state.data as List<Cat>).filter { it.title.contains(query, ignoreCase = true) }) else state
    }.asLiveData()

    init {
        loadResults()
    }

    /**
     * Every call restarts from the loading state, so a reload clears old results for observers
     * before the job reports.
     */
    fun loadResults() {
        state.value = LoadingState
        // The follow-up job reads the cached copy when the network load fails.
        scopeNetLife {
            try {
                // If the cached read throws as well, catch passes that error to
                // DispatchingCallback kind 8.
                SearchLoadJob(this@SearchViewModel, 0)(this)
            } catch (e: Exception) {
                SearchLoadJob(this@SearchViewModel, 1)(this)
            }
        }.catch { DispatchingCallback(this@SearchViewModel, 8)(this, it) }
    }
}
