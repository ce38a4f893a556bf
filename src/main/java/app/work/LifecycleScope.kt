/*
 * Builds a coroutine context from the given dispatcher plus a ScopeElement that refers back to
 * this scope, and holds an optional block that SuspendBlock runs before a launched body while
 * blockPending is true, recording in blockSucceeded whether it finished without an exception.
 */
package app.work

import app.scopes.ScopeRegistry
import com.google.android.gms.internal.measurement.j4
import java.io.Closeable

class LifecycleScope(dispatcher: jf.y_2) : jf.c0_2, Closeable {

    /** Block that runs once before the main body of a launched block. */
    @JvmField var block: pe.i? = null
    @JvmField var blockSucceeded: Boolean = false
    @JvmField var flag: Boolean = false
    @JvmField var handler: xe.p_2<*, *, *>? = null
    @JvmField val element: ScopeElement
    @JvmField val scopeContext: ne.h_2
    /**
     * Set true here; SuspendBlock clears it after the block's first run, so later launches skip
     * the block.
     */
    @JvmField var blockPending: Boolean

    init {
        ScopeRegistry.register(ScopeAction(0))
        element = ScopeElement(this)
        scopeContext = dispatcher.plus(element).plus(jf.f0_2.e())
        blockPending = true
    }

    override fun close() {
        j4.c(element)
        val job = scopeContext.get(jf.i1_2.x) as jf.j1_2?
        if (job == null) {
            throw IllegalStateException("Scope cannot be cancelled because it does not have a job: $this")
        }
        job.d(null)
    }

    override fun getCoroutineContext(): ne.h_2 {
        return scopeContext
    }
}
