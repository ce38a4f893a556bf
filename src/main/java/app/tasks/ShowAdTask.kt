package app.tasks

import androidx.lifecycle.Lifecycle
import app.ads.ShowAdOnResume
import app.ads.ShowListener
import app.ads.UnityAdsManager
import com.unity3d.ads.UnityAds
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Runs when the screen comes back from the sponsor link: stops watching the lifecycle, records the
 * time for the placement (showAdIfDue reads it as last_execution_time_0_<placement>), shows the
 * rewarded ad when one is loaded, then opens the item.
 */
class ShowAdTask(
    val observerRef: Ref.ObjectRef<ShowAdOnResume?>,
    val manager: UnityAdsManager,
    val placement: String,
    val onDone: () -> Unit,
    val lifecycle: Lifecycle
) : Runnable {
    override fun run() {
        observerRef.element?.let { lifecycle.removeObserver(it) }
        manager.prefs.edit()
            .putLong("last_execution_time_0_${placement.lowercase(Locale.ROOT)}", Calendar.getInstance().timeInMillis)
            .apply()
        val activity = manager.activity?.get()
        if (manager.adReady && activity != null) UnityAds.show(activity, manager.placementId, ShowListener(manager))
        onDone()
    }
}
