// Stand-in for drake Net's network scope com.drake.net.scope.NetCoroutineScope
// (com.github.liangjingkanji:Net, JitPack; not served by the Maven registry here).
package com.drake.net.scope

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/** An [AndroidScope] for network work, with a [preview] step (usually a cache read) run first. */
open class NetCoroutineScope(dispatcher: CoroutineDispatcher = Dispatchers.Main) : AndroidScope(dispatcher) {

    private var preview: (suspend CoroutineScope.() -> Unit)? = null
    private var previewBreakError = false
    private var previewSucceed = false

    override fun launch(block: suspend CoroutineScope.() -> Unit): NetCoroutineScope {
        super.launch(block)
        return this
    }

    /**
     * [block] runs before the scope's own work; its errors are swallowed. With [breakError], once
     * the preview has succeeded an error of the scope's work is not reported (no catch block).
     */
    fun preview(breakError: Boolean = false, block: suspend CoroutineScope.() -> Unit): AndroidScope {
        previewBreakError = breakError
        preview = block
        return this
    }

    override suspend fun run(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit) {
        preview?.let { step ->
            previewSucceed = try {
                step(scope)
                true
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                false
            }
        }
        block(scope)
    }

    override fun dispatchError(e: Throwable) {
        if (previewSucceed && previewBreakError) return
        super.dispatchError(e)
    }
}
