package app.network

import app.dispatch.LambdaDispatcher
import app.models.StreamUrl
import app.tasks.DeferredTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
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
                val url = source.api.replace("%s", ff.m_2.f0(source.link, "/"))
                val body = withContext(Dispatchers.IO, BackgroundWorkLambda(url, null, 0)) as String
                // getString throws when "playback_url" is absent, and runCatching turns that into
                // the unchanged source. Headers are dropped for the resolved link.
                source.copy(link = JSONObject(body).getString("playback_url"), headers = null)
            }.getOrDefault(source)
        }

        // Load the page and take the HLS manifest URL out of it
        else -> {
            try {
                val html = DeferredTask(
                    async(
                        Dispatchers.IO + SupervisorJob(),
                        block = ApiRequestLambda(source.link, LambdaDispatcher(19), null, 2)
                    )
                ).await() as String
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
