/*
 * Task-based call that removes the listener stored under the null key on the client and completes
 * its CompletionSource. A value found under that key is treated as impossible and throws
 * ClassCastException, both in the query methods and during removal. When the key is absent, the
 * task completes with Boolean.FALSE. Remote failures become ApiError results, and a
 * DeadObjectException is also rethrown to the caller.
 */
package app.rpc;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import common.ApiError;
import features.ApiFeature;
import handlers.MultiHandler;
import tasks.CompletionSource;

public final class UnregisterCall extends TaskApiCall {
    public final CompletionSource completionSource;

    public UnregisterCall(CompletionSource completionSource) {
        super(4);
        this.completionSource = completionSource;
    }

    @Override
    public final boolean shouldAutoResolve(ApiClient client) {
        // An entry under the null key cannot have the expected type
        if (client.listeners.get(null) != null) {
            throw new ClassCastException();
        }
        // Auto-resolve is never requested, so this call never waits on missing features.
        return false;
    }

    @Override
    public final ApiFeature[] getRequiredFeatures(ApiClient client) {
        if (client.listeners.get(null) != null) {
            throw new ClassCastException();
        }
        // Null means no required features are declared.
        return null;
    }

    @Override
    public final void registerListener(MultiHandler tracker, boolean z) {
    }

    @Override
    public final void setFailure(Status status) {
        ApiError failure = new ApiError(status);
        this.completionSource.setException(failure);
    }

    @Override
    public final void fail(Exception exception) {
        this.completionSource.setException(exception);
    }

    @Override
    public final void execute(ApiClient client) throws DeadObjectException {
        try {
            // Lets the checked DeadObjectException be caught below
            if (false) {
                throw (DeadObjectException) null;
            }
            removeListener(client);
        } catch (DeadObjectException e) {
            // The task is failed first so waiters are released, then the exception goes up,
            // because the method declares DeadObjectException.
            setFailure(TaskApiCall.toStatus(e));
            throw e;
        } catch (RemoteException e2) {
            setFailure(TaskApiCall.toStatus(e2));
        } catch (RuntimeException e3) {
            // Runtime errors are not wrapped in a Status; the task fails with the exception
            // itself.
            this.completionSource.setException(e3);
        }
    }

    public final void removeListener(ApiClient client) {
        // remove both reads and deletes the entry. A stored value causes a throw after the entry
        // is already gone, and the result is then never set.
        if (client.listeners.remove(null) != null) {
            throw new ClassCastException();
        }
        this.completionSource.setResult(Boolean.FALSE);
    }
}
