/*
 * Reads values by index, taking a g_2 buffer for some types and an x0_2 record for others.
 * readReference and readObject also take a tf.a_2 context and an outer object. getType reports the
 * f_2 type that is read, and reset and size work on a buffer.
 */
package app.codec4;

import vf.g_2;

import xf.x0_2;

import app.shape.f_2;

public interface ValueReader {

    void reset(g_2 buffer);

    f_2 getType();

    TypedValue2 readValue(x0_2 record, int index);

    boolean readBoolean(g_2 buffer, int index);

    byte readByte(x0_2 record, int index);

    int readInt(g_2 buffer, int index);

    int size(g_2 buffer);

    float readFloat(x0_2 record, int index);

    double readDouble(x0_2 record, int index);

    long readLong(g_2 buffer, int index);

    short readShort(x0_2 record, int index);

    Object readReference(g_2 buffer, int index, tf.a_2 ctx, Object outer);

    char readChar(x0_2 record, int index);

    String readString(g_2 buffer, int index);

    Object readObject(g_2 buffer, int index, tf.a_2 ctx, Object outer);
}
