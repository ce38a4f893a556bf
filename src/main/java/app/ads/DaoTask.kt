/*
 * Runs one stored playlist item against the connection passed to invoke: kind 0 uses the owner's
 * delete adapter, 1 its insert adapter, and any other kind its update adapter.
 */
package app.ads

import models.PlaylistItem

class DaoTask(
    private val owner: DaoOwner,
    private val entity: PlaylistItem,
    private val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val connection = p1 as i5.a_2
        when (kind) {
            0 -> owner.deleteAdapter.q(connection, entity)
            1 -> owner.insertAdapter.T(connection, entity)
            else -> owner.updateAdapter.q(connection, entity)
        }
        return Unit
    }
}
