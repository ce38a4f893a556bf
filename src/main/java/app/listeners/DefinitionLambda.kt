/*
 * Koin definition lambda whose kind selects what it builds from the scope; any kind other than 2,
 * 3 or 4 yields the private "prefs" SharedPreferences.
 */
package app.listeners

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.room.Room
import app.ads.UnityAdsManager
import com.dalsania.live.di.MyDB
import kotlinx.serialization.json.Json
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definitions of the app's module (LambdaDispatcher branch 3): 2 the JSON parser, 3 the
 * database, 4 the ads manager, 5 the app's preferences.
 */
class DefinitionLambda(val kind: Int) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return when (kind) {
            // ignoreUnknownKeys lets JSON with extra fields decode instead of throwing.
            2 -> Json { ignoreUnknownKeys = true }
            3 -> Room.databaseBuilder(scope.androidApplication(), MyDB::class.java, "MyDB").build()
            // Json and SharedPreferences are resolved from the same scope, so those definitions
            // must be registered there.
            4 -> UnityAdsManager(scope.androidApplication(), scope.get<Json>(), scope.get<SharedPreferences>())
            else -> scope.androidApplication().getSharedPreferences("prefs", Context.MODE_PRIVATE)
        }
    }
}
