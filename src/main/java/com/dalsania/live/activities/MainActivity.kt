/*
 * Hosts the app's navigation graph and sets up its screen chrome one way for phones and another
 * for TVs. onCreate finds the NavHostFragment and then either wires the toolbar, bottom bar,
 * search view and an optional terms dialog, or removes those bars and wires a TV header of tabs
 * and a search field. Both paths then register a destination listener, a drawer item listener and
 * a back-press callback. showFormatPicker and startPlayer lead to PlayerActivity: a stream is
 * asked for only when two or more formats exist, and startPlayer packs the ids, chosen index and
 * related channels into the intent.
 */
package com.dalsania.live.activities

import android.app.UiModeManager
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dalsania.live.R
import com.dalsania.live.databinding.ActivityMainBinding
import com.dalsania.live.models.EventChannel
import com.tencent.mmkv.MMKV
import kotlin.jvm.internal.Ref
import search.SearchQueryListener
import ui.BackPressHandler
import ui.DestinationChangeListener
import ui.MainActivityListener
import ui.TermsDialogListener
import ui.TvTopClickListener
import utils.setupWindow
import utils.showDialog
import utils.updateWindow
import utils.viewBinding
import viewmodel.MainViewModel

class MainActivity : AppCompatActivity(R.layout.activity_main) {

    /**
     * Set only in onCreate, so onSupportNavigateUp and every listener built there rely on onCreate
     * having run first.
     */
    private lateinit var navController: NavController
    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var navHostFragment: NavHostFragment
    private val binding: ActivityMainBinding by viewBinding(this, ActivityMainBinding::class.java)


    /**
     * Tries to pop within the nav graph first and falls back to the default up handling when the
     * graph cannot go up.
     */
    override fun onSupportNavigateUp(): Boolean {
        return navController.navigateUp() || super.onSupportNavigateUp()
    }
    private val viewModel: MainViewModel by viewModels()


    /**
     * With an empty or one-item list the player starts at index 0 without a dialog; with ["HD",
     * "SD"], tapping "SD" passes which = 1 as the selected format.
     */
    fun showFormatPicker(id: String, formats: List<String>, eventId: Int, relatedMatches: List<EventChannel>) {
        if (formats.size < 2) {
            startPlayer(id, eventId, 0, relatedMatches)
        } else {
            val builder = MaterialAlertDialogBuilder(this)
            builder.setTitle(getText(R.string.chooseStream))
            val fs = formats.toTypedArray()
            builder.setItems(fs) { _, which ->
                startPlayer(id, eventId, which, relatedMatches)
            }
            val alertDialog = builder.create()
            alertDialog.show()
        }
    }

    /**
     * The extras keys "slug", "type", "selected" and "related" must match what PlayerActivity
     * reads, and eventId travels under "type".
     */
    fun startPlayer(slug: String, eventId: Int, selectedFormat: Int, relatedMatches: List<EventChannel>) {
        val intent = Intent(this, PlayerActivity::class.java)
        intent.putExtra("slug", slug)
        intent.putExtra("type", eventId)
        intent.putExtra("selected", selectedFormat)
        // The related list is copied into an ArrayList so it fits an intent extra.
        intent.putExtra("related", ArrayList(relatedMatches))
        startActivity(intent)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = binding.root
        setupWindow(this, root)

        navHostFragment = supportFragmentManager.findFragmentById(binding.navHostContainer.id) as NavHostFragment
        navController = NavHostFragment.findNavController(navHostFragment)


        val uiModeManager = getSystemService(UI_MODE_SERVICE) as UiModeManager
        // This one check decides which of the two interface branches below runs, and it is passed
        // on to the destination and back-press handlers.
        val isTV = uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION

        if (!isTV) {
            val topLevelDestinations: Set<Int> = setOf(
                R.id.d1, R.id.home, R.id.d2
            )
            // Passing the root as the openable lets the toolbar's navigation icon open the drawer
            // on these three destinations instead of showing an up arrow.
            appBarConfiguration = AppBarConfiguration(
                topLevelDestinations, binding.root
            )
            binding.bottomNav.setupWithNavController(navController) //Bottom nav bar action setup
            binding.toolbar.setupWithNavController(navController, appBarConfiguration)
            // The toolbar menu must hold a search item with a SearchView action view, or this cast
            // throws.
            val searchView = binding.toolbar.menu.findItem(R.id.search).actionView as SearchView
            searchView.setOnQueryTextListener(SearchQueryListener(this))
            //Toolbar menu buttons
            binding.toolbar.setOnMenuItemClickListener(MainActivityListener(this))
            //terms and condition
                if((viewModel.cache["showTM"] as Boolean?) ?: MMKV.defaultMMKV().getBoolean("showTM", true)){
                    // Reached when the cached "showTM" is true, or, with no cached value, when
                    // MMKV's stored flag is true, which it is by default on a first run.
                    val builder = MaterialAlertDialogBuilder(this, R.style.DialogTheme)
                    val inflater = layoutInflater
                    val dialogView = inflater.inflate(R.layout.dialog_tm, null)
                    builder.setCustomTitle(dialogView)
                    builder.setMessage(R.string.tm)
                    builder.setBackground(getDrawable(R.drawable.ic_support))
                    builder.setPositiveButton(R.string.ok, TermsDialogListener(this, 0))
                    builder.setNegativeButton(R.string.termsAndConditions, TermsDialogListener(this, 1))
                    builder.setNeutralButton(R.string.disclaimer, TermsDialogListener(this, 2))
                    showDialog(builder, true)
                }
        } else {//Modify TV interface
           with(binding){
               // On TVs the phone app bar and bottom bar are taken out of the layout and the TV
               // header is shown in their place.
               container.removeView(appBar)
               container.removeView(bottomNav)
               tvHeader.visibility=View.VISIBLE
               with(binding.tvTop){
                   // Each tab passes its own index from 0 to 5, so the listener can tell which tab
                   // was clicked.
                   homeTab.setOnClickListener(TvTopClickListener(this@MainActivity, 0))
                   liveTab.setOnClickListener(TvTopClickListener(this@MainActivity, 1))
                   menu.setOnClickListener(TvTopClickListener(this@MainActivity, 2))
                   favourite.setOnClickListener(TvTopClickListener(this@MainActivity, 3))
                   sports.setOnClickListener(TvTopClickListener(this@MainActivity, 4))
                   subscription.setOnClickListener(TvTopClickListener(this@MainActivity, 5))
               }
               tvSearch.setOnQueryTextListener(SearchQueryListener(this@MainActivity))
               tvSearch.setOnCloseListener(MainActivityListener(this@MainActivity))
           }
        }
        navController.addOnDestinationChangedListener(DestinationChangeListener(isTV,this)) //nav controller destination listener on changes

        // Unlike the toolbar, the drawer's item listener is registered in both the phone and the
        // TV layouts.
        binding.navView.setNavigationItemSelectedListener(MainActivityListener(this))

        //Handle back pressed
        val apiMsg = Ref.ObjectRef<String?>()
        // Mutable holders that start as null and false; the handler gets the same instances, so
        // any state it keeps in them lasts between back presses.
        val backPress = Ref.BooleanRef()
        onBackPressedDispatcher.addCallback(this, onBackPressed = BackPressHandler(
            isTV,this,backPress,apiMsg))

    }

    override fun onResume() {
        super.onResume()
        // Reapplies the window setup each time the activity comes back to the foreground.
        updateWindow(this)
    }

}
