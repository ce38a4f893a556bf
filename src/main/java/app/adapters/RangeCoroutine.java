/*
 * A two-argument suspend block that calls showCountdown on an event holder with a start and end
 * time in milliseconds. Each invoke builds a fresh copy with the same values and the new
 * completion, then runs it.
 */
package app.adapters;

import je.y_2;
import jf.c0_2;

public final class RangeCoroutine extends pe.i implements xe.p_2 {
    public final EventViewHolder host;
    public final long startMillis;

    public final long endMillis;

    public RangeCoroutine(long start, long end, EventViewHolder host, ne.c_2 completion) {
        super(2, completion);
        this.host = host;
        this.startMillis = start;
        this.endMillis = end;
    }

    @Override
    public final ne.c_2 create(Object value, ne.c_2 completion) {
        return new RangeCoroutine(this.startMillis, this.endMillis, this.host, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The body runs immediately on the copy, and its result y_2.a is returned.
        return ((RangeCoroutine) this.create((c0_2) scope, (ne.c_2) completion)).invokeSuspend(y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        je.a_2.f(result);
        int ITEM_TYPE = EventViewHolder.ITEM_TYPE;
        // The times are passed in the same order they were given to the constructor.
        this.host.showCountdown(this.startMillis, this.endMillis);
        return y_2.a;
    }
}
