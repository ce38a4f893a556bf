/*
 * Collects one-line static wrappers around newer Android APIs, so that callers can keep each call
 * behind its own version check. The topics calls form a chain: e starts a request builder, f and g
 * set its fields, h builds it, q gives the class for getSystemService and k casts the result, v
 * sends the request, and i, r, j, b, C and d unpack the response. The measurement calls register
 * sources and triggers, or ask for the API status, with results delivered to a receiver. B, p and
 * z drive a surface sync group in create, add, ready order.
 */
package com.unity3d.ads.core.domain.attribution;

import android.adservices.AdServicesState;
import android.adservices.measurement.MeasurementManager;
import android.adservices.topics.GetTopicsRequest;
import android.adservices.topics.GetTopicsResponse;
import android.adservices.topics.Topic;
import android.adservices.topics.TopicsManager;
import android.app.BroadcastOptions;
import android.content.Context;
import android.content.Intent;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Bundle;
import android.os.OutcomeReceiver;
import android.view.AttachedSurfaceControl;
import android.view.InputEvent;
import android.view.SurfaceView;
import android.view.WindowInsets;
import android.window.SurfaceSyncGroup;

import java.util.List;
import java.util.concurrent.Executor;

import video.SurfaceSyncCallback;

/**
 * Thin wrappers around platform calls that exist only on newer API levels; on older devices
 * calling one fails at runtime, so guard each call with an SDK check.
 */
public abstract class PlatformApiCalls {
    public static boolean A() {
        // Whether ad services are turned on for this device.
        return AdServicesState.isAdServicesStateEnabled();
    }

    /**
     * False means the surface was not added. Every add must come before z.
     */
    public static boolean B(SurfaceSyncGroup syncGroup, AttachedSurfaceControl surface, SurfaceSyncCallback attachedSurfaceControlWrapper) {
        return syncGroup.add(surface, attachedSurfaceControlWrapper);
    }

    public static long C(Topic topic) {
        // The version of the classification model that gave this topic.
        return topic.getModelVersion();
    }

    /**
     * Result and errors arrive on outcomeReceiver through executor.
     */
    public static void D(MeasurementManager measurementManager, Uri trigger, Executor executor, OutcomeReceiver outcomeReceiver) {
        measurementManager.registerTrigger(trigger, executor, outcomeReceiver);
    }

    /**
     * A single insets type bit; combine it with others by OR.
     */
    public static int a() {
        return WindowInsets.Type.systemOverlays();
    }

    public static int b(Topic topic) {
        // The topic's id, read against the taxonomy version from d.
        return topic.getTopicId();
    }

    public static int c(Context context) {
        // The id of the device, default or virtual, that this context is associated with.
        return context.getDeviceId();
    }

    public static long d(Topic topic) {
        // The taxonomy version; the id from b is read against it.
        return topic.getTaxonomyVersion();
    }

    public static GetTopicsRequest.Builder e() {
        // Start of the request chain: set fields with f and g, then build with h.
        return new GetTopicsRequest.Builder();
    }

    public static GetTopicsRequest.Builder f(GetTopicsRequest.Builder builder, String adServicesPackageName) {
        // Sets the ad SDK name the request is made for.
        return builder.setAdsSdkName(adServicesPackageName);
    }

    /**
     * Passing false keeps this request from counting toward later topic results.
     */
    public static GetTopicsRequest.Builder g(GetTopicsRequest.Builder builder, boolean shouldRecordObservation) {
        return builder.setShouldRecordObservation(shouldRecordObservation);
    }

    public static GetTopicsRequest h(GetTopicsRequest.Builder builder) {
        // The finished request, ready to pass to v.
        return builder.build();
    }

    /**
     * Throws ClassCastException for any other type.
     */
    public static GetTopicsResponse i(Object topicsResponse) {
        return (GetTopicsResponse) topicsResponse;
    }

    /**
     * Throws ClassCastException for any other type.
     */
    public static Topic j(Object topic) {
        return (Topic) topic;
    }

    /**
     * Throws ClassCastException for any other type.
     */
    public static TopicsManager k(Object topicsManager) {
        return (TopicsManager) topicsManager;
    }

    public static BroadcastOptions l() {
        // Options with default settings; m can turn on identity sharing, and o turns them into the
        // Bundle that w sends.
        return BroadcastOptions.makeBasic();
    }

    public static BroadcastOptions m(BroadcastOptions broadcastOptions) {
        // Lets receivers read the sender's uid and package.
        return broadcastOptions.setShareIdentityEnabled(true);
    }

    /**
     * deviceID should come from c(); an unknown id throws IllegalArgumentException.
     */
    public static Context n(Context context, int deviceID) {
        return context.createDeviceContext(deviceID);
    }

    /**
     * The Bundle to pass as options to w.
     */
    public static Bundle o(BroadcastOptions options) {
        return options.toBundle();
    }

    /**
     * The name only labels the group in traces and logs.
     */
    public static SurfaceSyncGroup p() {
        return new SurfaceSyncGroup("exo-sync-b-334901521");
    }

    /**
     * For use with getSystemService(Class).
     */
    public static Class q() {
        return TopicsManager.class;
    }

    public static List r(GetTopicsResponse topicsResponse) {
        // A raw list of topics; pass each element through j before reading it with b, C or d.
        return topicsResponse.getTopics();
    }

    /**
     * A non-null event registers a click source; null registers a view source.
     */
    public static void s(MeasurementManager measurementManager, Uri toRegister, InputEvent event, Executor executor, OutcomeReceiver outcomeReceiver) {
        measurementManager.registerSource(toRegister, event, executor, outcomeReceiver);
    }

    public static void t(MeasurementManager measurementManager, Uri attributionURL, Executor executor, OutcomeReceiver outcomeReceiver) {
        // Null event, so this always registers a view source.
        measurementManager.registerSource(attributionURL, null, executor, outcomeReceiver);
    }

    public static void u(MeasurementManager measurementManager, Executor executor, OutcomeReceiver outcomeReceiver) {
        // The status arrives on outcomeReceiver through executor.
        measurementManager.getMeasurementApiStatus(executor, outcomeReceiver);
    }

    public static void v(TopicsManager topicsManager, GetTopicsRequest request, Executor executor, OutcomeReceiver outcomeReceiver) {
        // The response or an error arrives on outcomeReceiver through executor; pass the response
        // through i, then r.
        topicsManager.getTopics(request, executor, outcomeReceiver);
    }

    public static void w(Context context, Intent intent, Bundle options) {
        // Null permission: any receiver matching the intent gets the broadcast.
        context.sendBroadcast(intent, null, options);
    }

    public static void x(AudioTrack.Builder audioTrackBuilder, Context context) {
        // Associates the track made by this builder with the given context, for example one from
        // n.
        audioTrackBuilder.setContext(context);
    }

    public static void y(SurfaceView surfaceView) {
        // 2 is SURFACE_LIFECYCLE_FOLLOWS_ATTACHMENT: the surface stays while the view is attached,
        // not only while visible.
        surfaceView.setSurfaceLifecycle(2);
    }

    public static void z(SurfaceSyncGroup syncGroup) {
        // After this, no more surfaces can be added, so add them all first.
        syncGroup.markSyncReady();
    }
}
