/*
 * A closeable database handle. It offers transaction control, queries by raw SQL or SqlQuery that
 * return Cursors, statement compilation, SQL execution, and checks for whether it is open and
 * whether the current thread holds its lock.
 */
package app.sqlite;

import android.database.Cursor;

import java.io.Closeable;

import statement.CompiledStatement;

public interface SupportDatabase extends Closeable
{

    void executeWithArgs(Object[] args_);

    void beginTransaction();

    void setTransactionSuccessful();

    Cursor query(String sql_);

    void endTransaction();

    Cursor query(SqlQuery sqlQuery_);

    boolean isDbLockedByCurrentThread();

    boolean inTransaction();

    void dispose();

    void execSQL(String sql_);

    boolean isOpen();

    CompiledStatement compileStatement(String sql_);

    void beginTransactionNonExclusive();
}
