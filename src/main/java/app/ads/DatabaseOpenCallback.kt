/*
 * Creates, drops and checks three tables, favorites, playlists and favplaylist, for the database
 * object it is given. a creates them along with a bookkeeping table, c drops them, and v compares
 * each table found on the connection with the layout it expects. The layouts in a and v and the
 * SQL in the insert and update adapters describe the same tables, so they must change together.
 */
package app.ads

import com.dalsania.live.di.MyDB_Impl
import java.util.LinkedHashMap
import java.util.LinkedHashSet

/**
 * The first hash given to the superclass is the same string that a writes into room_master_table,
 * so a schema change has to update both places.
 */
class DatabaseOpenCallback(private val database: MyDB_Impl) : f1.g_2(3, "e9626f24282a00507843159854737a74", "2e3a3f4e88f2bca606c96ace2ca78cf7") {

    override fun a(connection: i5.a_2) {
        // formats has no list type in the table, so the adapters store it as one comma-joined
        // string.
        df.x_2.m(connection,
            "CREATE TABLE IF NOT EXISTS `favorites` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `image` TEXT NOT NULL, `cat` TEXT NOT NULL, `formats` TEXT NOT NULL, `adsLimit` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        df.x_2.m(connection,
            "CREATE TABLE IF NOT EXISTS `playlists` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT NOT NULL, `path` TEXT NOT NULL)")
        df.x_2.m(connection,
            "CREATE TABLE IF NOT EXISTS `favplaylist` (`name` TEXT, `groupTitle` TEXT, `logo` TEXT, `link` TEXT NOT NULL, `userAgent` TEXT, `referrer` TEXT, `origin` TEXT, `cookie` TEXT, `drmLicense` TEXT, `drmScheme` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT)")
        // With the INSERT OR REPLACE used for favplaylist, this unique index means that inserting
        // an item whose link already exists replaces the earlier row instead of adding a second
        // one.
        df.x_2.m(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_favplaylist_link` ON `favplaylist` (`link`)")
        df.x_2.m(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Row 42 holds the identity hash, and OR REPLACE keeps a single row when a runs again.
        df.x_2.m(connection,
            "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e9626f24282a00507843159854737a74')")
    }

    /**
     * Drops only the three data tables and leaves room_master_table in place.
     */
    override fun c(connection: i5.a_2) {
        df.x_2.m(connection, "DROP TABLE IF EXISTS `favorites`")
        df.x_2.m(connection, "DROP TABLE IF EXISTS `playlists`")
        df.x_2.m(connection, "DROP TABLE IF EXISTS `favplaylist`")
    }

    override fun r(connection: i5.a_2) {
    }

    override fun s(connection: i5.a_2) {
        database.p(connection)
    }

    override fun t(connection: i5.a_2) {
    }

    override fun u(connection: i5.a_2) {
        b8.a_2.i(connection)
    }

    /**
     * Checks the tables in the order favorites, playlists, favplaylist and returns at the first
     * mismatch, so later tables are not compared once one fails; the result built with true is
     * returned only when all three match.
     */
    override fun v(connection: i5.a_2): b9.h0_2 {
        val favoritesColumns = LinkedHashMap<String, f5.h_2>()
        // Each column entry must match the CREATE statement in a; for example, the final argument
        // is true here because id is NOT NULL in favorites.
        favoritesColumns["id"] = f5.h_2(1, 1, "id", "INTEGER", null, true)
        favoritesColumns["title"] = f5.h_2(0, 1, "title", "TEXT", null, true)
        favoritesColumns["image"] = f5.h_2(0, 1, "image", "TEXT", null, true)
        favoritesColumns["cat"] = f5.h_2(0, 1, "cat", "TEXT", null, true)
        favoritesColumns["formats"] = f5.h_2(0, 1, "formats", "TEXT", null, true)
        favoritesColumns["adsLimit"] = f5.h_2(0, 1, "adsLimit", "INTEGER", null, true)
        // The empty set states that no foreign keys are expected on this table.
        val favoritesForeign = LinkedHashSet<Nothing>()
        val favoritesIndices = LinkedHashSet<f5.j_2>()
        val expectedFavorites = f5.k_2("favorites", favoritesColumns, favoritesForeign, favoritesIndices)
        val foundFavorites = b8.f_2.y(connection, "favorites")
        if (expectedFavorites != foundFavorites) {
            return b9.h0_2(false,
                "favorites(com.dalsania.live.models.Channel).\n Expected:\n" + expectedFavorites + "\n Found:\n" + foundFavorites, 2)
        }

        val playlistsColumns = LinkedHashMap<String, f5.h_2>()
        // Unlike in favorites, the playlists id ends in false because its AUTOINCREMENT column
        // carries no NOT NULL.
        playlistsColumns["id"] = f5.h_2(1, 1, "id", "INTEGER", null, false)
        playlistsColumns["title"] = f5.h_2(0, 1, "title", "TEXT", null, true)
        playlistsColumns["path"] = f5.h_2(0, 1, "path", "TEXT", null, true)
        val playlistsForeign = LinkedHashSet<Nothing>()
        val playlistsIndices = LinkedHashSet<f5.j_2>()
        val expectedPlaylists = f5.k_2("playlists", playlistsColumns, playlistsForeign, playlistsIndices)
        val foundPlaylists = b8.f_2.y(connection, "playlists")
        if (expectedPlaylists != foundPlaylists) {
            return b9.h0_2(false,
                "playlists(com.dalsania.live.models.M3UPlaylist).\n Expected:\n" + expectedPlaylists + "\n Found:\n" + foundPlaylists, 2)
        }

        val favplaylistColumns = LinkedHashMap<String, f5.h_2>()
        favplaylistColumns["name"] = f5.h_2(0, 1, "name", "TEXT", null, false)
        favplaylistColumns["groupTitle"] = f5.h_2(0, 1, "groupTitle", "TEXT", null, false)
        favplaylistColumns["logo"] = f5.h_2(0, 1, "logo", "TEXT", null, false)
        favplaylistColumns["link"] = f5.h_2(0, 1, "link", "TEXT", null, true)
        favplaylistColumns["userAgent"] = f5.h_2(0, 1, "userAgent", "TEXT", null, false)
        favplaylistColumns["referrer"] = f5.h_2(0, 1, "referrer", "TEXT", null, false)
        favplaylistColumns["origin"] = f5.h_2(0, 1, "origin", "TEXT", null, false)
        favplaylistColumns["cookie"] = f5.h_2(0, 1, "cookie", "TEXT", null, false)
        favplaylistColumns["drmLicense"] = f5.h_2(0, 1, "drmLicense", "TEXT", null, false)
        favplaylistColumns["drmScheme"] = f5.h_2(0, 1, "drmScheme", "TEXT", null, false)
        favplaylistColumns["id"] = f5.h_2(1, 1, "id", "INTEGER", null, false)
        val favplaylistForeign = LinkedHashSet<Nothing>()
        val favplaylistIndices = LinkedHashSet<f5.j_2>()
        // The expected index repeats the name, the uniqueness and the single ascending link column
        // from the CREATE UNIQUE INDEX in a.
        favplaylistIndices.add(f5.j_2("index_favplaylist_link", true, listOf("link"), listOf("ASC")))
        val expectedFavplaylist = f5.k_2("favplaylist", favplaylistColumns, favplaylistForeign, favplaylistIndices)
        val foundFavplaylist = b8.f_2.y(connection, "favplaylist")
        if (expectedFavplaylist != foundFavplaylist) {
            return b9.h0_2(false,
                "favplaylist(com.dalsania.live.models.PlaylistItem).\n Expected:\n" + expectedFavplaylist + "\n Found:\n" + foundFavplaylist, 2)
        }
        return b9.h0_2(true, null, 2)
    }
}
