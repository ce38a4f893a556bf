/*
 * Holds two static x2_2 references. a is final and built with three null arguments, and b is
 * assignable and starts as null.
 */
package pe;

import o.x2_2;

public abstract class f_2 {
    public static x2_2 b;
    public static final x2_2 a = new x2_2(null, null, null);
}
