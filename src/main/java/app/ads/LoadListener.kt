/*
 * Records the outcome of a Unity Ads load on the manager: a loaded ad sets adReady, and a failed
 * load clears it.
 */
package app.ads

import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.UnityAds

class LoadListener(val manager: UnityAdsManager) : IUnityAdsLoadListener {
    override fun onUnityAdsFailedToLoad(
        placementId: String,
        error: UnityAds.UnityAdsLoadError,
        message: String
    ) {
        manager.adReady = false
    }

    override fun onUnityAdsAdLoaded(placementId: String) {
        manager.adReady = true
    }
}
