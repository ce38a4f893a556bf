/*
 * Abstract base that hands the completion to a_2, then rejects any completion whose context is not
 * ne.i.x; getContext is final, so subclasses always report ne.i.x.
 */
package pe;

public abstract class RestrictedContinuationImpl extends a_2 {
    public RestrictedContinuationImpl(final ne.c_2 completion) {
        super(completion);
        // A null completion is allowed. Any other completion must carry the empty context, because
        // getContext always reports that context.
        if (completion != null && completion.getContext() != ne.i.x) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
        }
    }

    @Override
    public final ne.h_2 getContext() {
        return ne.i.x;
    }
}
