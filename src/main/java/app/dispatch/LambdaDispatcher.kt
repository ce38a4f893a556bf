/*
 * Runs one of many small operations on a single untyped argument, chosen by an integer index that
 * is fixed at construction, so one class can serve as many different function values of type
 * (Any?) -> Any?. Each branch casts the argument to the type it needs (Resources, Module, Context,
 * NavDestination, View or UrlRequest). It then either returns a value derived from the argument,
 * or changes the argument and returns Unit or the call's result. An argument of the wrong type for
 * the chosen index makes the cast throw.
 */
package app.dispatch

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences
import android.content.res.Configuration
import android.content.res.Resources
import android.view.View
import app.ads.UnityAdsManager
import app.ads.ViewModelCreator
import app.channels.CategoryChannelsViewModel
import app.channels.FavoritesViewModel
import app.channels.PlaylistDetailViewModel
import app.channels.PlaylistsViewModel
import app.channels.RemoteConfigViewModel
import app.channels.SessionViewModel
import app.download.ResolveViewModel
import kotlinx.serialization.json.Json
import app.listeners.DefinitionLambda
import com.drake.net.cache.CacheMode
import com.drake.net.request.UrlRequest
import com.dalsania.live.di.MyDB
import okhttp3.CacheControl
import java.lang.ref.WeakReference
import org.koin.core.module.Module
import org.koin.androidx.viewmodel.dsl.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph

/**
 * index is never checked: any Int is accepted, and values without their own branch reach the final
 * else branch.
 */
class LambdaDispatcher(
    val index: Int,
) : (Any?) -> Any? {

    /**
     * The class holds no state besides index, so repeated calls with the same argument repeat the
     * same work.
     */
    override operator fun invoke(argument: Any?): Any? =
        when (index) {
            // Masking keeps only the night bits of uiMode. Night-yes gives true, while night-no or
            // undefined gives false.
            0 ->
                (argument as Resources).configuration.uiMode
                    .and(Configuration.UI_MODE_NIGHT_MASK)
                    .equals(Configuration.UI_MODE_NIGHT_YES)

            // Ignores the argument.
            1 -> true
            // Any non-null argument gives false.
            2 -> argument == null
            3 -> {
                // Registers the app's singletons and factories under the root scope.
                val module = argument as Module
                // The three singles are built once on first lookup, but the SharedPreferences
                // factory builds a new instance on every lookup.
                module.single<Json> { DefinitionLambda(2)(this, it) as Json }
                module.single<MyDB> { DefinitionLambda(3)(this, it) as MyDB }
                module.single<UnityAdsManager> { DefinitionLambda(4)(this, it) as UnityAdsManager }
                module.factory<SharedPreferences> { DefinitionLambda(5)(this, it) as SharedPreferences }
                module.viewModel<PlaylistDetailViewModel> { ViewModelCreator(0)(this, it) as PlaylistDetailViewModel }
                module.viewModel<CategoryChannelsViewModel> { ViewModelCreator(1)(this, it) as CategoryChannelsViewModel }
                module.viewModel<FavoritesViewModel> { ViewModelCreator(2)(this, it) as FavoritesViewModel }
                module.viewModel<PlaylistsViewModel> { ViewModelCreator(3)(this, it) as PlaylistsViewModel }
                module.viewModel<RemoteConfigViewModel> { ViewModelCreator(4)(this, it) as RemoteConfigViewModel }
                module.viewModel<SessionViewModel> { ViewModelCreator(5)(this, it) as SessionViewModel }
                module.viewModel<ResolveViewModel> { ViewModelCreator(6)(this, it) as ResolveViewModel }
                // Returns Unit so the registration branch still fits the (Any?) -> Any? shape.
                Unit
            }

            // Unwraps a single level only. Any Context that is not a ContextWrapper gives null.
            8 -> ((argument as Context) as? ContextWrapper)?.baseContext
            9 -> ((argument as Context) as? ContextWrapper)?.baseContext
            11 -> ((argument as Context) as? ContextWrapper)?.baseContext
            // This is a safe cast, so a wrapper around an Activity still gives null.
            12 -> (argument as Context) as? Activity
            // Gives null for a destination with no parent graph.
            13 ->
                (argument as NavDestination).parent
            // Gives null when the destination is not a graph, or when no node has the start
            // destination id.
            14 ->
                // For a graph, looks up the node of its start destination.
                (argument as NavDestination).let { it as? NavGraph }?.let { graph ->
                    graph.findNode(graph.startDestinationId)
                }
            // Gives null when the parent is not a View, as at the top of a view hierarchy.
            15 -> (argument as View).parent as? View
            // The tag may hold the controller directly or inside a WeakReference. A cleared
            // reference or any other tag gives null.
            16 ->
                when (val tag = (argument as View).getTag(androidx.navigation.R.id.nav_controller_view_tag)) {
                    is WeakReference<*> -> tag.get() as NavController?
                    is NavController -> tag
                    else -> null
                }

            // Forces a network response for this request. The branch returns Unit, not the
            // builder.
            17 -> {
                (argument as UrlRequest).okHttpRequest.cacheControl(CacheControl.FORCE_NETWORK)
                Unit
            }

            18 -> {
                (argument as UrlRequest).okHttpRequest.cacheControl(CacheControl.FORCE_NETWORK)
                Unit
            }

            // Both calls change the same request, and the header is set before the cache mode.
            19 -> {
                (argument as UrlRequest).setHeader("User-Agent", "Mozilla/5.0")
                (argument as UrlRequest).setCacheMode(CacheMode.REQUEST_THEN_READ)
                Unit
            }

            22 ->
                // The parent graph, but only when this destination is its start destination.
                (argument as NavDestination).let { entry ->
                    entry.parent?.takeIf { it.startDestinationId == entry.id }
                }

            // Example: a destination with id 5 whose parent has startDestinationId 5 returns that
            // parent. If the parent's start id is 7, the result is null.
            23 ->
                (argument as NavDestination).let { entry ->
                    entry.parent?.takeIf { it.startDestinationId == entry.id }
                }

            // Returns the Int id of the destination itself, not of its parent.
            24 -> (argument as NavDestination).id
            // Unlike the branches that return Unit, this one returns whatever setCacheMode
            // returns.
            25 -> (argument as UrlRequest).setCacheMode(CacheMode.WRITE)
            26 -> (argument as UrlRequest).setCacheMode(CacheMode.READ)
            27 -> (argument as UrlRequest).setCacheMode(CacheMode.WRITE)
            28 -> (argument as UrlRequest).setCacheMode(CacheMode.READ)
            29 -> (argument as UrlRequest).setCacheMode(CacheMode.WRITE)
            else -> (argument as UrlRequest).setCacheMode(CacheMode.WRITE)
        }
}
