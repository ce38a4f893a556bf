/*
 * Keeps the resume state for a suspended ValueCollector emit call. When resumed, it stores the
 * incoming result, marks the label and calls emit again with itself.
 */
package app.channels;

import flows.ValueCollector;

import app.coroutines.internal.BaseContinuation;

import continuations.ResumeCallback;

public final class EmitContinuation extends BaseContinuation {
    public final ValueCollector collector;
    public int label;
    public Object result;

    public EmitContinuation(ValueCollector valueCollector, ResumeCallback continuation) {
        super(continuation);
        this.collector = valueCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption
        this.label |= Integer.MIN_VALUE;
        // Passing this object lets emit read label and result and continue from its saved point
        // instead of starting over.
        return this.collector.emit(null, this);
    }
}
