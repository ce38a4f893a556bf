/*
 * A continuation base that holds a coroutine context, taken from the completion by default. It
 * wraps itself with the context's interceptor once and caches the result. Releasing hands the
 * wrapper back and leaves CompletedContinuation in the cache.
 */
package app.coroutines.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

internal abstract class BaseContinuation(
    completion: Continuation<Any?>?,
    private val _context: CoroutineContext?
) : ContinuationBase(completion) {
    constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)

    /**
     * This throws if neither the constructor nor the completion supplied a context.
     */
    override val context: CoroutineContext
        get() = _context!!

    // Continuation wrapped by the context's interceptor, cached until released
    @Transient
    private var intercepted: Continuation<Any?>? = null
    fun intercepted(): Continuation<Any?> {
        return intercepted
            ?: context[ContinuationInterceptor].let { interceptor ->
                (interceptor?.interceptContinuation(this) ?: this).also { intercepted = it }
            }
    }

    protected override fun releaseIntercepted() {
        val intercepted = intercepted
        // With no interceptor, the cache holds this object itself, so there is nothing to hand
        // back.
        if (intercepted != null && intercepted !== this) {
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(intercepted)
        }
        this.intercepted = CompletedContinuation
    }
}
