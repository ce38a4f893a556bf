package app.dispatch

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences
import android.content.res.Configuration
import android.content.res.Resources
import android.view.View
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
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
import app.navigation.NavBackEntry
import com.drake.net.cache.CacheMode
import com.drake.net.request.UrlRequest
import app.viewmodels.DefaultViewModel
import app.viewmodels.SavedStateViewModel
import com.dalsania.live.R
import com.dalsania.live.di.MyDB
import okhttp3.CacheControl
import reflect.DeclarationType
import reflect.TypeResolver
import java.lang.ref.WeakReference
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier
import org.koin.core.registry.ScopeRegistry

/**
 * Function object whose behavior is chosen by index; each branch casts the argument to the type it
 * expects, so passing any other type throws ClassCastException.
 */
class LambdaDispatcher(
    val index: Int,
) : (Any?) -> Any? {

    override operator fun invoke(p1: Any?): Any? =
        when (index) {
            // True only in night mode: for example a uiMode of UI_MODE_NIGHT_YES |
            // UI_MODE_TYPE_NORMAL masks down to UI_MODE_NIGHT_YES, while UI_MODE_NIGHT_NO or
            // UI_MODE_NIGHT_UNDEFINED give false.
            0 ->
                (p1 as Resources).configuration.uiMode
                    .and(Configuration.UI_MODE_NIGHT_MASK)
                    .equals(Configuration.UI_MODE_NIGHT_YES)

            1 -> true
            // True only when the argument is null.
            2 -> p1.equals(null)
            3 -> {
                // Registers the app's singletons and factories under the root scope.
                val module = p1 as Module
                val rootKey: Qualifier = ScopeRegistry.rootScopeQualifier
                // JsonParser, MyDB and UnityAdsManager use singleton bindings; SharedPreferences
                // and every view model use factory bindings.
                module.indexPrimaryType(
                    SingleInstanceFactory(
                        BeanDefinition(rootKey, Json::class, null, DefinitionLambda(2), Kind.Singleton, emptyList())
                    )
                )
                module.indexPrimaryType(
                    SingleInstanceFactory(
                        BeanDefinition(rootKey, MyDB::class, null, DefinitionLambda(3), Kind.Singleton, emptyList())
                    )
                )
                module.indexPrimaryType(
                    SingleInstanceFactory(
                        BeanDefinition(rootKey, UnityAdsManager::class, null, DefinitionLambda(4), Kind.Singleton, emptyList())
                    )
                )
                module.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(rootKey, SharedPreferences::class, null, DefinitionLambda(5), Kind.Factory, emptyList())
                    )
                )
                module.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(rootKey, PlaylistDetailViewModel::class, null, ViewModelCreator(0), Kind.Factory, emptyList())
                    )
                )
                module.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(rootKey, CategoryChannelsViewModel::class, null, ViewModelCreator(1), Kind.Factory, emptyList())
                    )
                )
                module.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(rootKey, FavoritesViewModel::class, null, ViewModelCreator(2), Kind.Factory, emptyList())
                    )
                )
                module.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(rootKey, PlaylistsViewModel::class, null, ViewModelCreator(3), Kind.Factory, emptyList())
                    )
                )
                module.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(rootKey, RemoteConfigViewModel::class, null, ViewModelCreator(4), Kind.Factory, emptyList())
                    )
                )
                module.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(rootKey, SessionViewModel::class, null, ViewModelCreator(5), Kind.Factory, emptyList())
                    )
                )
                module.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(rootKey, ResolveViewModel::class, null, ViewModelCreator(6), Kind.Factory, emptyList())
                    )
                )
                Unit
            }

            7 -> TypeResolver.resolve(p1 as DeclarationType)
            // Unwraps one ContextWrapper layer; null when the context is not a wrapper.
            8 -> ((p1 as Context) as? ContextWrapper)?.baseContext
            9 -> ((p1 as Context) as? ContextWrapper)?.baseContext
            10 -> n4.n_2()
            11 -> ((p1 as Context) as? ContextWrapper)?.baseContext
            // Null when the context is not an Activity.
            12 -> (p1 as Context) as? Activity
            13 ->
                (p1 as NavBackEntry).graph
            14 ->
                // For a graph, looks up the node of its start destination.
                (p1 as NavBackEntry).let { it as? n4.w_2 }?.let { graph ->
                    graph.findNode(graph.start.id)
                }
            // Null at the top of the hierarchy, where the parent is not a View.
            15 -> (p1 as View).parent as? View
            // The tag may hold the controller directly or through a WeakReference; a cleared
            // reference yields null.
            16 ->
                when (val obj = (p1 as View).getTag(R.id.nav_controller_view_tag)) {
                    is WeakReference<*> -> obj.get() as n4.y_2?
                    is n4.y_2 -> obj
                    else -> null
                }

            17 -> {
                (p1 as UrlRequest).okHttpRequest.cacheControl(CacheControl.FORCE_NETWORK)
                Unit
            }

            18 -> {
                (p1 as UrlRequest).okHttpRequest.cacheControl(CacheControl.FORCE_NETWORK)
                Unit
            }

            // Sends a fixed browser User-Agent header and uses REQUEST_THEN_READ mode.
            19 -> {
                (p1 as UrlRequest).setHeader("User-Agent", "Mozilla/5.0")
                (p1 as UrlRequest).setCacheMode(CacheMode.REQUEST_THEN_READ)
                Unit
            }

            20 -> DefaultViewModel()
            // The SavedStateHandle is built from the CreationExtras supplied by the caller.
            21 -> SavedStateViewModel((p1 as CreationExtras).createSavedStateHandle())
            22 ->
                // The parent graph, but only when this destination is its start destination.
                (p1 as NavBackEntry).let { entry ->
                    entry.graph?.takeIf { it.start.id == entry.destination.id }
                }

            // Same lookup as branch 22.
            23 ->
                (p1 as NavBackEntry).let { entry ->
                    entry.graph?.takeIf { it.start.id == entry.destination.id }
                }

            24 -> (p1 as NavBackEntry).destination.id
            25 -> (p1 as UrlRequest).setCacheMode(CacheMode.WRITE)
            26 -> (p1 as UrlRequest).setCacheMode(CacheMode.READ)
            27 -> (p1 as UrlRequest).setCacheMode(CacheMode.WRITE)
            28 -> (p1 as UrlRequest).setCacheMode(CacheMode.READ)
            // Any index not listed above, including negative ones, also sets WRITE mode.
            29 -> (p1 as UrlRequest).setCacheMode(CacheMode.WRITE)
            else -> (p1 as UrlRequest).setCacheMode(CacheMode.WRITE)
        }
}
