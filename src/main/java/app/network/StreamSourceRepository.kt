/*
 * Keeps the source state of the player screen. refresh chooses a path by config.type: a direct
 * stream, the first playlist entry, or a network fetch of channel JSON. It publishes LoadingState,
 * then ReadyState or ErrorState, on stateFlow. sourceState combines that state with the selected
 * server index and resolves the chosen StreamUrl through ResolveSourceFunction. Type 2 loads a
 * hidden WebView until InterceptingWebViewClient and ManifestDeliveryTask spot a manifest request,
 * and types 4 and 6 go through PlaybackUrlResolver. refresh runs from init and again from load
 * whenever the slug changes.
 */
package app.network

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.webkit.MimeTypeMap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.ads.ErrorState
import app.ads.LoadingState
import app.ads.ReadyState
import app.ads.SourceState
import app.helpers.AppHelpers
import app.models.Channel
import app.models.ChannelItem
import app.models.PlaylistItem
import app.models.StreamUrl
import app.player.PlayerActivityArgs
import com.drake.net.Get
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.CacheControl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class StreamSourceRepository(
    val application: Application,
    private val scope: CoroutineScope,
    var config: PlayerActivityArgs
) {


    /**
     * Holds the channel state before server resolution. Each load path sets LoadingState first, so
     * servers and sourceState clear before new data arrives.
     */
    val stateFlow = MutableStateFlow<SourceState>(LoadingState)
    /**
     * Holds an index into the streamUrls of the current ReadyState. refresh resets it to
     * config.selected.
     */
    private val indexFlow = MutableStateFlow(config.selected)

    // The server names of the loaded channel, one chip each.
    val servers: LiveData<List<String>> = stateFlow.map { state ->
        if (state is ReadyState<*>) (state.data as ChannelItem).streamUrls.map { it.title } else emptyList()
    }.asLiveData()

    // Type 3 (a direct stream) fills the screen.
    val floating: LiveData<Boolean> = stateFlow.map { config.type == 3 }.asLiveData()

    /**
     * Gives a read-only view of indexFlow. Outside callers change it through selectServer.
     */
    val selectedServer: StateFlow<Int> = indexFlow

    /**
     * refresh resets this public flag to false.
     */
    var pending = false

    /**
     * Loading starts at construction, so scope must already accept launches when the object is
     * built.
     */
    init {
        refresh()
    }

    // ── Resolved source state ─────────────────────────────────────────────────

    fun sourceState(): LiveData<SourceState> = combine(
            stateFlow,
            indexFlow,
            ResolveSourceFunction(this)
        ).asLiveData()

    /**
     * Only sourceState resolves again for the new index. The channel is not fetched again.
     */
    fun selectServer(index: Int) {
        indexFlow.value = index
    }

    // ── Core loading logic ────────────────────────────────────────────────────

    fun refresh() {
        // The previous channel's state and index are cleared before the branch, so they never
        // linger while the new source loads.
        pending = false
        stateFlow.value = LoadingState
        indexFlow.value = config.selected

        // Type 3 is a direct stream and type 2 a playlist in config.related. Any other type
        // fetches channel files.
        when (config.type) {
            3 -> {
                // Single source given directly by the config
                val link = config.slug
                val drmType = config.dt
                val drmLicense = config.dl

                // A headers value that is not a Map gives null headers.
                val headers = config.headers as? Map<String, String>
                // Builds a DRM entry (type 1) only when both the licence and the DRM type are
                // present.
                val stream = if (drmLicense != null && drmType != null) {
                    // In the DRM case everything from the first "|" onward is cut off. For
                    // example, "a.mpd|k=v" becomes "a.mpd". The non-DRM branch keeps the link
                    // whole.
                    StreamUrl(
                        link = link.substringBefore("|"),
                        api = drmLicense,
                        headers = headers,
                        drmScheme = drmType,
                        type = 1
                    )
                } else {
                    StreamUrl(link = link, headers = headers)
                }
                // A direct stream has one server and no related channels.
                stateFlow.value = ReadyState(ChannelItem(
                    listOf<StreamUrl>(stream),
                    null
                ))
            }

            2 -> {
                // Use the playlist from the config and emit its first item
                val cached = getCachedList()
                // An empty or non-list playlist returns without emitting, so the state stays
                // LoadingState.
                val first  = cached.getOrNull(0) ?: return
                emitResult(first, cached)
            }

            else -> {
                // Otherwise load the sources in the background
                startFetch()
            }
        }
    }

    /**
     * Publishes LoadingState at once, then fetches on the IO dispatcher and writes the result from
     * there.
     */
    fun startFetch() {
        stateFlow.value = LoadingState
        scope.launch(Dispatchers.IO) {
            // Events (type above 0) read "channels/<slug>e.json" first and fall back to the plain
            // file; the other channels of the list become the related ones.
            val name = if (config.type > 0) "${config.slug}e" else config.slug
            // Keeps the Channel entries of config.related except the current one, comparing id as
            // a string with slug. For example, slug "12" drops the channel whose id is 12.
            // Non-Channel entries are skipped.
            val others = ArrayList<Channel>()
            for (item in config.related as? List<*> ?: emptyList<Any>()) {
                val channel = item as? Channel ?: continue
                if (channel.id.toString() != config.slug) others.add(channel)
            }
            // A null outcome means the event file failed and the plain file should be tried.
            var outcome: SourceState? = try {
                val list = coroutineScope {
                    // FORCE_NETWORK skips the HTTP cache, so each fetch reads the list from the
                    // server.
                    Get<List<StreamUrl>>("channels/$name.json") { setCacheControl(CacheControl.FORCE_NETWORK) }.await()
                }
                ReadyState(ChannelItem(list, others))
            } catch (e: Throwable) {
                // At type 0 the first file was already the plain one, so a failure is reported
                // instead of retried.
                if (config.type <= 0) ErrorState(AppHelpers.getErrorMessageRes(e)) else null
            }
            if (outcome == null) {
                // Fall back to the plain channel file; this fetch runs outside any try.
                val list = coroutineScope {
                    Get<List<StreamUrl>>("channels/${config.slug}.json") { setCacheControl(CacheControl.FORCE_NETWORK) }.await()
                }
                outcome = ReadyState(ChannelItem(list, others))
            }
            // This is the only assignment after the loading state, so observers see LoadingState
            // followed directly by the ready or error state.
            stateFlow.value = outcome
        }
    }

    /**
     * Anything in config.related other than an ArrayList gives an empty list.
     */
    fun getCachedList(): List<PlaylistItem> =
        try {
            (config.related as? ArrayList<PlaylistItem>) ?: emptyList()
        } catch (_: Exception) {
            emptyList()
        }

    /**
     * Turns the first playlist item into the only server and publishes it with the rest of the
     * playlist as related items.
     */
    fun emitResult(first: PlaylistItem, list: List<PlaylistItem>) {
        val streamUrls = listOf<StreamUrl>(
            StreamUrl(
                link    = first.link,
                api = first.drmLicense ?: "",
                drmScheme = first.drmScheme,
                headers = buildMap<String, String> {
                    // Only the headers the item sets are added, under lowercase names. An item
                    // with none gives an empty map, not null.
                    first.referrer?.let { put("referrer", it) }
                    first.origin?.let  { put("origin", it) }
                    first.userAgent?.let { put("user-agent", it) }
                    first.cookie?.let  { put("cookie", it) }
                },
                type    = if (first.drmLicense.isNullOrEmpty()) 0 else 1
            )
        )
        // filter uses equals, so every item equal to first is dropped. shuffled gives a new random
        // order on each call.
        val related = list.filter { it != first }.shuffled()
        stateFlow.value = ReadyState(ChannelItem(
            streamUrls,
            related
        ))
    }

    // ── Resolve a single StreamUrl type to a playable URL ────────────────────

    companion object {

        /**
         * Maps a StreamUrl to a playable one by type. Type 2 waits for the WebView to request a
         * manifest, types 4 and 6 use PlaybackUrlResolver, and every other type is returned
         * unchanged.
         */
        suspend fun resolveSource(
            controller: StreamSourceRepository,
            source: StreamUrl
        ): StreamUrl = when (source.type) {
            // If no manifest request appears within 10 000 ms, the wait is cancelled and the elvis
            // returns the unchanged source.
            2 -> withTimeoutOrNull(10_000L) {
                // The WebView is created and driven on the main thread.
                withContext(Dispatchers.Main) {
                    suspendCancellableCoroutine<StreamUrl> { continuation ->
                        val view = WebView(controller.application)
                        view.webChromeClient = WebChromeClient()
                        val settings = view.settings
                        // Autoplay without a gesture, JavaScript and DOM storage let a player page
                        // start requesting its stream without user input.
                        settings.mediaPlaybackRequiresUserGesture = false
                        settings.javaScriptEnabled = true
                        settings.domStorageEnabled = true
                        settings.cacheMode = WebSettings.LOAD_NO_CACHE
                        settings.loadWithOverviewMode = true
                        settings.useWideViewPort = true
                        settings.javaScriptCanOpenWindowsAutomatically = false
                        // The client's callbacks reach ManifestDeliveryTask through
                        // dispatchRequest, and that task resumes continuation with the first
                        // manifest URL it sees.
                        view.webViewClient = InterceptingWebViewClient(controller, view, continuation, source)
                        view.loadUrl(source.link)
                        // The page is dropped when the wait is cancelled (10 s timeout).
                        continuation.invokeOnCancellation {
                            // The handler posts to the main looper because the view must be
                            // stopped and destroyed on the main thread.
                            Handler(Looper.getMainLooper()).post { view.stopLoading(); view.destroy() }
                        }
                    }
                }
            } ?: source
            // Type 4 uses mode 0, which fills the api template and reads "playback_url" from the
            // JSON reply. Type 6 uses mode 1, which scrapes hlsManifestUrl from the page. Both
            // return the source unchanged on failure.
            4 -> withContext(Dispatchers.IO) { PlaybackUrlResolver(0, source).run { resolve() } }
            6 -> withContext(Dispatchers.IO) { PlaybackUrlResolver(1, source).run { resolve() } }

            else -> source
        }

        /**
         * Reads the URL, headers, extension and Content-Type of the request on the calling WebView
         * thread. It then posts a separate ManifestDeliveryTask for each request to the main
         * looper.
         */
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
            // Content-Type comes from the request's own headers. When it is absent, only the URL
            // and extension decide.
            val contentType = headers?.get("Content-Type")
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

    /**
     * A new config with the same slug is ignored, even if its type or other fields differ.
     * Otherwise it replaces config and refresh runs again.
     */
    fun load(newConfig: PlayerActivityArgs) {
        if (newConfig.slug == config.slug) return
        config = newConfig
        refresh()
    }
}
