package app.listeners

import android.view.View
import android.webkit.URLUtil
import app.download.DownloadTask
import app.download.IdleState
import app.download.ErrorState
import app.download.LoadingState
import app.download.Progress
import app.download.ReadyState
import app.helpers.AppHelpers
import app.models.Sponsor
import app.ads.UnityAdsManager
import com.google.android.material.imageview.ShapeableImageView
import com.dalsania.live.MainActivity
import com.dalsania.live.activities.SplashActivity
import com.dalsania.live.databinding.InputLyBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import np.NPFog
import java.io.File
import java.net.URLDecoder
import kotlin.jvm.internal.Ref

/**
 * Kind 0 expects MainActivity, InputLyBinding and ObjectRef<String?>. Kind 1 expects BooleanRef,
 * SplashActivity and String. Other kinds expect ShapeableImageView, Sponsor and UnityAdsManager.
 */
class ActionClickListener(
    val first: Any,
    val second: Any,
    val third: Any,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = first as MainActivity
                val binding = second as InputLyBinding
                @Suppress("UNCHECKED_CAST")
                val drmType = third as Ref.ObjectRef<String?>
                val inputValues: List<String?> = MainActivity.collectInputValues(binding)
                // Inputs are saved before the URL is checked, so an invalid entry is still
                // persisted.
                activity.persistList(inputValues)
                // A missing first value becomes "", which fails isValidUrl and shows the field
                // error.
                var line = inputValues.getOrNull(0) ?: ""
                var line2: String?
                var line3: String?
                var line4: String?
                val str: String?
                if (binding.adv.isChecked) {
                    // Headers, DRM and license are read only in advanced mode. Otherwise all stay
                    // null and drmType keeps its prior value.
                    line2 = inputValues.getOrNull(1)
                    line3 = inputValues.getOrNull(2)
                    line4 = inputValues.getOrNull(3)
                    try {
                        // Decoding also turns '+' into a space. A '%' without two hex digits after
                        // it cannot be decoded, and the raw text is kept.
                        line = URLDecoder.decode(line, "UTF-8")
                    } catch (e: IllegalArgumentException) {
                    }
                    // DRM settings may follow the URL after a pipe: "url|drmScheme=...&drmLicense=..."
                    val stream: Triple<String, String?, String?> = if (!line.contains("|")) {
                        Triple(line, null, null)
                    } else {
                        val options = line.substringAfter("|")
                        if (options.contains("drmScheme=") && options.contains("drmLicense=")) {
                            val scheme = options.substringAfter("drmScheme=").substringBefore("&")
                            val license = options.substringAfter("drmLicense=").substringBefore("&")
                            Triple(line.substringBefore("|"), scheme, license)
                        } else {
                            Triple(line, null, null)
                        }
                    }
                    line = stream.first
                    // Without a parsed scheme, drmType keeps its previous value. Without a parsed
                    // license, the fifth input field is used.
                    drmType.element = stream.second ?: drmType.element
                    str = stream.third ?: inputValues.getOrNull(4)
                } else {
                    str = null
                    line2 = null
                    line3 = null
                    line4 = null
                }
                // Blank header fields are dropped. If none remain, null is passed instead of an
                // empty map.
                if (URLUtil.isValidUrl(line)) {
                    val build = buildMap<String, String> {
                        if (line3 != null) {
                            if (line3!!.isBlank()) {
                                line3 = null
                            }
                            line3?.let { line5 -> put("Referer", line5) }
                        }
                        if (line2 != null) {
                            if (line2!!.isBlank()) {
                                line2 = null
                            }
                            line2?.let { line6 -> put("User-Agent", line6) }
                        }
                        if (line4 != null) {
                            if (line4!!.isBlank()) {
                                line4 = null
                            }
                            line4?.let { line7 -> put("Origin", line7) }
                        }
                    }
                    activity.openPlayer(
                        slug = line,
                        type = 3,
                        title = "",
                        headers = if (build.isEmpty()) null else build,
                        dl = str,
                        dt = drmType.element)
                    return
                }
                binding.urlInput.setError(activity.getString(NPFog.d(2132040614)))
            }
            1 -> {
                val isReady = first as Ref.BooleanRef
                val activity = second as SplashActivity
                val viewModelLazy = activity.viewModelLazy
                val checksum = third as String
                // Once isReady is set, every click goes straight to the install-permission check.
                if (isReady.element) {
                    activity.checkInstallPermission()
                    return
                }
                val loadState = viewModelLazy.value.uiState.value
                when (loadState) {
                    LoadingState, ErrorState -> {
                        val resolveViewModel2 = viewModelLazy.value
                        val file = File(activity.getCacheDir(), AppHelpers.buildApkFileName(activity))
                        val job = resolveViewModel2.job
                        // A new download starts only when no job is active, so repeated clicks
                        // during a download do nothing. ready is reset before the launch.
                        if (job == null || !job.isActive) {
                            resolveViewModel2.ready = false
                            resolveViewModel2.job = CoroutineScope(Dispatchers.IO).launch {
                                DownloadTask(file, resolveViewModel2, checksum).run()
                            }
                        }
                    }
                    IdleState -> activity.checkInstallPermission()
                    // The else branch is reached only for a uiState value outside these five
                    // cases.
                    ReadyState, is Progress -> viewModelLazy.value.retry()
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            else -> {
                val image = first as ShapeableImageView
                val sponsor = second as Sponsor
                val adsManager = third as UnityAdsManager
                val ctx = image.context
                // The link comes from sponsor.randomLink, using the ads manager's jsonParser.
                AppHelpers.openUrl(ctx, sponsor.randomLink(adsManager.jsonParser), true)
            }
        }
    }
}
