/*
 * Exposes a value as each primitive type and reports its length, emptiness, validity and name,
 * with buffer-based count, reader and copy plus resolution against a tf.a_2 context.
 */
package app.codec4;

import vf.g_2;

public interface TypedValue2 {

    long longValue();

    float floatValue();

    int length();

    int count(g_2 buffer);

    short shortValue();

    double doubleValue();

    ValueReader reader(g_2 buffer);

    TypedValue2 copy(g_2 buffer);

    boolean isEmpty();

    String name();

    boolean isValid();

    byte byteValue();

    Object resolve(tf.a_2 ctx);

    char charValue();
}
