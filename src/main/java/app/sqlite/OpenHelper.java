/*
 * A closeable handle that names a database, returns a writable SupportDatabase and toggles
 * write-ahead logging.
 */
package app.sqlite;

import java.io.Closeable;

public interface OpenHelper extends Closeable
{
    SupportDatabase getWritableDatabase();

    String getDatabaseName();

    void setWriteAheadLoggingEnabled(boolean enabled_);

}
