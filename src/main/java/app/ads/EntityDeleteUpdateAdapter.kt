/*
 * Supplies the delete and update statements for the three tables and binds an entity's fields to
 * their placeholders. j returns the SQL for a kind and c fills that SQL's numbered positions in
 * order, so both branches for one kind must list the same columns in the same order. Kind 0
 * deletes a favorite, 1 updates one, 2 deletes a favplaylist item, 3 updates one, and any other
 * kind deletes a playlist.
 */
package app.ads

import models.PlaylistItem
import models.Channel
import models.M3UPlaylist

class EntityDeleteUpdateAdapter(private val kind: Int) : b8.i() {

    /**
     * The store argument is ignored, and this constructor always yields kind 1, the favorites
     * update.
     */
    constructor(adStore: AdStore) : this(1)

    override fun c(statement: i5.c_2, entity: Any?) {
        when (this.kind) {
            0 -> {
                val channel = entity as Channel
                statement.b(1, channel.id)
                return
            }
            1 -> {
                val channel = entity as Channel
                val id = channel.id
                statement.b(1, id)
                statement.z(2, channel.title)
                statement.z(3, channel.image)
                statement.z(4, channel.cat)
                val list = channel.formats
                // formats is stored as a comma-joined string; for example, a list of hls and dash
                // is written as hls,dash.
                statement.z(5, list.joinToString(","))
                statement.b(6, channel.adsLimit.toLong())
                // id fills both the SET list and the WHERE clause at position 7, so the row's id
                // is rewritten to the same value.
                statement.b(7, id)
                return
            }
            2 -> {
                val item = entity as PlaylistItem
                if (item.id == null) {
                    // A null id is bound through c(1), and since WHERE id = NULL matches no row in
                    // SQL, nothing is deleted.
                    statement.c(1)
                } else {
                    statement.b(1, item.id!!.toLong())
                }
                return
            }
            3 -> {
                val item = entity as PlaylistItem
                val id = item.id
                if (item.name == null) {
                    statement.c(1)
                } else {
                    statement.z(1, item.name)
                }
                if (item.groupTitle == null) {
                    statement.c(2)
                } else {
                    statement.z(2, item.groupTitle)
                }
                if (item.logo == null) {
                    statement.c(3)
                } else {
                    statement.z(3, item.logo)
                }
                // link is bound without a null check, which matches its NOT NULL column.
                statement.z(4, item.link)
                if (item.userAgent == null) {
                    statement.c(5)
                } else {
                    statement.z(5, item.userAgent)
                }
                if (item.referrer == null) {
                    statement.c(6)
                } else {
                    statement.z(6, item.referrer)
                }
                if (item.origin == null) {
                    statement.c(7)
                } else {
                    statement.z(7, item.origin)
                }
                if (item.cookie == null) {
                    statement.c(8)
                } else {
                    statement.z(8, item.cookie)
                }
                if (item.drmLicense == null) {
                    statement.c(9)
                } else {
                    statement.z(9, item.drmLicense)
                }
                if (item.drmScheme == null) {
                    statement.c(10)
                } else {
                    statement.z(10, item.drmScheme)
                }
                if (id == null) {
                    statement.c(11)
                } else {
                    statement.b(11, id.toLong())
                }
                // Position 12 is the WHERE id, so with a null id the update matches no row.
                if (id == null) {
                    statement.c(12)
                } else {
                    statement.b(12, id.toLong())
                }
                return
            }
            else -> {
                val playlist = entity as M3UPlaylist
                if (playlist.id == null) {
                    statement.c(1)
                } else {
                    statement.b(1, playlist.id!!.toLong())
                }
                return
            }
        }
    }

    override fun j(): String {
        return when (this.kind) {
            0 -> "DELETE FROM `favorites` WHERE `id` = ?"
            1 -> "UPDATE OR REPLACE `favorites` SET `id` = ?,`title` = ?,`image` = ?,`cat` = ?,`formats` = ?,`adsLimit` = ? WHERE `id` = ?"
            2 -> "DELETE FROM `favplaylist` WHERE `id` = ?"
            // With OR REPLACE, changing an item's link to one held by another row deletes that
            // other row instead of failing on the unique index.
            3 -> "UPDATE OR REPLACE `favplaylist` SET `name` = ?,`groupTitle` = ?,`logo` = ?,`link` = ?,`userAgent` = ?,`referrer` = ?,`origin` = ?,`cookie` = ?,`drmLicense` = ?,`drmScheme` = ?,`id` = ? WHERE `id` = ?"
            else -> "DELETE FROM `playlists` WHERE `id` = ?"
        }
    }
}
