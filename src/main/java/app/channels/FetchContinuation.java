/*
 * Keeps the resume state for a suspended CategoryChannelsViewModel.updateChannels call. Each
 * resumption stores the result, marks the label and runs updateChannels again for the same owner.
 */
package app.channels;

import java.util.List;

import app.coroutines.internal.BaseContinuation;

public final class FetchContinuation extends BaseContinuation {
    public int label;
    public final CategoryChannelsViewModel owner;
    /**
     * items and source are slots that updateChannels can fill to keep values across a suspension.
     */
    public List items;
    public Object result;
    public CategoryChannelsViewModel source;

    public FetchContinuation(CategoryChannelsViewModel owner, BaseContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption
        this.label |= Integer.MIN_VALUE;
        // The null second argument is passed because this continuation, not a fresh argument,
        // carries the state for resuming.
        return CategoryChannelsViewModel.updateChannels(owner, null, this);
    }
}
