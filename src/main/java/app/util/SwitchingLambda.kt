/*
 * Reacts to one observed value in a way chosen by caseIndex, with captured holding the screen to
 * update. Case 2 drives the splash screen: a ready result is checked against the package name,
 * signing certificate hashes and files path, and only then are its rows saved and the app either
 * shows an update prompt or moves on. Case 8 updates the channel list with its loading, error and
 * empty views, and case 9 fills the favourites list. Any other caseIndex does nothing, and every
 * call returns Unit.
 */
package app.util

import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
import android.util.Base64
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.lifecycle.asLiveData
import app.ads.ErrorState
import app.ads.LoadingState
import app.ads.ReadyState
import app.ads.SourceState
import app.callbacks.ResultCallback
import observer.ObserverAdapter
import app.helpers.AppHelpers
import app.listeners.ActionClickListener
import app.listeners.MultiClickListener
import app.models.AppData
import com.dalsania.live.MainActivity
import com.dalsania.live.activities.SplashActivity
import com.dalsania.live.ui.fragments.ChannelsFragment
import com.dalsania.live.ui.fragments.FavFragment
import java.security.MessageDigest
import kotlin.jvm.internal.Ref
import org.koin.android.ext.android.get

class SwitchingLambda(
    val captured: Any?,
    val caseIndex: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            2 -> {
                val state = p1 as SourceState
                val activity: SplashActivity = captured as SplashActivity
                // Computed before the ready branch because the view updates at the end need it for
                // every state.
                val isError = state is ErrorState

                if (state is ReadyState<*>) {
                    val appData = state.data as AppData
                    // Set once the package, signature and path checks have passed
                    var verified = false

                    val packageName: String? = activity.getPackageName()
                    if ("com.dalsania.live" == packageName) {
                        val appSignature = appData.sig
                        val dataRow = appData.dataRows
                        // A missing or empty expected hash lets the signature check pass without
                        // reading any certificates.
                        val containsSig = if (!appSignature.isNullOrEmpty()) {
                            val hashes = ArrayList<String>()
                            val signatures: Array<Signature>? = try {
                                val sdkInt = SDK_INT
                                // From API 28 the signing-certificate flag is requested and
                                // signingInfo read; older releases fall back to the signatures
                                // field.
                                val packageInfo = activity.packageManager.getPackageInfo(
                                    activity.packageName,
                                    if (sdkInt >= Build.VERSION_CODES.P) {
                                        PackageManager.GET_SIGNING_CERTIFICATES
                                    } else {
                                        PackageManager.GET_SIGNATURES
                                    }
                                )
                                if (sdkInt >= Build.VERSION_CODES.P) {
                                    val info = packageInfo.signingInfo
                                    if (info != null) {
                                        // With several signers the current signer set is compared;
                                        // with one signer its whole certificate history is
                                        // compared, so a match against any earlier certificate's
                                        // hash also passes.
                                        if (info.hasMultipleSigners()) {
                                            info.apkContentsSigners
                                        } else {
                                            info.signingCertificateHistory
                                        }
                                    } else {
                                        emptyArray()
                                    }
                                } else {
                                    packageInfo.signatures
                                }
                            } catch (e: Exception) {
                                // Any failure while reading package info leaves no hashes, so a
                                // non-empty expected hash then fails to match.
                                emptyArray()
                            }
                            // Each certificate is hashed with the "SHA" digest and Base64-encoded;
                            // trim removes the line break that Base64.DEFAULT appends, which would
                            // otherwise prevent an exact match.
                            signatures?.forEach { signature ->
                                val digest = MessageDigest.getInstance("SHA")
                                digest.update(signature.toByteArray())
                                try {
                                    hashes.add(Base64.encodeToString(digest.digest(), Base64.DEFAULT).trim())
                                } catch (e: Exception) {
                                }
                            }
                            // The check passes only if one hash equals appData.sig exactly,
                            // including letter case.
                            hashes.filter { it.isNotEmpty() && it.isNotBlank() }
                                .toTypedArray()
                                .contains(appData.sig)
                        } else {
                            true
                        }

                        if (containsSig) {
                            val currentPath = activity.filesDir.path
                            // For example "/data/user/0/a.b.c/files" has two dots and passes,
                            // while a path with four or more dots, or containing "999", skips
                            // saving and navigation.
                            val dotCount = currentPath.count { it == '.' }
                            val isPathSuspicious = currentPath.contains("999") || dotCount > 3

                            if (!isPathSuspicious) {
                                // verified is set before the forbidden-apps call, so a false
                                // result there skips saving and navigation but still counts as
                                // verified.
                                verified = true
                                if (AppHelpers.checkForbiddenApps(activity)) {
                                    // Names are lowercased for lookup, so "Version" and "version"
                                    // both match; with duplicate names the last row wins.
                                    val info = dataRow.associateBy({ it.name.lowercase() }, { it.value })
                                    val preferences = activity.get<SharedPreferences>()

                                    with(preferences.edit()) {
                                        putString("ads", appData.ads)
                                        // Every row except version and ul is stored under its
                                        // trimmed name, with spaces turned into underscores and
                                        // then lowercased, so " Website Link" becomes
                                        // "website_link"; ads is stored alongside them.
                                        dataRow
                                            .filterNot {
                                                it.name.lowercase() == "version" ||
                                                it.name.lowercase() == "ul"
                                            }
                                            .forEach {
                                                putString(
                                                    it.name.trim().replace(" ", "_").lowercase(),
                                                    it.value
                                                )
                                            }
                                        apply()
                                    }

                                    // A missing version row throws NullPointerException and a
                                    // non-numeric one NumberFormatException before any navigation;
                                    // ul and website are required in the same way only on the
                                    // update path.
                                    val curVersion = info["version"]!!.toInt()
                                    // Values above 11 show the update screen; for example 12 does,
                                    // while 11 or lower continues towards the main screen.
                                    if (curVersion > 11) {
                                        val updateLink = info["ul"]!!
                                        val websiteLink = info["website"]!!

                                        val binding = activity.binding
                                        binding.progressBar.visibility = View.GONE
                                        binding.updateLayout.visibility = View.VISIBLE
                                        binding.websiteButton.setOnClickListener(
                                            MultiClickListener(1, activity, websiteLink)
                                        )
                                        // The same BooleanRef goes to the update button listener
                                        // and the progress callback, so a flag set by one is seen
                                        // by the other.
                                        val sharedRef = Ref.BooleanRef()
                                        binding.updateButton.setOnClickListener(
                                            ActionClickListener(sharedRef, activity, updateLink, 1)
                                        )
                                        // The progress flow is observed with the activity as
                                        // lifecycle owner, so updates stop once the activity is
                                        // destroyed.
                                        val progress = activity.viewModel.progress.asLiveData()
                                        val callback = ResultCallback(binding, sharedRef, activity, 0)
                                        progress.observe(activity, ObserverAdapter(callback, 0))
                                    } else {
                                        // From API 33 the main screen opens only when notification
                                        // permission is already granted; otherwise the request
                                        // with code 101 is made and this path ends.
                                        if (SDK_INT >= TIRAMISU) {
                                            if (ActivityCompat.checkSelfPermission(
                                                    activity, POST_NOTIFICATIONS
                                                ) != PackageManager.PERMISSION_GRANTED
                                            ) {
                                                ActivityCompat.requestPermissions(
                                                    activity, arrayOf(POST_NOTIFICATIONS), 101
                                                )
                                            } else {
                                                activity.startActivity(Intent(activity, MainActivity::class.java))
                                                activity.finish()
                                            }
                                        } else {
                                            activity.startActivity(Intent(activity, MainActivity::class.java))
                                            activity.finish()
                                        }
                                    }
                                }
                            }
                        }
                    }

                    if (!verified) {
                        appData.updateUrl!!
                    }
                }

                // These updates run for every state, including after the ready branch. The
                // progress bar shows only for a non-error state while the update layout is hidden,
                // so the update screen shown above keeps it hidden.
                val binding = activity.binding
                binding.progressBar.visibility =
                    if (!isError && binding.updateLayout.visibility != View.VISIBLE) View.VISIBLE else View.GONE
                // The error container is shown only for ErrorState, whose messageRes supplies the
                // text.
                binding.errorLayout.errorLyContainer.visibility = if (!isError) View.GONE else View.VISIBLE
                if (isError) {
                    activity.binding.errorLayout.errorTxt.setText((state as ErrorState).messageRes)
                }
            }


            8 -> {
                val fragment = captured as ChannelsFragment
                // state may be null here; a null value still reaches the refresh check below and
                // then fails at the non-null assertion.
                val state = p1 as SourceState?
                if (fragment.binding.root.isRefreshing) {
                    // This case only ever switches the swipe indicator off: it stays on while the
                    // state is LoadingState and stops at the first other state.
                    fragment.binding.root.isRefreshing = state is LoadingState
                }
                state!!
                val errorLayout = fragment.binding.errorLy
                val emptyView = errorLayout.emptyError
                val isRefreshing = fragment.binding.root.isRefreshing
                // The inner progress bar shows only for LoadingState without a pull refresh, so at
                // most one of the two loading indicators is visible.
                errorLayout.progressBar.visibility =
                    if (!isRefreshing && state is LoadingState) View.VISIBLE else View.GONE
                val isError = state is ErrorState
                errorLayout.errorLyContainer.visibility = if (isError) View.VISIBLE else View.GONE
                if (isError) {
                    errorLayout.errorTxt.setText((state as ErrorState).messageRes)
                }
                with(fragment) {
                    if (state is ReadyState<*>) {
                        // A plain list sets the empty view from its own size; any other data type
                        // leaves the empty view as it was.
                        when (val any = state.data) {
                            is List<*> -> with(emptyView) {
                                visibility = if (any.isNotEmpty()) {
                                    View.GONE
                                } else {
                                    View.VISIBLE
                                }
                            }

                            is Pair<*, *> -> with(emptyView) {
                                // For this result only its second part decides the empty view. If
                                // it is not a list, the view keeps its previous visibility.
                                val second = any.second
                                if (second is List<*>) {
                                    visibility = if (second.isNotEmpty()) {
                                        View.GONE
                                    } else {
                                        View.VISIBLE
                                    }
                                }
                            }

                            else -> null
                        }
                        // The adapter receives the pair's second part or the data itself; data
                        // that is not a list fails this cast.
                        channelAdapter.submitList((if (state.data is Pair<*, *>) state.data.second else state.data) as List<Nothing>)
                    }
                }
            }

            9 -> {
                // p1 must be a list; anything else fails the cast before any view changes.
                val favorites = p1 as List<*>
                with(captured as FavFragment) {
                    // The empty view shows exactly when the favourites list has no entries, and
                    // the same list then goes to the adapter.
                    binding.errorLy.emptyError.visibility =
                        if (favorites.isEmpty()) View.VISIBLE else View.GONE
                    adapter.submitList(favorites as List<Nothing>)
                }
            }
        }
        return Unit
    }
}
