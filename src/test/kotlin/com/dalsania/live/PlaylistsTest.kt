/*
 * Robolectric tests of user playlists and of the playlist parser. The long test walks the screens
 * through the navigation host. It adds a remote M3U, a JSON file and a local file, opens each,
 * filters by chip, category list and search, marks a favourite and plays an item. It then edits,
 * deletes and reads what the database kept. Helpers take the current fragment as the host's
 * primary navigation fragment and wait with Stand.idleUntil until lists hold the expected counts.
 * The parser tests run PlaylistParser on text through a PlaylistDetailViewModel and read both the
 * items and the group titles it posts.
 */
package com.dalsania.live

import android.view.View
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.recyclerview.widget.RecyclerView
import app.ads.ReadyState
import app.channels.PlaylistDetailViewModel
import app.channels.PlaylistParser
import app.models.M3UPlaylist
import app.models.PlaylistItem
import com.dalsania.live.di.MyDB
import com.dalsania.live.ui.fragments.CatsFragment
import com.dalsania.live.ui.fragments.PlaylistFragment
import com.dalsania.live.ui.fragments.PlaylistsFragment
import com.google.android.material.chip.Chip
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PlaylistsTest {
    @After
    fun tearDown() = Stand.tearDown()

    /**
     * Set by the long test before any helper that reads main runs.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private val main get() = controller.get()
    /**
     * Null until the navigation host has a primary fragment.
     */
    private fun frag() = main.navHostFragment.childFragmentManager.primaryNavigationFragment
    @Suppress("UNCHECKED_CAST")
    private fun <T> current() = frag() as T
    /**
     * The !! needs the row to be laid out, since RecyclerView holds view holders only for bound
     * positions.
     */
    private fun row(list: RecyclerView, i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView
    private fun names(f: PlaylistFragment) = f.adapter.currentList.map { (it as PlaylistItem).name }
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /** Types a title and a path in the open input dialog and presses OK. */
    private fun fill(title: String, path: String) = dialog().apply {
        findViewById<TextInputEditText>(R.id.title_input)!!.setText(title)
        findViewById<TextInputEditText>(R.id.path_input)!!.setText(path)
        getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    /** A tap that may open the sponsor page first: the user comes back to the app. */
    private fun tap(view: View) {
        view.performClick()
        // The condition is never true, so this only idles to the limit, letting the click's work
        // run.
        Stand.idleUntil(1) { false }
        // Pausing and resuming stands for leaving to the sponsor page and coming back.
        controller.pause().resume()
    }

    /** Up from a playlist to the playlists screen. */
    private fun back(): PlaylistsFragment {
        main.onSupportNavigateUp()
        // Up navigation completes only after posted work runs, so the helper waits until the
        // playlists fragment is primary.
        assertTrue(Stand.idleUntil { frag() is PlaylistsFragment })
        return current()
    }

    /** Opens a row of the playlists screen (or taps a view that leads there) and waits for its items. */
    private fun open(click: () -> Unit, count: Int): PlaylistFragment {
        click()
        // Counts as opened only once the fragment is a PlaylistFragment whose adapter holds count
        // items, which means the playlist was loaded and parsed.
        assertTrue(Stand.idleUntil { (frag() as? PlaylistFragment)?.adapter?.itemCount == count })
        return current()
    }

    @Test
    fun playlistsAreAddedOpenedFilteredPlayedEditedAndDeleted() {
        val server = Stand.start()
        try {
            controller = Stand.openMain()
            main.binding.navView.menu.performIdentifierAction(R.id.fragmentPlaylists, 0)
            assertTrue(Stand.idleUntil { frag() is PlaylistsFragment })
            var playlists = current<PlaylistsFragment>()
            val base = server.baseUrl()
            playlists.binding.add.performClick()
            // An empty title is refused even with a valid path.
            assertEquals("Title Required!", fill("", "$base/playlists/world.m3u").findViewById<TextInputEditText>(R.id.title_input)!!.error)
            assertEquals(main.getString(R.string.invalid_url), fill("World", "not a url").findViewById<TextInputEditText>(R.id.path_input)!!.error)
            fill("World", "$base/playlists/world.m3u")
            playlists.binding.add.performClick(); fill("Json", "$base/raw/playlist.json")
            // The local playlist is read through a file URL pointing at the stub data on disk.
            playlists.binding.add.performClick(); fill("Local", "file://" + File("stubs/data/local/sample.m3u").absolutePath)
            // Rows keep the order they were added in: World, Json, Local.
            assertTrue(Stand.idleUntil { playlists.adapter.itemCount == 3 })

            var f = open({ row(playlists.binding.recyclerView, 2).performClick() }, 4)
            assertEquals("Local Sports (clearkey)", names(f)[2])
            f = open({ row(back().binding.recyclerView, 1).performClick() }, 2)
            assertEquals(listOf("Json News", "Json Movies"), names(f))
            f = open({ row(back().binding.recyclerView, 0).performClick() }, 4)
            val chips = f.binding.chipGroup
            // The chips are "All" followed by the playlist's groups in the order they first
            // appear.
            assertEquals(listOf("All", "News", "Movies", "Sports"), (0 until chips.childCount).map { (chips.getChildAt(it) as Chip).text })
            chips.getChildAt(1).performClick()
            assertTrue(Stand.idleUntil { names(f) == listOf("World News", "World Headlines") })
            f.binding.choseCatListBtn.performClick()
            Stand.idleUntil(1) { false }
            // Item 2 of the category list leaves only the World Movies item.
            shadowOf(ShadowDialog.getLatestDialog().findViewById<ListView>(R.id.optionsListView)).performItemClick(2)
            assertTrue(Stand.idleUntil { names(f) == listOf("World Movies") })
            // Chip 0, All, clears the category filter before searching.
            chips.getChildAt(0).performClick()
            val search = main.binding.toolbar.menu.findItem(R.id.item_search).actionView as SearchView
            // The search ignores case, so "HEADL" finds World Headlines.
            search.setQuery("HEADL", true)
            assertTrue(Stand.idleUntil { names(f) == listOf("World Headlines") })
            search.setQuery("world", true)
            assertTrue(Stand.idleUntil { f.adapter.itemCount == 4 })
            row(f.binding.recyclerView, 1).performLongClick()
            dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            // Confirming the long-press dialog marks that item as a favourite; the full order is
            // checked next.
            assertTrue(Stand.idleUntil { (f.adapter.currentList[1] as PlaylistItem).isFav })
            assertEquals(listOf("World News", "World Movies", "World Sports (clearkey)", "World Headlines"), names(f))
            tap(row(f.binding.recyclerView, 0))
            // peekNextStartedActivity leaves the intent queued for the read below; the wait ends
            // when the next started intent carries the related list.
            assertTrue(Stand.idleUntil { shadowOf(main).peekNextStartedActivity()?.hasExtra("related") == true })
            val extras = shadowOf(main).nextStartedActivity.extras!!
            assertEquals(2, extras.getInt("type"))
            val item = (extras.getSerializable("related") as List<*>)[0] as PlaylistItem
            // The played item keeps the referrer and user agent from its playlist entry.
            assertEquals(listOf("World News", "$base/", "DalsaniaStub/1.0"), listOf(item.name, item.referrer, item.userAgent))
            playlists = back()
            row(playlists.binding.recyclerView, 0).findViewById<View>(R.id.edit_btn)!!.performClick()
            fill("World TV", "$base/playlists/world.m3u")
            // After the edit the rows are World TV, Json and Local, so row 1 is the JSON playlist.
            row(playlists.binding.recyclerView, 1).findViewById<View>(R.id.delete_btn)!!.performClick()
            dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            assertTrue(Stand.idleUntil { playlists.adapter.itemCount == 2 })
            // Reads the database through Koin to check that the edit and the delete were stored,
            // not only shown.
            val stored = runBlocking { get<MyDB>(MyDB::class.java).playlistsDao().getAll().first() }
            assertEquals(listOf("World TV", "Local"), stored.map(M3UPlaylist::title))

            // A category whose link is a playlist opens as one.
            main.binding.bottomBar.getChildAt(2).performClick()
            // The bottom bar's third child opens the categories screen, which lists four
            // categories from the stub data.
            assertTrue(Stand.idleUntil { (frag() as? CatsFragment)?.adapter?.itemCount == 4 })
            val cats = current<CatsFragment>().binding.recyclerView
            // The fourth category's link is a playlist. The tap may pass through the sponsor page
            // first, hence tap(), and the playlist opens with four items.
            open({ tap(row(cats, 3)) }, 4)
        } finally {
            server.stop()
        }
    }

    private fun parse(text: String): Pair<List<PlaylistItem>, List<String>?> {
        // The view model takes its path and title from the saved state and gets Json and MyDB from
        // Koin; PlaylistParser reports group titles through it.
        val vm = PlaylistDetailViewModel(SavedStateHandle(mapOf("path" to "none", "title" to "t")), get(Json::class.java), get(MyDB::class.java))
        val items = runBlocking { PlaylistParser(text, vm).parse() }
        // Idling delivers values posted to the main thread, so groupTitles holds what the parse
        // set.
        shadowOf(Looper.getMainLooper()).idle()
        return items to vm.groupTitles.value
    }

    @Test
    fun m3uLinesGiveItemsWithTheirHeadersAndGroups() {
        val (items, groups) = parse("""
            #EXTM3U
            #EXTINF:-1 tvg-id="1" tvg-logo="http://l/1.png" group-title="News",One, the first
            #EXTVLCOPT:http-referrer=http://r/
            #EXTVLCOPT:http-user-agent=UA/1
            #EXTVLCOPT:http-origin=http://o
            #EXTHTTP:{"cookie":"c=1"}
            #KODIPROP:inputstream.adaptive.license_type=clearkey
            #KODIPROP:inputstream.adaptive.license_key=k1:k2
            http://s/1.m3u8
            #EXTINF:-1 group-title="Movies",Two
            https://s/2.mp4
            http://s/orphan.mp4
            #EXTINF:-1 group-title="Kids",
            http://s/noname.mp4
            #EXTINF:-1 group-title="News",Three
            #EXTHTTP:not json
            rtmp://s/3
            http://s/3.mp4
        """.trimIndent())
        // The name is everything after the first comma following the attributes, so "One, the
        // first" keeps its comma. The option lines before the URL attach the referrer, user agent,
        // origin, cookie, licence key and licence type to that item.
        assertEquals(listOf(PlaylistItem("One, the first", "News", "http://l/1.png", "http://s/1.m3u8", "UA/1", "http://r/", "http://o", "c=1", "k1:k2", "clearkey"),
            PlaylistItem("Two", "Movies", null, "https://s/2.mp4", null, null, null, null, null, null),
            PlaylistItem("Three", "News", null, "http://s/3.mp4", null, null, null, null, null, null)), items)
        // "All" comes first, then groups in order of first appearance; Kids is absent because its
        // entry was dropped.
        assertEquals(listOf("All", "News", "Movies"), groups)
    }

    @Test
    fun aJsonArrayIsReadAsItemsAndBrokenJsonFallsBackToM3u() {
        val (items, _) = parse("""[{"name":"J","groupTitle":"G","logo":null,"link":"http://j","userAgent":"U","referrer":null,"cookie":"c","drmLicense":null,"drmScheme":null}]""")
        // The JSON fields map onto the same properties; origin has no key and stays null.
        assertEquals(listOf(PlaylistItem("J", "G", null, "http://j", "U", null, null, "c", null, null)), items)
        // "[broken" starts like JSON but does not decode; read as M3U it has no entries, so the
        // list is empty.
        assertEquals(emptyList<PlaylistItem>(), parse("[broken").first)
    }
}
