/*
 * Forwards nextBits, nextInt and nextLong to the shared AbstractRandom.impl, so every instance
 * draws from the one generator chosen by API level when AbstractRandom is loaded.
 */
package util.random;

import java.io.Serializable;

public final class DefaultRandom extends AbstractRandom implements Serializable {
    @Override
    public final int nextBits(int bitCount) {
        return AbstractRandom.impl.nextBits(bitCount);
    }

    @Override
    public final int nextInt() {
        return AbstractRandom.impl.nextInt();
    }

    @Override
    public final long nextLong() {
        return AbstractRandom.impl.nextLong();
    }

    @Override
    public final long nextLongInRange(long origin, long bound) {
        throw null;
    }
}
