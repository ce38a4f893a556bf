/*
 * Runs on the main thread for one intercepted request and decides whether the request fetches a
 * stream manifest. If it does, it stops and destroys the WebView and resumes the waiting
 * coroutine. The resumed value is a copy of the source whose link is that URL and whose headers
 * are the request's headers.
 */
package app.network

import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.models.StreamUrl
import kotlinx.coroutines.CancellableContinuation

internal class ManifestDeliveryTask(
    private val extension: String?,
    private val url: String,
    repository: StreamSourceRepository,
    private val contentType: String?,
    private val webView: WebView,
    private val continuation: CancellableContinuation<StreamUrl>,
    private val request: WebResourceRequest,
    private val source: StreamUrl
) : Runnable {

    override fun run() {
        val isHlsOrDash = "m3u8" == extension
                || url.contains(".m3u8", false)
                || contentType != null && (contentType.contains("video", true)
                || contentType.contains("application/vnd.apple.mpegurl", true)
                || contentType.contains("application/dash+xml", true)
                || contentType.contains("application/octet-stream", true))

        if (isHlsOrDash) {
            webView.stopLoading()
            webView.destroy()
            // Several requests can match, and the timeout can cancel the wait first. The isActive
            // check lets the continuation be resumed at most once.
            if (continuation.isActive) {
                continuation.resumeWith(
                    Result.success(
                        source.copy(link = url, headers = request.requestHeaders)
                    )
                )
            }
        }
    }
}
