// Stand-in for Google Play services Tasks (com.google.android.gms:play-services-tasks, not served by
// the Maven registry here), as the Firebase stand-ins hand results to the app: 
// the producer side of a Task: the stand-ins complete their tasks through it.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class TaskCompletionSource<TResult> {
    private final Impl<TResult> task = new Impl<>();

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        task.complete(result, null);
    }

    public void setException(Exception e) {
        task.complete(null, e);
    }

    private static final class Impl<T> extends Task<T> {
        private final List<Runnable> pending = new ArrayList<>();
        private boolean complete;
        private T result;
        private Exception exception;

        synchronized void complete(T value, Exception error) {
            // A second completion throws a plain IllegalStateException here, while Play services
            // throws DuplicateTaskCompletionException, a subclass of IllegalStateException, so
            // only a catch of the broader type matches in this stub.
            if (complete) throw new IllegalStateException("Task is already complete");
            complete = true;
            result = value;
            exception = error;
            for (Runnable r : pending) post(r);
            pending.clear();
        }

        private synchronized void whenComplete(Runnable r) {
            if (complete) post(r);
            else pending.add(r);
        }

        private static void post(Runnable r) {
            new Handler(Looper.getMainLooper()).post(r);
        }

        @Override public synchronized boolean isComplete() { return complete; }

        @Override public synchronized boolean isSuccessful() { return complete && exception == null; }

        @Override public synchronized T getResult() {
            if (!complete) throw new IllegalStateException("Task is not yet complete");
            // A failed task throws a plain RuntimeException wrapping its exception here, while
            // Play services throws RuntimeExecutionException, so a catch of that type never
            // matches in this stub.
            if (exception != null) throw new RuntimeException(exception);
            return result;
        }

        @Override public synchronized Exception getException() { return exception; }

        @Override public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
            whenComplete(() -> listener.onComplete(this));
            return this;
        }

        @Override public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
            whenComplete(() -> { if (isSuccessful()) listener.onSuccess(result); });
            return this;
        }

        @Override public Task<T> addOnFailureListener(OnFailureListener listener) {
            whenComplete(() -> { if (exception != null) listener.onFailure(exception); });
            return this;
        }
    }
}
