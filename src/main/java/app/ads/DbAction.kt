/*
 * Wraps one insert or delete of a channel as a function of a SQLite connection: an i of 0 inserts,
 * and any other value deletes.
 */
package app.ads

import androidx.sqlite.SQLiteConnection
import app.models.Channel

class DbAction(
    val adDb: AdStore,
    val channel: Channel,
    val i: Int
) : (SQLiteConnection) -> Unit {

    override fun invoke(connection: SQLiteConnection) {
        when (i) {
            0 -> adDb.insertDao.insert(connection, channel)
            else -> adDb.deleteDao.delete(connection, channel)
        }
    }
}
