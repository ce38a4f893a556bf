// Stand-in for Google Play services Tasks (com.google.android.gms:play-services-tasks, not served by
// the Maven registry here), as the Firebase stand-ins hand results to the app: 
// told when a task finishes, either way.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
