/*
 * A closeable statement whose parameters are bound by index to a blob, long, double, string or
 * null.
 */
package app.sqlite;

import java.io.Closeable;

public interface ProgramStatement extends Closeable
{
    void bindBlob(int index, byte[] value_);

    void bindLong(int index, long value_);

    void bindNull(int index);

    void bindString(int index, String value_);

    void bindDouble(int index, double value_);
}
