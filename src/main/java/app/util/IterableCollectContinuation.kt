/*
 * Folds sourceIterable step by step as a resumable state machine. It first passes initialValue to
 * the collector's b, then combines each element with the previous value through transform and
 * passes the new value on. With a transform that adds, elements 1, 2, 3 and an initial 0, the
 * values passed are 0, 1, 3, 6. Before each call that may suspend, label, collector, result and
 * iterator record the position so invokeSuspend can resume there.
 */
package app.util

class IterableCollectContinuation(
    val initialValue: je.i,
    val sourceIterable: ef.i,
    val transform: (Any?, Any?) -> Any?,
    completion: ne.c_2?
) : pe.h_2(2, completion), (Any?, Any?) -> Any? {

    /**
     * 0 means not started, 1 means resuming after the initial value, and 2 means resuming inside
     * the loop; any other value throws.
     */
    var label: Int = 0
    var collector: Any? = null
    var result: Any? = null
    lateinit var iterator: Iterator<Any?>

    /**
     * Each call builds a fresh instance through create, so every invoke starts from label 0 with
     * its own loop state.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val c = create(p1 as ef.k_2, p2 as ne.c_2)
        return (c as IterableCollectContinuation).invokeSuspend(Unit)
    }

    override fun create(value: Any?, completion: ne.c_2): ne.c_2 =
        IterableCollectContinuation(initialValue, sourceIterable, transform, completion).also {
            it.collector = value
        }

    override fun invokeSuspend(result: Any?): Any? {
        val coroutineSuspended = oe.a_2.COROUTINE_SUSPENDED
        var current: Any? = initialValue
        val scope: ef.k_2
        val currentIterator: Iterator<Any?>

        when (label) {
            0 -> {
                je.a_2.f(result)
                val firstScope = collector as ef.k_2
                collector = firstScope
                label = 1
                // Emits the initial value before folding the source
                if (firstScope.b(current, this) === coroutineSuspended) return coroutineSuspended
                scope = firstScope
                currentIterator = sourceIterable.iterator()
            }

            1 -> {
                scope = collector as ef.k_2
                je.a_2.f(result)
                // A suspension during the initial hand-off leaves no iterator saved, so the loop
                // starts from the first element after resuming.
                currentIterator = sourceIterable.iterator()
            }

            2 -> {
                currentIterator = this.iterator
                current = this.result
                scope = collector as ef.k_2
                je.a_2.f(result)
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        while (currentIterator.hasNext()) {
            val z = currentIterator.next()
            val value = transform(current, z)
            collector = scope
            this.result = value
            this.iterator = currentIterator
            label = 2
            if (scope.b(value, this) === coroutineSuspended) return coroutineSuspended
            current = value
        }
        return Unit
    }
}
