/*
 * Supplies the insert statements for the three tables and binds an entity's fields to them. M
 * returns the INSERT OR REPLACE text for a kind, and F fills its placeholders in the same column
 * order. Kind 0 writes a favorite, 1 a favplaylist item, and any other kind a playlist.
 */
package app.ads

import com.google.android.gms.internal.measurement.a4_2
import models.PlaylistItem
import models.Channel
import models.M3UPlaylist

class EntityInsertAdapter(private val kind: Int) : a4_2() {

    /**
     * The store argument is ignored, and this constructor always yields kind 0, the favorites
     * insert.
     */
    constructor(adStore: AdStore) : this(0)

    override fun F(statement: i5.c_2, entity: Any?) {
        when (kind) {
            0 -> {
                val channel = entity as Channel
                statement.b(1, channel.id)
                statement.z(2, channel.title)
                statement.z(3, channel.image)
                statement.z(4, channel.cat)
                val list = channel.formats
                // formats is joined with commas, the same encoding that the favorites update uses.
                statement.z(5, list.joinToString(","))
                statement.b(6, channel.adsLimit.toLong())
                return
            }
            1 -> {
                val item = entity as PlaylistItem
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
                // link is bound directly, which matches its NOT NULL column and unique index.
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
                // id comes last here because the favplaylist column list in M ends with id, and a
                // null id lets the AUTOINCREMENT key pick a new value.
                if (item.id == null) {
                    statement.c(11)
                } else {
                    statement.b(11, item.id!!.toLong())
                }
                return
            }
            else -> {
                val playlist = entity as M3UPlaylist
                // A null playlist id gets a new AUTOINCREMENT value, while an existing id replaces
                // that row through OR REPLACE.
                if (playlist.id == null) {
                    statement.c(1)
                } else {
                    statement.b(1, playlist.id!!.toLong())
                }
                statement.z(2, playlist.title)
                statement.z(3, playlist.path)
                return
            }
        }
    }

    override fun M(): String {
        return when (kind) {
            0 -> "INSERT OR REPLACE INTO `favorites` (`id`,`title`,`image`,`cat`,`formats`,`adsLimit`) VALUES (?,?,?,?,?,?)"
            // Because link is unique, an insert with an existing link replaces that row rather
            // than failing.
            1 -> "INSERT OR REPLACE INTO `favplaylist` (`name`,`groupTitle`,`logo`,`link`,`userAgent`,`referrer`,`origin`,`cookie`,`drmLicense`,`drmScheme`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"
            else -> "INSERT OR REPLACE INTO `playlists` (`id`,`title`,`path`) VALUES (?,?,?)"
        }
    }
}
