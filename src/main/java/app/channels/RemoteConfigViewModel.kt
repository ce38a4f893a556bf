/*
 * Fetches and activates Firebase Remote Config as soon as the view model is created and exposes
 * progress as status, which starts at LoadingState. A stored remote_config flag forces one fetch
 * with no minimum interval; otherwise the 12-hour interval applies. Success hands the config to
 * DispatchLambda kind 5, and failure goes to DispatchingCallback kind 12.
 */
package app.channels

import android.content.SharedPreferences

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.ads.LoadingState
import app.ads.ReadyState
import app.ads.SourceState
import app.callbacks.DispatchingCallback
import app.helpers.AppHelpers
import app.models.AppData
import app.ads.DispatchLambda

import com.drake.net.Get
import androidx.lifecycle.scopeNetLife
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

class RemoteConfigViewModel(sharedPreferences: SharedPreferences) : ViewModel() {
    var forceFetch = false
    val prefs: SharedPreferences = sharedPreferences
    /**
     * mutableStatus is the writable side; observers use status, which is the same object typed as
     * read-only.
     */
    val mutableStatus = MutableLiveData<SourceState>(LoadingState)
    val status: LiveData<SourceState> = this.mutableStatus

    init {
        // Runs once per view model instance; a later refresh has to call fetchConfig directly.
        fetchConfig()
    }

    fun fetchConfig() {
        // getInstance returns the default app's shared instance, so the settings applied below
        // affect every user of it in the process.
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val preferences = prefs
        val fetchInterval: Long
        // A pending forced refresh fetches once without the cache interval
        if (preferences.getBoolean("remote_config", false)) {
            // The flag is cleared before fetching, so the forced refresh is used once even if this
            // fetch fails.
            val editorEdit = preferences.edit()
            editorEdit.putBoolean("remote_config", false)
            // apply writes to disk asynchronously, but the in-memory preferences already read
            // false, so a second call right after sees no flag.
            editorEdit.apply()
            fetchInterval = 0L
        } else {
            // Without the flag, fetches are spaced 43200 seconds apart, which is 12 hours.
            fetchInterval = 43200L
        }

        // fetchInterval is only 0 or 43200 here.
        val settings = FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(fetchInterval).build()
        // The new interval is applied on the config executor.
        remoteConfig.setConfigSettingsAsync(settings)
        // Both outcomes are delivered on the main thread. On success the API URL is taken from
        // the config and the app data is loaded from it.
        remoteConfig.fetchAndActivate()
            .addOnSuccessListener { DispatchLambda(5, this, remoteConfig)(it) }
            .addOnFailureListener { DispatchingCallback(this, 12)(null, it) }
    }
}
