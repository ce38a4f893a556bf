package app.ui.lambdas

import androidx.fragment.app.Fragment
import com.dalsania.live.ui.fragments.ChannelsFragment
import com.dalsania.live.ui.fragments.FavFragment
import com.dalsania.live.ui.fragments.PlaylistsFragment
import common.FragmentOwnerProducer
import app.channels.CategoryChannelsViewModel
import app.channels.FavoritesViewModel
import app.channels.PlaylistsViewModel

/**
 * Kind 0 means channels, 1 favourites, anything else playlists. ownerProducer must be a
 * FragmentOwnerProducer whose owner is that same fragment type, or the casts throw.
 */
class ChildViewModelFactory(
    private val fragment: Fragment,
    private val ownerProducer: () -> Any?,
    // 0: channels, 1: favourites, otherwise: playlists
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> {
            val owner = fragment as ChannelsFragment
            // The store comes from the producer's owner, while the extras and scope come from the
            // fragment itself.
            val viewModelStore = ((ownerProducer as FragmentOwnerProducer).owner as ChannelsFragment).viewModelStore
            val extras = owner.defaultViewModelCreationExtras
            val scope = h9.a_2.m(owner)
            ob.b_2.y(CategoryChannelsViewModel::class, viewModelStore, extras, null, scope, null)
        }
        1 -> {
            val owner = fragment as FavFragment
            val viewModelStore = ((ownerProducer as FragmentOwnerProducer).owner as FavFragment).viewModelStore
            val extras = owner.defaultViewModelCreationExtras
            val scope = h9.a_2.m(owner)
            ob.b_2.y(FavoritesViewModel::class, viewModelStore, extras, null, scope, null)
        }
        else -> {
            val owner = fragment as PlaylistsFragment
            val viewModelStore = ((ownerProducer as FragmentOwnerProducer).owner as PlaylistsFragment).viewModelStore
            val extras = owner.defaultViewModelCreationExtras
            val scope = h9.a_2.m(owner)
            ob.b_2.y(PlaylistsViewModel::class, viewModelStore, extras, null, scope, null)
        }
    }
}
