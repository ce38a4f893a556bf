package app.network

import app.models.StreamUrl
import com.drake.net.Get
import com.drake.net.cache.CacheMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal class PlaybackUrlResolver(
    private val mode: Int,
    private val source: StreamUrl
) {
    /**
     * Mode 0 fills an API template and mode 1 scrapes a page. Any failure returns the source
     * unchanged, so a StreamUrl always comes back.
     */
    suspend fun CoroutineScope.resolve(): StreamUrl = when (mode) {
        // Fill the source's template with the last path segment and read "playback_url" from the JSON reply
        0 -> {
            runCatching {
                // replace swaps every "%s" in the template, not just the first.
                val url = source.api.replace("%s", source.link.substringAfterLast("/"))
                val body = withContext(Dispatchers.IO) { readUrlText(url) }
                // getString throws when "playback_url" is absent, and runCatching turns that into
                // the unchanged source. Headers are dropped for the resolved link.
                source.copy(link = JSONObject(body).getString("playback_url"), headers = null)
            }.getOrDefault(source)
        }

        // Load the page and take the HLS manifest URL out of it
        else -> {
            try {
                val html = Get<String>(source.link) {
                    // A fixed browser User-Agent header and the REQUEST_THEN_READ mode.
                    addHeader("User-Agent", "Mozilla/5.0")
                    setCacheMode(CacheMode.REQUEST_THEN_READ)
                }.await()
                Regex("\"hlsManifestUrl\"\\s*:\\s*\"([^\"]+)")
                    .find(html)
                    ?.let { match ->
                        source.copy(
                            link = match.groupValues[1].replace("\\u0026", "&"),
                            headers = null
                        )
                    } ?: source
            } catch (e: Exception) {
                e.printStackTrace()
                source
            }
        }
    }
}
