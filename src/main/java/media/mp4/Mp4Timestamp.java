/*
 * Keeps a creation time, a modification time and a timescale as longs in an i0_2 entry. The a and
 * c methods return null and b does nothing. Equality compares all three fields.
 */
package media.mp4;

import app.helpers.b_2;

import t1.g0_2;
import t1.i0_2;
import t1.p_2;

public final class Mp4Timestamp implements i0_2 {

    public final long creationTime;
    public final long modificationTime;
    public final long timescale;

    public Mp4Timestamp(long creationTime, long modificationTime, long timescale) {
        this.creationTime = creationTime;
        this.modificationTime = modificationTime;
        this.timescale = timescale;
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
        // As the class is final, instanceof accepts only Mp4Timestamp objects, and null yields
        // false.
        if (!(obj instanceof Mp4Timestamp)) {
            return false;
        }
        Mp4Timestamp mp4Timestamp = (Mp4Timestamp) obj;
        return this.creationTime == mp4Timestamp.creationTime && this.modificationTime == mp4Timestamp.modificationTime && this.timescale == mp4Timestamp.timescale;
    }

    @Override
    public final int hashCode() {
        // Nests the 17/31 pattern in this order: creation, then modification, then timescale. With
        // every b_2.i result 0, this gives 527 * 31 * 31 = 506447.
        return b_2.i(this.timescale) + ((b_2.i(this.modificationTime) + ((b_2.i(this.creationTime) + 527) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "Mp4Timestamp: creation time=" + this.creationTime + ", modification time=" + this.modificationTime + ", timescale=" + this.timescale;
    }
}
