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
import app.ads.FavoritesDao
import app.ads.UnityAdsManager
import app.ads.ViewModelCreator
import app.channels.CategoryChannelsViewModel
import app.channels.FavoritesViewModel
import app.channels.PlaylistDetailViewModel
import app.channels.PlaylistsViewModel
import app.channels.RemoteConfigViewModel
import app.channels.SessionViewModel
import app.db.Connection
import app.helpers.AppHelpers
import kotlinx.serialization.json.Json
import app.listeners.DefinitionLambda
import app.models.Channel
import app.models.M3UPlaylist
import app.models.PlaylistItem
import app.navigation.NavBackEntry
import app.network.CacheMode
import app.network.CacheScope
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

    /**
     * Selects branch 4, which reads the favorites table.
     */
    constructor(dao: FavoritesDao) : this(4)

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
                Unit
            }

            4 -> {
                // Column positions are looked up by name before stepping, so the reads below do
                // not depend on the table's column order.
                val _stmt = (p1 as Connection).prepare("SELECT * FROM favorites")
                try {
                    val _columnIndexOfId = AppHelpers.getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfTitle = AppHelpers.getColumnIndexOrThrow(_stmt, "title")
                    val _columnIndexOfImage = AppHelpers.getColumnIndexOrThrow(_stmt, "image")
                    val _columnIndexOfCat = AppHelpers.getColumnIndexOrThrow(_stmt, "cat")
                    val _columnIndexOfFormats = AppHelpers.getColumnIndexOrThrow(_stmt, "formats")
                    val _columnIndexOfAdsLimit = AppHelpers.getColumnIndexOrThrow(_stmt, "adsLimit")
                    val _result: MutableList<Channel> = mutableListOf()
                    while (_stmt.step()) {
                        val _item: Channel
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpTitle: String
                        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                        val _tmpImage: String
                        _tmpImage = _stmt.getText(_columnIndexOfImage)
                        val _tmpCat: String
                        _tmpCat = _stmt.getText(_columnIndexOfCat)
                        val _tmpFormats: List<String>
                        val _tmp: String
                        _tmp = _stmt.getText(_columnIndexOfFormats)
                        // Formats are stored as one comma-joined string: "hls,dash" becomes
                        // ["hls", "dash"], and an empty value becomes a single empty string, not
                        // an empty list.
                        _tmpFormats = _tmp.split(",")
                        val _tmpAdsLimit: Int
                        // Stored as a 64-bit integer and narrowed to Int; values outside the Int
                        // range wrap around.
                        _tmpAdsLimit = _stmt.getLong(_columnIndexOfAdsLimit).toInt()
                        _item =
                            Channel(_tmpId, _tmpTitle, _tmpImage, _tmpCat, _tmpFormats, _tmpAdsLimit)
                        _result.add(_item)
                    }
                    _result
                } finally {
                    // Runs whether the loop finishes or a read throws, so the statement is always
                    // released.
                    _stmt.close()
                }
            }

            5 -> {
                // Highest id first.
                val _stmt = (p1 as Connection).prepare("SELECT * FROM favplaylist ORDER BY id DESC")
                try {
                    val _columnIndexOfName = AppHelpers.getColumnIndexOrThrow(_stmt, "name")
                    val _columnIndexOfGroupTitle =
                        AppHelpers.getColumnIndexOrThrow(_stmt, "groupTitle")
                    val _columnIndexOfLogo = AppHelpers.getColumnIndexOrThrow(_stmt, "logo")
                    val _columnIndexOfLink = AppHelpers.getColumnIndexOrThrow(_stmt, "link")
                    val _columnIndexOfUserAgent =
                        AppHelpers.getColumnIndexOrThrow(_stmt, "userAgent")
                    val _columnIndexOfReferrer =
                        AppHelpers.getColumnIndexOrThrow(_stmt, "referrer")
                    val _columnIndexOfOrigin = AppHelpers.getColumnIndexOrThrow(_stmt, "origin")
                    val _columnIndexOfCookie = AppHelpers.getColumnIndexOrThrow(_stmt, "cookie")
                    val _columnIndexOfDrmLicense =
                        AppHelpers.getColumnIndexOrThrow(_stmt, "drmLicense")
                    val _columnIndexOfDrmScheme =
                        AppHelpers.getColumnIndexOrThrow(_stmt, "drmScheme")
                    val _columnIndexOfId = AppHelpers.getColumnIndexOrThrow(_stmt, "id")
                    val _result: MutableList<PlaylistItem> = mutableListOf()
                    while (_stmt.step()) {
                        val _item: PlaylistItem
                        val _tmpName: String?
                        if (_stmt.isNull(_columnIndexOfName)) {
                            _tmpName = null
                        } else {
                            _tmpName = _stmt.getText(_columnIndexOfName)
                        }
                        val _tmpGroupTitle: String?
                        if (_stmt.isNull(_columnIndexOfGroupTitle)) {
                            _tmpGroupTitle = null
                        } else {
                            _tmpGroupTitle = _stmt.getText(_columnIndexOfGroupTitle)
                        }
                        val _tmpLogo: String?
                        if (_stmt.isNull(_columnIndexOfLogo)) {
                            _tmpLogo = null
                        } else {
                            _tmpLogo = _stmt.getText(_columnIndexOfLogo)
                        }
                        val _tmpLink: String
                        // Link is the only column read without a null check.
                        _tmpLink = _stmt.getText(_columnIndexOfLink)
                        val _tmpUserAgent: String?
                        if (_stmt.isNull(_columnIndexOfUserAgent)) {
                            _tmpUserAgent = null
                        } else {
                            _tmpUserAgent = _stmt.getText(_columnIndexOfUserAgent)
                        }
                        val _tmpReferrer: String?
                        if (_stmt.isNull(_columnIndexOfReferrer)) {
                            _tmpReferrer = null
                        } else {
                            _tmpReferrer = _stmt.getText(_columnIndexOfReferrer)
                        }
                        val _tmpOrigin: String?
                        if (_stmt.isNull(_columnIndexOfOrigin)) {
                            _tmpOrigin = null
                        } else {
                            _tmpOrigin = _stmt.getText(_columnIndexOfOrigin)
                        }
                        val _tmpCookie: String?
                        if (_stmt.isNull(_columnIndexOfCookie)) {
                            _tmpCookie = null
                        } else {
                            _tmpCookie = _stmt.getText(_columnIndexOfCookie)
                        }
                        val _tmpDrmLicense: String?
                        if (_stmt.isNull(_columnIndexOfDrmLicense)) {
                            _tmpDrmLicense = null
                        } else {
                            _tmpDrmLicense = _stmt.getText(_columnIndexOfDrmLicense)
                        }
                        val _tmpDrmScheme: String?
                        if (_stmt.isNull(_columnIndexOfDrmScheme)) {
                            _tmpDrmScheme = null
                        } else {
                            _tmpDrmScheme = _stmt.getText(_columnIndexOfDrmScheme)
                        }
                        val _tmpId: Int?
                        if (_stmt.isNull(_columnIndexOfId)) {
                            _tmpId = null
                        } else {
                            _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                        }
                        _item =
                            PlaylistItem(
                                _tmpName,
                                _tmpGroupTitle,
                                _tmpLogo,
                                _tmpLink,
                                _tmpUserAgent,
                                _tmpReferrer,
                                _tmpOrigin,
                                _tmpCookie,
                                _tmpDrmLicense,
                                _tmpDrmScheme,
                                _tmpId,
                            )
                        _result.add(_item)
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }

            6 -> {
                val _stmt = (p1 as Connection).prepare("SELECT * FROM playlists")
                try {
                    val _columnIndexOfId = AppHelpers.getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfTitle = AppHelpers.getColumnIndexOrThrow(_stmt, "title")
                    val _columnIndexOfPath = AppHelpers.getColumnIndexOrThrow(_stmt, "path")
                    val _result: MutableList<M3UPlaylist> = mutableListOf()
                    while (_stmt.step()) {
                        val _item: M3UPlaylist
                        val _tmpId: Int?
                        if (_stmt.isNull(_columnIndexOfId)) {
                            _tmpId = null
                        } else {
                            _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                        }
                        val _tmpTitle: String
                        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                        val _tmpPath: String
                        _tmpPath = _stmt.getText(_columnIndexOfPath)
                        // Constructor order is title, id, path, which differs from the column
                        // lookup order above.
                        _item = M3UPlaylist(_tmpTitle, _tmpId, _tmpPath)
                        _result.add(_item)
                    }
                    _result
                } finally {
                    _stmt.close()
                }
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
                (p1 as CacheScope).builder.cacheControl(CacheControl.FORCE_NETWORK)
                Unit
            }

            18 -> {
                (p1 as CacheScope).builder.cacheControl(CacheControl.FORCE_NETWORK)
                Unit
            }

            // Sends a fixed browser User-Agent header and uses REQUEST_THEN_READ mode.
            19 -> {
                (p1 as CacheScope).builder.addHeader("User-Agent", "Mozilla/5.0")
                (p1 as CacheScope).setMode(CacheMode.REQUEST_THEN_READ)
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
            25 -> (p1 as CacheScope).setMode(CacheMode.WRITE)
            26 -> (p1 as CacheScope).setMode(CacheMode.READ)
            27 -> (p1 as CacheScope).setMode(CacheMode.WRITE)
            28 -> (p1 as CacheScope).setMode(CacheMode.READ)
            // Any index not listed above, including negative ones, also sets WRITE mode.
            29 -> (p1 as CacheScope).setMode(CacheMode.WRITE)
            else -> (p1 as CacheScope).setMode(CacheMode.WRITE)
        }
}
