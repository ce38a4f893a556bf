/*
 * Tracks ad display on the manager. A failed or completed show clears adReady, and only a
 * completed show can start a new load.
 */
package app.ads

import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds

class ShowListener(val manager: UnityAdsManager) : IUnityAdsShowListener {
    override fun onUnityAdsShowFailure(
        placementId: String,
        error: UnityAds.UnityAdsShowError,
        message: String
    ) {
        manager.adReady = false
    }

    override fun onUnityAdsShowStart(placementId: String) {
    }

    override fun onUnityAdsShowClick(placementId: String) {
    }

    override fun onUnityAdsShowComplete(
        placementId: String,
        state: UnityAds.UnityAdsShowCompletionState
    ) {
        manager.adReady = false
        // The reload runs only when ads are enabled and autoReload is set. It reports back through
        // a fresh LoadListener, which sets adReady again on success.
        if (manager.config.enabled && manager.autoReload) UnityAds.load(
            manager.placementId,
            LoadListener(manager)
        )
    }

}
