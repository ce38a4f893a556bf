package app.player

import android.content.SharedPreferences
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import app.ads.DispatchLambda
import app.models.StreamUrl
import app.network.FileFallbackDataSource
import app.network.StreamSourceRepository
import com.dalsania.live.ui.player.DalsaNiaPlayerView

/**
 * Owns the ExoPlayer of one player view: builds it for a resolved StreamUrl (request headers,
 * DRM, the key rewrite of DispatchLambda 4) and releases it.
 */
class StreamPlayerController(
    val playerView: DalsaNiaPlayerView,
    val preferences: SharedPreferences,
    val repository: StreamSourceRepository,
) {
    var player: ExoPlayer? = null

    /** A disabled controller (a hidden floating window) keeps its next start in pendingJob. */
    var enabled = true
    var pendingJob: Runnable? = null

    private var current: StreamUrl? = null

    fun startPlayback(source: StreamUrl) {
        current = source
        if (!enabled) {
            pendingJob = Runnable {
                pendingJob = null
                startPlayback(source)
            }
            return
        }
        release()
        val headers = source.headers.orEmpty()
        val httpFactory = DefaultHttpDataSource.Factory()
            .setAllowCrossProtocolRedirects(true)
            .setDefaultRequestProperties(headers)
        headers.entries.firstOrNull { it.key.equals("user-agent", true) }?.let { httpFactory.setUserAgent(it.value) }
        val drmScheme = source.drmScheme.orEmpty().lowercase()
        val isDrm = source.type == 1 && (drmScheme.contains("widevine") || drmScheme.contains("clearkey"))
        // A type 1 source without a DRM scheme carries an HLS key: requests to the key URI (api)
        // are served from the given Base64 key.
        val keyRewrite = source.type == 1 && !isDrm && source.api.isNotEmpty()
        val dataSourceFactory = DataSource.Factory {
            if (keyRewrite) FileFallbackDataSource(
                httpFactory.createDataSource(),
                DispatchLambda(4, this, Pair(source.api, source.drmScheme.orEmpty()))
            ) else httpFactory.createDataSource()
        }
        val item = MediaItem.Builder().setUri(source.link)
        if (isDrm) {
            val uuid = if (drmScheme.contains("clearkey")) C.CLEARKEY_UUID else C.WIDEVINE_UUID
            item.setDrmConfiguration(
                MediaItem.DrmConfiguration.Builder(uuid)
                    .setLicenseUri(source.api)
                    .setLicenseRequestHeaders(headers)
                    .build()
            )
        }
        val exoPlayer = ExoPlayer.Builder(playerView.context)
            .setMediaSourceFactory(DefaultMediaSourceFactory(dataSourceFactory))
            .build()
        exoPlayer.addListener(PlayerEventListener(this))
        playerView.player = exoPlayer
        player = exoPlayer
        exoPlayer.setMediaItem(item.build())
        exoPlayer.prepare()
        exoPlayer.playWhenReady = true
    }

    /** Starts the last resolved source again; nothing happens before one arrived. */
    fun applyStreamResult() {
        current?.let { startPlayback(it) }
    }

    fun release() {
        player?.release()
        player = null
        playerView.player = null
    }
}
