// Stand-in for the Unity Ads SDK entry point com.unity3d.ads.UnityAds (com.unity3d.ads:unity-ads,
// not served by the Maven registry here). A plain stand-in: it initialises, loads and shows
// nothing real and uses no network; it only reports back through the listeners, on the main
// thread, the way the SDK does: initialisation complete, the placement loaded, the show started
// and completed. Load before initialize, or show of a placement not loaded, fail as in the SDK.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public final class UnityAds {
    /**
     * Each enum holds only the values this stub reports, while the SDK's enums have more, such as
     * NO_FILL, TIMEOUT and INTERNAL_ERROR for loads, so a switch over them meets values here that
     * never occur.
     */
    public enum UnityAdsInitializationError { INVALID_ARGUMENT }

    public enum UnityAdsLoadError { INITIALIZE_FAILED, INVALID_ARGUMENT }

    public enum UnityAdsShowError { NOT_INITIALIZED, NOT_READY }

    public enum UnityAdsShowCompletionState { SKIPPED, COMPLETED }

    private static final Set<String> LOADED = new HashSet<>();
    private static boolean initialized;

    private UnityAds() {}

    private static Handler main() {
        return new Handler(Looper.getMainLooper());
    }

    public static void initialize(Context context, String gameId, boolean testMode,
                                  IUnityAdsInitializationListener listener) {
        // testMode is ignored here, while in the SDK it selects test ads.
        boolean valid = context != null && gameId != null && !gameId.isEmpty();
        if (valid) initialized = true;
        if (listener == null) return;
        main().post(() -> {
            if (valid) listener.onInitializationComplete();
            else listener.onInitializationFailed(UnityAdsInitializationError.INVALID_ARGUMENT,
                    "Unity Ads SDK failed to initialize due to empty game ID");
        });
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        main().post(() -> {
            if (!initialized) {
                if (listener != null) listener.onUnityAdsFailedToLoad(placementId,
                        UnityAdsLoadError.INITIALIZE_FAILED, "Unity Ads is not initialized");
            } else if (placementId == null || placementId.isEmpty()) {
                if (listener != null) listener.onUnityAdsFailedToLoad(placementId,
                        UnityAdsLoadError.INVALID_ARGUMENT, "Placement ID is empty");
            } else {
                LOADED.add(placementId);
                if (listener != null) listener.onUnityAdsAdLoaded(placementId);
            }
        });
    }

    public static void show(Activity activity, String placementId, IUnityAdsShowListener listener) {
        main().post(() -> {
            if (!initialized) {
                if (listener != null) listener.onUnityAdsShowFailure(placementId,
                        UnityAdsShowError.NOT_INITIALIZED, "Unity Ads is not initialized");
            } else if (!LOADED.remove(placementId)) {
                if (listener != null) listener.onUnityAdsShowFailure(placementId,
                        UnityAdsShowError.NOT_READY, "Placement " + placementId + " is not ready");
            } else if (listener != null) {
                listener.onUnityAdsShowStart(placementId);
                listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
            }
        });
    }
}
