/*
 * Builds a PlaylistDetailViewModel through Koin for one of two fragment types, picked by kind.
 * Each call takes the store and creation extras from the supplied producers, gets the Koin scope
 * from the fragment, and passes them all to resolveViewModel, which gives back the instance
 * already held in that store or creates one. The two branches differ only in the fragment cast.
 */
package app.ui.lambdas

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.dalsania.live.ui.fragments.CategorySelectionFragment
import com.dalsania.live.ui.fragments.PlaylistFragment
import app.channels.PlaylistDetailViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.androidx.viewmodel.resolveViewModel

class CategoryViewModelFactory(
    private val fragment: Fragment,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: () -> CreationExtras,
    // 0: category selection dialog, otherwise: playlist screen
    private val kind: Int
) : () -> Any {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any {
        // kind 0 needs a CategorySelectionFragment and any other value needs a PlaylistFragment; a
        // fragment of the wrong type makes the cast throw ClassCastException.
        return when (kind) {
            0 -> {
                val owner = fragment as CategorySelectionFragment
                val viewModelStore = ownerProducer().viewModelStore
                val extras = extrasProducer()
                val scope = owner.getKoinScope()
                resolveViewModel(PlaylistDetailViewModel::class, viewModelStore, null, extras, null, scope, null)
            }
            else -> {
                val owner = fragment as PlaylistFragment
                val viewModelStore = ownerProducer().viewModelStore
                val extras = extrasProducer()
                val scope = owner.getKoinScope()
                resolveViewModel(PlaylistDetailViewModel::class, viewModelStore, null, extras, null, scope, null)
            }
        }
    }
}
