/*
 * Resumes a Resumable continuation from a one-shot OutcomeReceiver callback, passing either the
 * result or a failure wrapped by Failures.wrap. The inherited AtomicBoolean records whether an
 * outcome has already been delivered.
 */
package app.codec3;

import android.os.OutcomeReceiver;

import java.util.concurrent.atomic.AtomicBoolean;

import async.Resumable;
import results.Failures;

public final class ContinuationOutcomeReceiver extends AtomicBoolean implements OutcomeReceiver {
    public final Resumable continuation;

    public ContinuationOutcomeReceiver(Resumable continuation) {
        super(false);
        this.continuation = continuation;
    }

    public void onError(Throwable th) {
        // Only the first of onError or onResult wins the compareAndSet, so the continuation is
        // resumed at most once even if both callbacks fire.
        if (compareAndSet(false, true)) {
            this.continuation.resumeWith(Failures.wrap(th));
        }
    }

    public void onResult(Object obj) {
        if (compareAndSet(false, true)) {
            this.continuation.resumeWith(obj);
        }
    }

    public String toString() {
        return ("ContinuationOutcomeReceiver(outcomeReceived = " + get()) + ")";
    }
}
