/*
 * Static pass-throughs to the platform ad-services MeasurementManager. One group obtains the
 * manager from a Context, casts an untyped object to it, or exposes its Class. The other forwards
 * source registration, trigger registration and API-status queries, with the caller's executor and
 * OutcomeReceiver passed unchanged.
 */
package ads.measurement;

import android.adservices.measurement.MeasurementManager;
import android.content.Context;
import android.net.Uri;
import android.os.OutcomeReceiver;
import android.view.InputEvent;

import executor.CallbackExecutor;

public abstract class MeasurementManagerHelper {
    public static MeasurementManager obtain(Context context) {
        return MeasurementManager.get(context);
    }

    /**
     * A plain cast: a non-MeasurementManager argument throws ClassCastException, and null passes
     * through as null.
     */
    public static MeasurementManager cast(Object input) {
        return (MeasurementManager)input;
    }

    public static Class managerClass() {
        return MeasurementManager.class;
    }

    // Measurement API: register an attribution source; the receiver is called on the given executor.
    public static void registerSource(MeasurementManager measurementManager, Uri uri, InputEvent inputEvent, CallbackExecutor executor, OutcomeReceiver outcomeReceiver) {
        measurementManager.registerSource(uri, inputEvent, executor, outcomeReceiver);
    }

    /**
     * Same pattern as registerSource, but no InputEvent is passed; the outcome reaches
     * outcomeReceiver on executor.
     */
    public static void registerTrigger(MeasurementManager measurementManager, Uri uri, CallbackExecutor executor, OutcomeReceiver outcomeReceiver) {
        measurementManager.registerTrigger(uri, executor, outcomeReceiver);
    }

    /**
     * The status is not returned; it is delivered asynchronously to outcomeReceiver on the given
     * executor.
     */
    public static void getMeasurementApiStatus(MeasurementManager measurementManager, CallbackExecutor executor, OutcomeReceiver outcomeReceiver) {
        measurementManager.getMeasurementApiStatus(executor, outcomeReceiver);
    }
}
