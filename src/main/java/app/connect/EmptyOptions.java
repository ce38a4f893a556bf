/*
 * Stateless options value with one shared INSTANCE. Every EmptyOptions compares equal to every
 * other and hashes to the same number.
 */
package app.connect;

import b9.v_2;

import java.util.Arrays;

public final class EmptyOptions {
    public static final EmptyOptions INSTANCE = new EmptyOptions();

    @Override
    public final boolean equals(Object other) {
        // The v_2.j calls get only null pairs, so the result depends on no field of either object.
        return other == this || ((other instanceof EmptyOptions) && v_2.j(null, null) && v_2.j(null, null) && v_2.j(null, null) && v_2.j(null, null) && v_2.j(null, null));
    }

    @Override
    public final int hashCode() {
        // The array is fixed, so every instance yields the same hash.
        Object[] objArr = {Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null};
        return Arrays.hashCode(objArr);
    }
}
