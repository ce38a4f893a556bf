package app.network

import androidx.lifecycle.LifecycleObserver
import app.helpers.readAll
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import okio.blackholeSink
import okio.buffer

/**
 * The body is decoded as UTF-8 whatever charset the server declares.
 */
fun readUrlText(url: String): String =
    InputStreamReader((URL(url).openConnection() as HttpURLConnection).inputStream, Charsets.UTF_8).buffered().readAll()

fun DiskLruCache.trimJournal() {
    synchronized(this) {
        // Does nothing on an uninitialized or closed cache.
        if (!initialized || closed) return
        try {
            cleanupJournal()
        } catch (_: IOException) {
            // A cleanup failure is recorded, not thrown, and the rebuild check still runs.
            cleanupFailed = true
        }
        try {
            // Rebuilds only after 2000 redundant operations.
            if (redundantOpCount >= 2000) {
                rebuildJournal()
            }
        } catch (_: IOException) {
            rebuildFailed = true
            // Further journal writes are discarded after a failed rebuild.
            journalWriter = blackholeSink().buffer()
        }
    }
}

fun ObservedResource.dispose() {
    val pending = subscription
    if (pending != null) {
        val liveData = pending.liveData
        pending.job.cancel(null)
        when (val observer = pending.observer) {
            is LifecycleObserver -> liveData.removeObserver(observer)
        }
        liveData.removeObserver(pending)
    }
    // Cleared even when nothing was pending, so repeated calls are harmless.
    subscription = null
}
