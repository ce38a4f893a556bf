// Stand-in for Google Play services Tasks (com.google.android.gms:play-services-tasks, not served by
// the Maven registry here), as the Firebase stand-ins hand results to the app: 
// told the result of a task that succeeded.
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
