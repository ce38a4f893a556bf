/*
 * Random source whose shared static impl is chosen once by platform API level. Subclasses supply
 * nextBits, nextInt and nextLong, and nextLongInRange builds a uniform long in [from, until) from
 * them. Power-of-two ranges take exact bit draws, other ranges reject biased draws, and ranges too
 * wide for a long draw until they hit.
 */
package util.random;

import rngplatform.NewApiRandom;

import sdk.PlatformInfo;

public abstract class AbstractRandom {
    public static final PlatformRandom impl;

    static {
        // A null apiLevel fails the first test, so it selects NewApiRandom.
        Integer apiLevel = PlatformInfo.apiLevel;
        // below API level 34 the fallback implementation is used
        impl = apiLevel != null && apiLevel.intValue() < 34 ? new FallbackRandom() : new NewApiRandom();
    }

    public AbstractRandom() {}

    public abstract int nextBits(int bitCount);

    public abstract int nextInt();

    public abstract long nextLong();

    /**
     * Returns a value in [from, until); an equal or inverted pair throws before anything is drawn.
     */
    public long nextLongInRange(long from, long until) {
        if(until <= from) {
            throw new IllegalArgumentException("Random range is empty: [" + from + ", " + until + ").");
        }

        long count = until - from;
        // count is positive unless until - from overflows, as with from = Long.MIN_VALUE and until
        // = Long.MAX_VALUE.
        if(count > 0) {
            long negCount = -count;
            long drawn;
            // a power-of-two range takes its bits directly
            if((count & negCount) == count) {
                int low = ((int)count);
                int high = ((int)(count >>> 32));
                // For count 8, low is 8, numberOfLeadingZeros gives 28, 31 ^ 28 = 3, and
                // nextBits(3) yields 0 to 7.
                if(low != 0) {
                    drawn = (((long)this.nextBits(0x1F ^ Integer.numberOfLeadingZeros(low)))) & 0xFFFFFFFFL;
                    return from + drawn;
                }

                // count 2^32 has high 1 and low 0, so it skips to the plain 32-bit draw below; for
                // 2^34, high 4 gives nextBits(2) shifted above 32 random low bits.
                if(high != 1) {
                    drawn = ((long)this.nextBits(0x1F ^ Integer.numberOfLeadingZeros(high))) << 32 | ((long)this.nextInt()) & 0xFFFFFFFFL;
                    return from + drawn;
                }

                drawn = ((long)this.nextInt()) & 0xFFFFFFFFL;
                return from + drawn;
            }

            // reject draws that would bias the remainder
            while(true) {
                long value = this.nextLong();
                drawn = value >>> 1;
                long remainder = drawn % count;
                // drawn is a non-negative 63-bit value, and the sum overflows negative only in the
                // final partial block of count, so those draws are retried.
                if(drawn - remainder + (count - 1) >= 0) {
                    return from + remainder;
                }
            }
        }

        // the range does not fit in a long: draw until the value falls inside it
        while(true) {
            long value = this.nextLong();
            if(from <= value && value < until) {
                return value;
            }
        }
    }

    public AbstractRandom(int marker) {}
}
