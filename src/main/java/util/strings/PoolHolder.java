/*
 * Keeps a single f_2, created with 4 when the class first loads.
 */
package util.strings;

import app.shape.f_2;

public abstract class PoolHolder {
    public static final f_2 pool;

    static  {
        pool = new f_2(4);
    }
}
