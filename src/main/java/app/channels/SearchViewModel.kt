package app.channels

import androidx.lifecycle.ViewModel

import app.ads.LoadingState
import app.ads.SourceState
import app.callbacks.DispatchingCallback

import com.drake.net.utils.scopeNetLife

import kotlinx.coroutines.flow.MutableStateFlow

class SearchViewModel : ViewModel() {
    val searchQuery = MutableStateFlow("")
    val state = MutableStateFlow<SourceState>(LoadingState)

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
                SearchLoadJob(this@SearchViewModel, 0)(this)
            } catch (e: Exception) {
                SearchLoadJob(this@SearchViewModel, 1)(this)
            }
        }.catch { DispatchingCallback(this@SearchViewModel, 8)(this, it) }
    }
}
