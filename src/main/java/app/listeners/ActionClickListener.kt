/*
 * Handles three unrelated kinds of click, chosen by kind, and casts the untyped first, second and
 * third arguments to whatever that branch needs. Kind 0 reads the stream-URL form, saves the
 * entered values, and, when advanced mode is on, pulls headers and DRM settings from the inputs or
 * from the URL itself before it opens the player. Kind 1 moves the splash-screen download along
 * according to the view model's current UI state. Any other kind opens a sponsor link.
 */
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
 * The meaning of first, second and third depends entirely on kind, and a wrong type only fails as
 * a ClassCastException when the click happens.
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
                // Positions used below: 0 is the URL, 1 the user agent, 2 the referer, 3 the
                // origin and 4 the DRM license; getOrNull yields null when the list is shorter.
                val inputValues: List<String?> = MainActivity.collectInputValues(binding)
                // Values are saved before the URL is checked, so an invalid URL is stored as well.
                activity.persistList(inputValues)
                var url = inputValues.getOrNull(0) ?: ""
                var userAgent: String?
                var referer: String?
                var origin: String?
                val drmLicense: String?
                if (binding.adv.isChecked) {
                    // Header and DRM inputs are read only in advanced mode; otherwise they are all
                    // set to null below.
                    userAgent = inputValues.getOrNull(1)
                    referer = inputValues.getOrNull(2)
                    origin = inputValues.getOrNull(3)
                    try {
                        // Decoding also turns '+' into a space. A '%' without two hex digits after
                        // it cannot be decoded, and the raw text is kept.
                        url = URLDecoder.decode(url, "UTF-8")
                    } catch (e: IllegalArgumentException) {
                    }
                    // DRM settings may follow the URL after a pipe: "url|drmScheme=...&drmLicense=..."
                    val stream: Triple<String, String?, String?> = if (!url.contains("|")) {
                        Triple(url, null, null)
                    } else {
                        val options = url.substringAfter("|")
                        if (options.contains("drmScheme=") && options.contains("drmLicense=")) {
                            val scheme = options.substringAfter("drmScheme=").substringBefore("&")
                            val license = options.substringAfter("drmLicense=").substringBefore("&")
                            Triple(url.substringBefore("|"), scheme, license)
                        } else {
                            Triple(url, null, null)
                        }
                    }
                    url = stream.first
                    // A scheme from the URL replaces the shared value; with none, the value from
                    // an earlier click or from the caller stays.
                    drmType.element = stream.second ?: drmType.element
                    // A license inside the URL takes precedence over the license input field.
                    drmLicense = stream.third ?: inputValues.getOrNull(4)
                } else {
                    drmLicense = null
                    userAgent = null
                    referer = null
                    origin = null
                }
                if (URLUtil.isValidUrl(url)) {
                    // Blank header values are dropped, so a referer of "  " sends no Referer
                    // header. When no header is left, null is passed instead of an empty map.
                    val headers = buildMap<String, String> {
                        if (referer != null) {
                            if (referer!!.isBlank()) {
                                referer = null
                            }
                            referer?.let { put("Referer", it) }
                        }
                        if (userAgent != null) {
                            if (userAgent!!.isBlank()) {
                                userAgent = null
                            }
                            userAgent?.let { put("User-Agent", it) }
                        }
                        if (origin != null) {
                            if (origin!!.isBlank()) {
                                origin = null
                            }
                            origin?.let { put("Origin", it) }
                        }
                    }
                    activity.openPlayer(
                        slug = url,
                        type = 3,
                        title = "",
                        headers = if (headers.isEmpty()) null else headers,
                        dl = drmLicense,
                        dt = drmType.element)
                    return
                }
                binding.urlInput.setError(activity.getString(NPFog.d(2132040614)))
            }
            1 -> {
                // When the shared ready flag is already set, the click skips the state check and
                // goes straight to the install-permission step.
                val isReady = first as Ref.BooleanRef
                val activity = second as SplashActivity
                val viewModelLazy = activity.viewModelLazy
                val checksum = third as String
                if (isReady.element) {
                    activity.checkInstallPermission()
                    return
                }
                val loadState = viewModelLazy.value.uiState.value
                when (loadState) {
                    // Loading or Error starts a download into the cache directory, but only when
                    // no earlier job is still active, so repeated taps do not start parallel
                    // downloads. ready is cleared before the new job starts.
                    LoadingState, ErrorState -> {
                        val viewModel = viewModelLazy.value
                        val file = File(activity.getCacheDir(), AppHelpers.buildApkFileName(activity))
                        val job = viewModel.job
                        if (job == null || !job.isActive) {
                            viewModel.ready = false
                            viewModel.job = CoroutineScope(Dispatchers.IO).launch {
                                DownloadTask(file, viewModel, checksum).run()
                            }
                        }
                    }
                    // Idle goes to the install-permission step, while Ready or an in-progress
                    // state calls retry() on the view model.
                    IdleState -> activity.checkInstallPermission()
                    ReadyState, is Progress -> viewModelLazy.value.retry()
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            else -> {
                val image = first as ShapeableImageView
                val sponsor = second as Sponsor
                val adsManager = third as UnityAdsManager
                val ctx = image.context
                // The link comes from sponsor.randomLink, using the ads manager's JSON parser.
                AppHelpers.openUrl(ctx, sponsor.randomLink(adsManager.jsonParser), true)
            }
        }
    }
}
