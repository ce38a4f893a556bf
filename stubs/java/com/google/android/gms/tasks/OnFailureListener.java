// Stand-in for Google Play services Tasks (com.google.android.gms:play-services-tasks, not served by
// the Maven registry here), as the Firebase stand-ins hand results to the app: 
// told the exception of a task that failed.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
