// Stand-in for the Unity Ads SDK (com.unity3d.ads:unity-ads, not served by the Maven registry
// here): the initialization listener, as UnityAds.initialize reports to it.
package com.unity3d.ads;

public interface IUnityAdsInitializationListener {
    void onInitializationComplete();

    void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message);
}
