/*
 * A two-argument suspend block that calls showEnded on an event holder with a stored millisecond
 * value. Each invoke creates a fresh copy carrying the new completion and runs its body at once.
 */
package app.adapters;

import je.y_2;
import jf.c0_2;

public final class RefreshCoroutine extends pe.i implements xe.p_2 {
    public final EventViewHolder host;
    public final long delayMillis;

    public RefreshCoroutine(EventViewHolder host, long delay, ne.c_2 completion) {
        super(2, completion);
        this.host = host;
        this.delayMillis = delay;
    }

    @Override
    public final ne.c_2 create(Object value, ne.c_2 completion) {
        return new RefreshCoroutine(this.host, this.delayMillis, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Building a copy lets the same instance be invoked again with another completion.
        return ((RefreshCoroutine) this.create((c0_2) scope, (ne.c_2) completion)).invokeSuspend(y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        je.a_2.f(result);
        int ITEM_TYPE = EventViewHolder.ITEM_TYPE;
        // The stored value is passed straight to showEnded, so any delay logic happens there.
        this.host.showEnded(this.delayMillis);
        return y_2.a;
    }
}
