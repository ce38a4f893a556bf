/*
 * Static forwarders to newer Android framework calls: package lookups with typed flag objects,
 * back-event dispatchers and callback registration, animator duration-scale queries and listeners,
 * audio device and direct-profile queries, and a typed Parcel read. Each method adds nothing
 * beyond a cast or a fixed argument, so behaviour and exceptions are those of the framework call.
 * For back handling, callers first obtain a dispatcher from an Activity, View or host. They then
 * register a callback on it and later unregister that same callback instance from the same
 * dispatcher.
 */
package app.dispatch;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.os.Parcel;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import app.models.EventInfo;

import scaling.DurationScaleListener;

import java.util.List;

public abstract class ApiCompat {
    /**
     * Returns the global animator scale from system settings; a value of 0 means animations are
     * turned off, so durations derived from it can be zero.
     */
    public static float getDurationScale() {
        return ValueAnimator.getDurationScale();
    }

    public static ApplicationInfo getApplicationInfoCompat(PackageManager packageManager, String packageName, PackageManager.ApplicationInfoFlags applicationInfoFlags) throws PackageManager.NameNotFoundException {
        return packageManager.getApplicationInfo(packageName, applicationInfoFlags);
    }

    public static PackageInfo getPackageInfoCompat(PackageManager packageManager, String packageName, PackageManager.PackageInfoFlags packageInfoFlags) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(packageName, packageInfoFlags);
    }

    /**
     * A flags value of 0 requests no optional ApplicationInfo fields, only the defaults.
     */
    public static PackageManager.ApplicationInfoFlags applicationInfoFlagsNone() {
        return PackageManager.ApplicationInfoFlags.of(0L);
    }

    public static PackageManager.PackageInfoFlags packageInfoFlagsNone() {
        return PackageManager.PackageInfoFlags.of(0L);
    }

    public static AccessibilityNodeInfo.AccessibilityAction getShowTextSuggestionsAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TEXT_SUGGESTIONS;
    }

    /**
     * Plain cast: a ClassCastException is thrown if the object is not an OnBackInvokedCallback.
     */
    public static OnBackInvokedCallback toBackInvokedCallback(Object object) {
        return (OnBackInvokedCallback)object;
    }

    public static OnBackInvokedDispatcher getActivityBackInvokedDispatcher(Activity activity) {
        return activity.getOnBackInvokedDispatcher();
    }

    public static OnBackInvokedDispatcher findViewBackInvokedDispatcher(View view) {
        return view.findOnBackInvokedDispatcher();
    }

    public static OnBackInvokedDispatcher getHostBackInvokedDispatcher(BackInvokedHost host) {
        return host.getOnBackInvokedDispatcher();
    }

    public static OnBackInvokedDispatcher toBackInvokedDispatcher(Object object) {
        return (OnBackInvokedDispatcher)object;
    }

    /**
     * Reads a Parcelable that is required to be an EventInfo, but returns it as Object, so callers
     * cast it themselves.
     */
    public static Object readParcelableCompat(Parcel parcel, ClassLoader classLoader) {
        return parcel.readParcelable(classLoader, EventInfo.class);
    }

    public static List getAudioDevicesForAttributes(AudioManager audioManager, AudioAttributes audioAttributes) {
        return audioManager.getAudioDevicesForAttributes(audioAttributes);
    }

    /**
     * Dispatchers offer a back event to higher-priority callbacks first; unregistering needs the
     * identical callback instance.
     */
    public static void registerBackInvokedCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, int priority, OnBackInvokedCallback onBackInvokedCallback) {
        onBackInvokedDispatcher.registerOnBackInvokedCallback(priority, onBackInvokedCallback);
    }

    public static void unregisterBackInvokedCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, OnBackInvokedCallback onBackInvokedCallback) {
        onBackInvokedDispatcher.unregisterOnBackInvokedCallback(onBackInvokedCallback);
    }

    /**
     * BackCallback is passed where an OnBackInvokedCallback is expected, so it must implement that
     * interface.
     */
    public static void registerDefaultBackInvokedCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, BackCallback callback) {
        // 1000000 is OnBackInvokedDispatcher.PRIORITY_OVERLAY
        onBackInvokedDispatcher.registerOnBackInvokedCallback(1000000, callback);
    }

    public static boolean unregisterDurationScaleChangeListener(DurationScaleListener listener) {
        return ValueAnimator.unregisterDurationScaleChangeListener(listener);
    }

    public static List getDirectProfilesForAttributes(AudioManager audioManager, AudioAttributes audioAttributes) {
        return audioManager.getDirectProfilesForAttributes(audioAttributes);
    }

    /**
     * The boolean is ValueAnimator's registration result; pair each call with
     * unregisterDurationScaleChangeListener on the same listener.
     */
    public static boolean registerDurationScaleChangeListener(DurationScaleListener listener) {
        return ValueAnimator.registerDurationScaleChangeListener(listener);
    }
}
