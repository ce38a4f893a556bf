// Stand-in for drake Net's ViewModel scope function androidx.lifecycle.scopeNetLife (shipped by
// com.github.liangjingkanji:Net in this package; JitPack, not served by the Maven registry here).
@file:JvmName("NetViewModelScopes")

package androidx.lifecycle

import com.drake.net.scope.NetCoroutineScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/** Starts [block] in a [NetCoroutineScope] that is cancelled when the ViewModel is cleared. */
fun ViewModel.scopeNetLife(
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    block: suspend CoroutineScope.() -> Unit,
): NetCoroutineScope {
    val scope = NetCoroutineScope(dispatcher)
    addCloseable(scope)
    return scope.launch(block)
}
