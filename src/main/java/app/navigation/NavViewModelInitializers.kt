/*
 * Builds one shared view model factory with an initializer registered for NavControllerViewModel.
 */
package app.navigation

import app.dispatch.LambdaDispatcher
import app.viewmodel.ViewModelFactoryBuilder

object NavViewModelInitializers
{
    @JvmField
    val factory = ViewModelFactoryBuilder(0).let { builder ->
        builder.addInitializer(NavControllerViewModel::class, LambdaDispatcher(10))
        builder.build()
    }
}
