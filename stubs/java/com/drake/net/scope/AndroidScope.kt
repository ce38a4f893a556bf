// Stand-in for drake Net's coroutine scope com.drake.net.scope.AndroidScope
// (com.github.liangjingkanji:Net, JitPack; not served by the Maven registry here).
package com.drake.net.scope

import android.util.Log
import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * A scope whose work catches its own errors: an error goes to the [catch] block, or to
 * [handleError] when there is none. Closing it cancels its work.
 */
open class AndroidScope(val dispatcher: CoroutineDispatcher = Dispatchers.Main) : CoroutineScope, Closeable {

    override val coroutineContext: CoroutineContext = dispatcher + SupervisorJob()

    private var catch: (AndroidScope.(Throwable) -> Unit)? = null

    /**
     * Starts [block]. The block runs once the dispatcher gets to it (on Main, after the current
     * message), so blocks chained on the returned scope are in place before it runs.
     */
    open fun launch(block: suspend CoroutineScope.() -> Unit): AndroidScope {
        launch(EmptyCoroutineContext) {
            try {
                run(this, block)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                dispatchError(e)
            }
        }
        return this
    }

    internal open suspend fun run(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit) {
        block(scope)
    }

    internal open fun dispatchError(e: Throwable) {
        catch?.invoke(this, e) ?: handleError(e)
    }

    /** Called with an error of this scope's work (instead of [handleError]). */
    open fun catch(block: AndroidScope.(Throwable) -> Unit = {}): AndroidScope {
        catch = block
        return this
    }

    /** What happens to an error nothing catches: it is logged. */
    open fun handleError(e: Throwable) {
        Log.e("Net", "Unhandled error in scope", e)
    }

    override fun close() {
        cancel()
    }
}
