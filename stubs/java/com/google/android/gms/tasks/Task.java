// Stand-in for Google Play services Tasks (com.google.android.gms:play-services-tasks, not served by
// the Maven registry here), as the Firebase stand-ins hand results to the app: 
// a result that arrives later. Listeners run on the main thread, also when added after completion.
package com.google.android.gms.tasks;

public abstract class Task<TResult> {
    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    /** The result of a successful task; throws when the task failed or is not complete. */
    public abstract TResult getResult();

    /** The exception of a failed task, or null. */
    public abstract Exception getException();

    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);

    public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener);

    public abstract Task<TResult> addOnFailureListener(OnFailureListener listener);
}
