/*
 * A two-argument suspend block that writes text into an event holder's countdown label. Mode 0
 * writes the text unchanged, and any other mode prefixes it with "Starting in" and a newline. Each
 * call to invoke builds a fresh copy through create and runs its body right away.
 */
package app.adapters;

import je.y_2;
import jf.c0_2;

public final class CountdownLabelCoroutine extends pe.i implements xe.p_2 {
    public final String text;

    public final EventViewHolder host;
    public final int mode;

    /**
     * The int 2 passed to the superclass is the block's argument count, which matches the
     * two-argument invoke.
     */
    public CountdownLabelCoroutine(EventViewHolder host, String text, ne.c_2 completion, int mode) {
        super(2, completion);

        this.host = host;
        this.text = text;
        this.mode = mode;
    }

    @Override
    public final ne.c_2 create(Object value, ne.c_2 completion) {
        switch (this.mode) {
            case 0:
                return new CountdownLabelCoroutine(this.host, this.text, completion, 0);
            default:
                // Every non-zero mode is copied as mode 1, which invokeSuspend handles exactly
                // like any other non-zero mode.
                return new CountdownLabelCoroutine(this.host, this.text, completion, 1);
        }
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        switch (this.mode) {
            case 0: {
                c0_2 scope = (c0_2) value;
                ne.c_2 completion = (ne.c_2) continuation;
                // Running a fresh copy keeps this instance reusable. The copy shares host and text
                // but gets the new completion.
                CountdownLabelCoroutine host = (CountdownLabelCoroutine) this.create(scope, completion);
                y_2 invoke = y_2.a;
                host.invokeSuspend(invoke);
                // The body's own return value is dropped, and y_2.a is returned instead.
                return invoke;
            }
            default: {
                c0_2 scope = (c0_2) value;
                ne.c_2 completion = (ne.c_2) continuation;
                CountdownLabelCoroutine host = (CountdownLabelCoroutine) this.create(scope, completion);
                y_2 invoke = y_2.a;
                host.invokeSuspend(invoke);
                return invoke;
            }
        }
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        y_2 unit = y_2.a;
        switch (this.mode) {
            case 0:
                je.a_2.f(result);
                this.host.binding.countdownLabel.setText(this.text);
                return unit;
            default:
                je.a_2.f(result);
                // For example, text "02:15" shows as "Starting in" on one line and "02:15" on the
                // next.
                this.host.binding.countdownLabel.setText("Starting in\n" + this.text);
                return unit;
        }
    }
}
