/*
 * Sorts lists of items by timeUs.
 */
package media.mp4;

import java.util.ArrayList;

public final class TimedItem implements Comparable {
    public final ArrayList items;
    /**
     * Starts at Long.MIN_VALUE + 1, so items whose time is never set sort before all others.
     */
    public long timeUs = -9223372036854775807L;

    public TimedItem() {
        this.items = new ArrayList();
    }

    @Override
    public final int compareTo(Object obj) {
        // Throws ClassCastException if obj is not a TimedItem.
        TimedItem timedItem = (TimedItem) obj;
        return Long.compare(this.timeUs, timedItem.timeUs);
    }
}
