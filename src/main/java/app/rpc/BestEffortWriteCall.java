/*
 * Task-based remote call that runs one write on the client and reports the outcome through a
 * CompletionSource. The constructor rejects remote calls whose y flag is set. execute passes the
 * client and completion source to the remote call. A DeadObjectException is rethrown unchanged, a
 * RemoteException becomes a Status failure, and any other runtime error fails the completion
 * source directly. registerListener records the completion source with the tracker and attaches a
 * completion listener.
 */
package app.rpc;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.measurement.i4_2;

import java.util.Map;

import common.ApiError;
import errors.ExceptionMapper;
import features.ApiFeature;
import handlers.MultiHandler;
import resolution.ResolvableError;
import tasks.CompletionSource;

public final class BestEffortWriteCall extends TaskApiCall {
    public final CompletionSource completionSource;
    public final i4_2 remoteCall;
    public final ExceptionMapper features;

    public BestEffortWriteCall(i4_2 remoteCall, CompletionSource completionSource, ExceptionMapper features) {
        super(2);
        // The check runs before any field is set, so a rejected call never builds a partly set-up
        // object.
        if (remoteCall.y) {
            throw new IllegalArgumentException("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
        }
        this.completionSource = completionSource;
        this.remoteCall = remoteCall;
        this.features = features;
    }

    @Override
    public final boolean shouldAutoResolve(ApiClient apiClient) {
        return this.remoteCall.y;
    }

    @Override
    public final ApiFeature[] getRequiredFeatures(ApiClient apiClient) {
        // z is cast to ApiFeature[] without checking; a different stored type throws
        // ClassCastException here.
        return (ApiFeature[]) this.remoteCall.z;
    }

    @Override
    public final void setFailure(Status status) {
        // getClass() is used only as a null check: it throws NullPointerException when features is
        // null, before the failure is recorded.
        this.features.getClass();
        // A non-null z on the status selects ResolvableError; otherwise it becomes a plain
        // ApiError.
        ApiError failure = status.z != null ? new ResolvableError(status) : new ApiError(status);
        this.completionSource.setException(failure);
    }

    @Override
    public final void fail(Exception exception) {
        this.completionSource.setException(exception);
    }

    @Override
    public final void execute(ApiClient apiClient) {
        CompletionSource completionSource = this.completionSource;
        try {
            // Lets the checked DeadObjectException be caught below
            if (false) {
                throw (DeadObjectException) null;
            }
            this.remoteCall.a(apiClient.client, completionSource);
        } catch (DeadObjectException e) {
            // Passed on to the caller unchanged
            throw rethrow(e);
        } catch (RemoteException e) {
            // Converting to a Status sends remote failures through setFailure, so they get the
            // same ApiError or ResolvableError wrapping as reported failures.
            setFailure(TaskApiCall.toStatus(e));
        } catch (RuntimeException e) {
            // Runtime errors skip the Status conversion and reach the task as they are.
            completionSource.setException(e);
        }
    }

    @Override
    public final void registerListener(MultiHandler tracker, final boolean z) {
        ((Map) tracker.value).put(this.completionSource, Boolean.valueOf(z));
        final CompletionSource completionSource = this.completionSource;
        // The listener gets the tracker and the completion source, so the tracker can act when
        // this task completes.
        completionSource.task.addCompletionListener(new MultiHandler(tracker, completionSource, 6, false));
    }

    /**
     * The unchecked cast to T lets a checked exception leave a method that does not declare it.
     * The method never returns normally; the RuntimeException return type only lets callers write
     * throw rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
