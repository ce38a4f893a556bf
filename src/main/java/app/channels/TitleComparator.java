/*
 * Orders ValuePair items by their ChannelEntry title, with the arguments swapped so the order is
 * the reverse of compareNullable's.
 */
package app.channels;

import java.util.Comparator;

import app.models.ChannelEntry;
import base.ValuePair;
import image.ImageUtils;

public final class TitleComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return ImageUtils.compareNullable(((ChannelEntry) ((ValuePair) obj2).second).title, ((ChannelEntry) ((ValuePair) obj).second).title);
    }
}
