/*
 * Builds one of several view models for a Koin factory. invoke switches on kind and pulls each
 * constructor argument from the scope with get, so the branch decides which bindings must be
 * registered.
 */
package app.ads

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.SavedStateHandle
import app.channels.CategoryChannelsViewModel
import app.channels.FavoritesViewModel
import app.channels.PlaylistDetailViewModel
import app.channels.PlaylistsViewModel
import app.channels.RemoteConfigViewModel
import app.channels.SessionViewModel
import app.download.ResolveViewModel
import com.dalsania.live.di.MyDB
import kotlinx.serialization.json.Json
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * kind picks the view model this factory builds. Each branch resolves its dependencies from the scope
 * and ignores params.
 */
class ViewModelCreator(val kind: Int) : (Scope, ParametersHolder) -> Any {
    override fun invoke(origin: Scope, params: ParametersHolder): Any {
        return when (kind) {
            0 -> {
                // Each get resolves by the declared type, so these explicit type annotations
                // decide which Koin binding is looked up.
                val handle: SavedStateHandle = origin.get()
                val jsonParser: Json = origin.get()
                val db: MyDB = origin.get()
                PlaylistDetailViewModel(handle, jsonParser, db)
            }

            1 -> {
                val handle: SavedStateHandle = origin.get()
                val db: MyDB = origin.get()
                CategoryChannelsViewModel(handle, db)
            }

            2 -> {
                val db: MyDB = origin.get()
                FavoritesViewModel(db)
            }

            3 -> {
                val db: MyDB = origin.get()
                PlaylistsViewModel(db)
            }

            4 -> {
                val prefs: SharedPreferences = origin.get()
                RemoteConfigViewModel(prefs)
            }

            // There is no case 5. That value, like any other unlisted or negative kind, falls
            // through to the else branch and builds a SessionViewModel.
            6 -> {
                val prefs: SharedPreferences = origin.get()
                ResolveViewModel(prefs)
            }

            else -> {
                val handle: SavedStateHandle = origin.get()
                val application: Application = origin.get()
                SessionViewModel(handle, application)
            }
        }
    }
}
