/*
 * Passes each request the WebView loads or navigates to, with the same WebView, waiting
 * continuation and source, to StreamSourceRepository.dispatchRequest. It does not change the
 * WebView's default handling.
 */
package app.network

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.models.StreamUrl
import kotlinx.coroutines.CancellableContinuation

class InterceptingWebViewClient(
    private val controller: StreamSourceRepository,
    private val webView: WebView,
    private val continuation: CancellableContinuation<StreamUrl>,
    private val source: StreamUrl
) : WebViewClient() {

    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        StreamSourceRepository.dispatchRequest(controller, webView, continuation, source, request)
        // The default result adds no replacement response, so the page keeps loading.
        // dispatchRequest inspects the request separately on the main thread.
        return super.shouldInterceptRequest(view, request)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A null navigation request is skipped.
        request?.let {
            StreamSourceRepository.dispatchRequest(controller, webView, continuation, source, it)
        }
        return super.shouldOverrideUrlLoading(view, request)
    }
}
