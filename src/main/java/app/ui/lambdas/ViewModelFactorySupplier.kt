package app.ui.lambdas

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.dalsania.live.ui.fragments.CatsFragment

class ViewModelFactorySupplier(
    private val fragment: CatsFragment, private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The lazy owner is resolved here, on first request, not when this supplier is built.
        val current = ownerLazy.value

        // cast to HasDefaultViewModelProviderFactory and ask it for a factory;
        // if it returns null, fall back to the Fragment default factory.
        val factory = (current as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory

        return factory
    }
}
