/*
 * Gives a restricted coroutine lambda a fixed arity for FunctionBase. With no completion, toString
 * renders it as a lambda through Reflection; otherwise it uses the parent's text.
 */
package app.coroutines.internal

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

internal abstract class ArityLambdaImpl(
    private val arity: Int,
    completion: Continuation<Any?>?
) : RestrictedCoroutine(completion), FunctionBase<Any?> {
    final override fun getArity(): Int {
        return arity
    }

    final override fun toString(): String {
        return if (completion == null) Reflection.renderLambdaToString(this) else super.toString()
    }
}
