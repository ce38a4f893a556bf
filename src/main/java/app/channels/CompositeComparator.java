/*
 * Orders ValuePair items whose second element is a ChannelEntry by first asking a wrapped
 * comparator and, only on a tie, comparing an entry field chosen by kind. Chaining these builds
 * multi-level sorts.
 */
package app.channels;

import java.util.Comparator;

import app.models.ChannelEntry;
import base.ValuePair;
import image.ImageUtils;

public final class CompositeComparator implements Comparator {
    /**
     * Selects the tie-break rule and also fixes which comparator type primary must be cast to.
     */
    public final int kind;
    public final Comparator primary;

    public CompositeComparator(Comparator comparator, int i) {
        this.kind = i;
        this.primary = comparator;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            // Kind 0 needs primary to be another CompositeComparator; ties are settled by label in
            // compareNullable's order.
            case 0:
                int compare = ((CompositeComparator) this.primary).compare(obj, obj2);
                return compare == 0 ? ImageUtils.compareNullable(((ChannelEntry) ((ValuePair) obj).second).label, ((ChannelEntry) ((ValuePair) obj2).second).label) : compare;
            // Any other kind needs a TitleComparator; ties compare subtitles with the arguments
            // swapped, reversing compareNullable's order.
            default:
                int compare2 = ((TitleComparator) this.primary).compare(obj, obj2);
                return compare2 == 0 ? ImageUtils.compareNullable(((ChannelEntry) ((ValuePair) obj2).second).subtitle, ((ChannelEntry) ((ValuePair) obj).second).subtitle) : compare2;
        }
    }
}
