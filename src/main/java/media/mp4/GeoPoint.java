/*
 * Holds an immutable latitude and longitude pair as an i0_2 entry. The constructor passes the
 * range check (latitude -90 to 90, longitude -180 to 180) and message to w1.c_2.a before storing.
 * The a and c methods return null and b does nothing. Two points are equal only when both floats
 * compare equal with ==.
 */
package media.mp4;

import t1.g0_2;
import t1.i0_2;
import t1.p_2;

public final class GeoPoint implements i0_2 {
    public final float latitude;
    public final float longitude;

    public GeoPoint(float latitude, float longitude) {
        w1.c_2.a("Invalid latitude or longitude", latitude >= -90.0f && latitude <= 90.0f && longitude >= -180.0f && longitude <= 180.0f);
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final p_2 a() {
        return null;
    }

    @Override
    public final void b(g0_2 target) {
    }

    @Override
    public final byte[] c() {
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && GeoPoint.class == obj.getClass()) {
            GeoPoint geoPoint = (GeoPoint) obj;
            if (this.latitude == geoPoint.latitude && this.longitude == geoPoint.longitude) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the seed 527 (17 * 31): latitude 0.0f hashes to 0, giving 527 * 31 = 16337 before
        // the longitude hash is added.
        return ((Float.valueOf(this.latitude).hashCode() + 527) * 31) + Float.valueOf(this.longitude).hashCode();
    }

    @Override
    public final String toString() {
        return "xyz: latitude=" + this.latitude + ", longitude=" + this.longitude;
    }
}
