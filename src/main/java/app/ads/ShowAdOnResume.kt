package app.ads

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.lifecycle.LifecycleUtils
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
    override fun B(owner: LifecycleOwner) {
    }

    override fun d(owner: LifecycleOwner) {
        // The flag is cleared before posting, so repeated calls with no n in between schedule at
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

    override fun f(owner: LifecycleOwner) {
        LifecycleUtils.detach(owner)
    }

    override fun n(owner: LifecycleOwner) {
        // Arms the next d call to schedule the task.
        wasPaused.element = true
    }

    override fun u(owner: LifecycleOwner) {
    }


    override fun v(owner: LifecycleOwner) {
    }
}
