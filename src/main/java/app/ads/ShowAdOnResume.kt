package app.ads

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.tasks.ShowAdTask
import kotlin.jvm.internal.Ref

class ShowAdOnResume(
    val wasPaused: Ref.BooleanRef,
    val observerRef: Ref.ObjectRef<ShowAdOnResume?>,
    val manager: UnityAdsManager,
    val placement: String,
    val onDone: () -> Unit,
    val lifecycle: Lifecycle
) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
        // The flag is cleared before posting, so repeated calls with no onPause in between schedule at
        // most one ShowAdTask.
        if (wasPaused.element) {
            wasPaused.element = false
            // Posting defers the task to the main thread's queue until after this callback
            // returns.
            Handler(Looper.getMainLooper()).post(
                ShowAdTask(
                    observerRef,
                    manager,
                    placement,
                    onDone,
                    lifecycle
                )
            )
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        // Arms the next onResume call to schedule the task.
        wasPaused.element = true
    }

    override fun onStart(owner: LifecycleOwner) {
    }


    override fun onStop(owner: LifecycleOwner) {
    }
}
