/*
 * Wraps one integer group id as an i0_2 entry. Its a and c methods return null, b does nothing,
 * and two groups are equal only for the same exact class and id.
 */
package media.mp4;

import t1.g0_2;
import t1.i0_2;
import t1.p_2;

public final class Mp4AlternateGroup implements i0_2 {
    public final int groupId;

    public Mp4AlternateGroup(int i) {
        this.groupId = i;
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
        if (obj == null || Mp4AlternateGroup.class != obj.getClass()) {
            return false;
        }
        return this.groupId == ((Mp4AlternateGroup) obj).groupId;
    }

    @Override
    public final int hashCode() {
        // The id is its own hash, which agrees with equals because both depend on groupId alone.
        return this.groupId;
    }

    @Override
    public final String toString() {
        return "Mp4AlternateGroup: " + this.groupId;
    }
}
