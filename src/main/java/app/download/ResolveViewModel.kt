/*
 * Shared state of the splash update download: one flow exposed read-only under two names, a byte
 * counter, and the running job that retry cancels.
 */
package app.download

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import app.base.AppGlobals
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import okhttp3.OkHttpClient
import java.util.Locale

/** Splash update download: its state, the bytes written so far and the running job. */
class ResolveViewModel(val prefs: SharedPreferences) : ViewModel() {
    var bytesDownloaded = 0L
    val state = MutableStateFlow<LoadState>(LoadingState)
    val uiState: StateFlow<LoadState> = state
    val progress: StateFlow<LoadState> = state
    /**
     * Lazy, so AppGlobals.httpClient is first read on first use rather than at construction.
     */
    val httpClient: Lazy<OkHttpClient> = lazy { AppGlobals.httpClient }
    var job: Job? = null
    var ready = false
    val isCancelled: Boolean get() = job?.isCancelled == true

    /**
     * Divides by 1048576, which is 1024 × 1024, and keeps two decimals with a dot: 5242880 bytes
     * gives "5.00 MB".
     */
    fun formatSize(bytes: Long): String = String.format(Locale.US, "%.2f MB", bytes / 1048576.0)

    /** Stops the running download; the next click resumes it from bytesDownloaded. */
    fun retry() {
        job?.cancel()
    }
}
