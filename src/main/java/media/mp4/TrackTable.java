/*
 * Holds a k0_2 table built by k0_2.k from the source, together with the indices array it was
 * given.
 */
package media.mp4;

import ib.c1_2;
import ib.k0_2;

public final class TrackTable {

    public final k0_2 table;
    public final int[] indices;

    public TrackTable(c1_2 source, int[] indices, int fieldIndex) {
        // For every fieldIndex the result is the same.
        switch (fieldIndex) {
            case 1:
                this.table = k0_2.k(source);
                this.indices = indices;
                break;
            case 2:
                this.table = k0_2.k(source);
                this.indices = indices;
                break;
            default:
                this.table = k0_2.k(source);
                this.indices = indices;
                break;
        }
    }
}
