/*
 * A Key with the fixed value "_root_": every RootKey equals every other and all share one constant
 * hash, so any of them stands for the same map entry.
 */
package app.text2;

public final class RootKey implements Key {
    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof RootKey);
    }

    @Override
    public final String getValue() {
        return "_root_";
    }

    @Override
    public final int hashCode() {
        return -1466499394;
    }

    @Override
    public final String toString() {
        return "_root_";
    }
}
