/*
 * Supplies the hosting activity's view model store (kind 0), creation extras (kind 1) or default
 * factory (any other kind), and throws if the fragment is detached.
 */
package app.ui.lambdas

import com.dalsania.live.ui.fragments.LiveEventsFragment

class LiveEventsStoreSupplier(private val fragment: LiveEventsFragment, private val kind: Int) :
    () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
    }

}
