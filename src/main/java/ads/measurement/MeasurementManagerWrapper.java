/*
 * Final subclass that only hands a platform MeasurementManager to its superclass constructor.
 */
package ads.measurement;

import android.adservices.measurement.MeasurementManager;

public final class MeasurementManagerWrapper
extends MeasurementManagerBase {
    public MeasurementManagerWrapper(MeasurementManager measurementManager) {
        super(measurementManager);
    }
}
