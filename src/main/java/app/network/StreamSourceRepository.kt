package app.network

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.webkit.MimeTypeMap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.lifecycle.b1
import androidx.lifecycle.h1_2
import androidx.lifecycle.j_2
import app.ads.LoadingState
import app.ads.ReadyState
import app.ads.SourceState
import app.live.coroutines.MultiCaseContinuation
import app.media.tasks.StateFlowMapper
import app.models.ChannelItem
import app.models.PlaylistItem
import app.models.StreamUrl
import app.player.PlayerActivityArgs
import app.work.SuspendBlock
import flows.SourceFlow
import image.ImageUtils
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow

class StreamSourceRepository(
    private val application: Application,
    private val scope: CoroutineScope,
    private var config: PlayerActivityArgs
) {


    private val stateFlow = MutableStateFlow<SourceState>(LoadingState)
    private val indexFlow = MutableStateFlow(config.selected)

    val liveState: j_2 = b1.a(StateFlowMapper(stateFlow, 16))

    private var pending = false

    init {
        // Needs stateFlow, indexFlow and pending already initialised. Declared above, so they run
        // first.
        refresh()
    }

    // ── Resolved source state ─────────────────────────────────────────────────

    fun sourceState(): j_2 = b1.a(
        h1_2(
            SourceFlow(stateFlow, this, 24, false),
            indexFlow,
            ResolveSourceFunction(this)
        )
    )

    // ── Core loading logic ────────────────────────────────────────────────────

    fun refresh() {
        // Every load restarts from LoadingState at the configured index.
        pending = false
        stateFlow.value = LoadingState
        indexFlow.value = config.selected

        when (config.type) {
            3 -> {
                // Single source given directly by the config
                val link = config.slug
                val token = config.drmToken
                val deepLink = config.deepLink

                // A non-map header value becomes null headers.
                val headers = config.headers as? Map<String, String>
                // Builds a DRM entry (type 1) only when both the deep link and the token are
                // present.
                val stream = if (deepLink != null && token != null) {
                    StreamUrl(
                        link = ff.m_2.j0(link, "|"),
                        deepLink = deepLink,
                        headers = headers,
                        drmScheme = token,
                        type = 1
                    )
                } else {
                    StreamUrl(link = link, headers = headers)
                }
                stateFlow.value = ReadyState(ChannelItem(
                    ImageUtils.singletonListOf<StreamUrl>(stream),
                    null
                ))
            }

            2 -> {
                // Use the playlist from the config and emit its first item
                val cached = getCachedList()
                // An empty playlist returns here and leaves the state at LoadingState.
                val first  = cached.getOrNull(0) ?: return
                emitResult(first, cached)
            }

            else -> {
                // Otherwise load the sources in the background
                startFetch()
            }
        }
    }

    private fun startFetch() {
        stateFlow.value = LoadingState
        scope.launch(Dispatchers.IO, block = SuspendBlock(this, null, 7))
    }

    private fun getCachedList(): List<PlaylistItem> =
        try {
            (config.playlist as? ArrayList<PlaylistItem>) ?: emptyList()
        } catch (_: Exception) {
            emptyList()
        }

    private fun emitResult(first: PlaylistItem, list: kotlin.collections.List<PlaylistItem>) {
        val streamUrl = ImageUtils.singletonListOf<StreamUrl>(
            StreamUrl(
                link    = first.link,
                deepLink = first.drmLicense ?: "",
                drmScheme = first.drmScheme,
                headers = buildMap<String, String> {
                    // Only non-null fields are added under lowercase names. No fields gives an
                    // empty map.
                    first.referrer?.let { put("referrer", it) }
                    first.origin?.let  { put("origin", it) }
                    first.userAgent?.let { put("user-agent", it) }
                    first.cookie?.let  { put("cookie", it) }
                },
                type    = if (first.drmLicense.isNullOrEmpty()) 0 else 1
            )
        )
        // filter uses equals, so every item equal to first is removed, duplicates included.
        val all = ImageUtils.shuffledCopy(list.filter { it != first })
        stateFlow.value = ReadyState(ChannelItem(
            streamUrl,
            all
        ))
    }

    // ── Resolve a single StreamUrl type to a playable URL ────────────────────

    companion object {

        suspend fun resolveSource(
            controller: StreamSourceRepository,
            source: StreamUrl
        ): StreamUrl = when (source.type) {
            // Waits at most 10,000 ms (10 s). On timeout the null result falls back to the
            // original source.
            2 -> withTimeoutOrNull(10_000L, MultiCaseContinuation(controller, source, null, 12, false)) as StreamUrl? ?: source
            // Types 4 and 6 differ only in resolver mode, and both run on IO.
            4 -> withContext(Dispatchers.IO) { PlaybackUrlResolver(0, source).run { resolve() } }
            6 -> withContext(Dispatchers.IO) { PlaybackUrlResolver(1, source).run { resolve() } }

            else -> source
        }

        fun dispatchRequest(
            repository: StreamSourceRepository,
            webView: WebView,
            continuation: CancellableContinuation<StreamUrl>,
            originalSource: StreamUrl,
            request: WebResourceRequest
        ) {
            val url = request.url.toString()
            val headers = request.requestHeaders
            val extension = MimeTypeMap.getFileExtensionFromUrl(url)
            // Read from the outgoing request headers, not the response.
            val contentType = headers?.get("Content-Type")
            // shouldInterceptRequest runs off the UI thread, so the check and any WebView calls
            // are posted to the main thread.
            Handler(Looper.getMainLooper()).post(
                ManifestDeliveryTask(
                    extension,
                    url,
                    repository,
                    contentType,
                    webView,
                    continuation,
                    request,
                    originalSource
                )
            )
        }
    }

    fun updateConfig(newConfig: PlayerActivityArgs) {
        // A config with the same slug is ignored, even if its other fields differ.
        if (newConfig.slug == config.slug) return
        config = newConfig
        refresh()
    }
}
