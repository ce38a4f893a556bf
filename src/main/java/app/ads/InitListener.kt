/*
 * Callback for ads SDK start-up: success starts loading the manager's placement, and failure marks
 * the manager's ad as not ready.
 */
package app.ads

import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds

/**
 * Once the ads SDK is initialised, loads the rewarded placement; LoadListener keeps adReady.
 */
class InitListener(val manager: UnityAdsManager) : IUnityAdsInitializationListener {
    override fun onInitializationComplete() {
        UnityAds.load(manager.placementId, LoadListener(manager))
    }

    /**
     * The SDK's error and message are dropped, and only adReady changes.
     */
    override fun onInitializationFailed(error: UnityAds.UnityAdsInitializationError, message: String) {
        manager.adReady = false
    }
}
