/*
 * Resolves a screen's view model through Koin, with kind choosing both the fragment type and the
 * view model class. The store comes from whatever ownerProducer returns, while the creation extras
 * and Koin scope come from the fragment itself. This lets the instance be held in another owner's
 * store while still being built with this fragment's extras and scope. resolveViewModel reuses an
 * instance of that class already held in the store.
 */
package app.ui.lambdas

import androidx.fragment.app.Fragment
import com.dalsania.live.ui.fragments.ChannelsFragment
import com.dalsania.live.ui.fragments.FavFragment
import com.dalsania.live.ui.fragments.PlaylistsFragment
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.androidx.viewmodel.resolveViewModel
import app.channels.CategoryChannelsViewModel
import app.channels.FavoritesViewModel
import app.channels.PlaylistsViewModel

/**
 * Kind 0 means channels, 1 favourites, anything else playlists. ownerProducer must return
 * that same fragment type, or the casts throw.
 */
class ChildViewModelFactory(
    private val fragment: Fragment,
    private val ownerProducer: () -> Any?,
    // 0: channels, 1: favourites, otherwise: playlists
    private val kind: Int
) : () -> Any {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any = when (kind) {
        0 -> {
            val owner = fragment as ChannelsFragment
            // ownerProducer is called again on every invoke, and a null owner also makes this cast
            // throw.
            val viewModelStore = (ownerProducer() as ChannelsFragment).viewModelStore
            val extras = owner.defaultViewModelCreationExtras
            val scope = owner.getKoinScope()
            resolveViewModel(CategoryChannelsViewModel::class, viewModelStore, null, extras, null, scope, null)
        }
        1 -> {
            val owner = fragment as FavFragment
            val viewModelStore = (ownerProducer() as FavFragment).viewModelStore
            val extras = owner.defaultViewModelCreationExtras
            val scope = owner.getKoinScope()
            resolveViewModel(FavoritesViewModel::class, viewModelStore, null, extras, null, scope, null)
        }
        else -> {
            val owner = fragment as PlaylistsFragment
            val viewModelStore = (ownerProducer() as PlaylistsFragment).viewModelStore
            val extras = owner.defaultViewModelCreationExtras
            val scope = owner.getKoinScope()
            resolveViewModel(PlaylistsViewModel::class, viewModelStore, null, extras, null, scope, null)
        }
    }
}
