/*
 * Reads from the lazily created owner either its view model store (kind 0) or its default creation
 * extras. When the owner has no default factory, it falls back to CreationExtras.Empty.
 */
package app.ui.lambdas

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelStoreSupplier(private val ownerLazy: Lazy<ViewModelStoreOwner>, private val kind: Int) :
    () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> ownerLazy.value.viewModelStore
            else -> (ownerLazy.value as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
    }
}
