/*
 * Runs one stored playlist against the connection passed to invoke: kind 0 goes to the owner's
 * delete adapter, and any other kind goes to its insert adapter.
 */
package app.ads

import models.M3UPlaylist

class DaoPairTask(
    private val owner: DaoPairOwner,
    private val entity: M3UPlaylist,
    private val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val connection = p1 as i5.a_2
        when (kind) {
            0 -> owner.deleteAdapter.q(connection, entity)
            else -> owner.insertAdapter.T(connection, entity)
        }
        return Unit
    }
}
