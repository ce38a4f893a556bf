/*
 * Pairs SQL text with a bindTo step that writes the query's arguments into a ProgramStatement.
 */
package app.sqlite;

public interface SqlQuery
{
    void bindTo(ProgramStatement program_);

    String getSql();
}
