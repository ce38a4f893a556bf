/*
 * Hosts the app's navigation graph and builds one of two shells at creation: a toolbar, bottom bar
 * and drawer on phones, or a custom top bar on television devices. Search text from either shell
 * reaches the list fragment on screen through applySearchQuery. The network stream dialog fills
 * its fields from the "nsv" preference, which persistList writes in the order collectInputValues
 * produces. openPlayer packs playback arguments into a Bundle. That Bundle goes to the player
 * destination, or to a floating player service when the "hasFloatingPlayer" preference is on and
 * overlay permission is granted.
 */
package com.dalsania.live

import android.app.UiModeManager
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.util.Base64
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.Spinner
import android.widget.TextView

import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.ViewModelLazy
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import app.ads.UnityAdsManager
import app.helpers.AppHelpers
import app.listeners.ActionClickListener
import app.listeners.BackPressCallback
import app.listeners.CheckedChangeListener
import app.listeners.DestinationChangedListener
import app.listeners.DialogClickListener
import app.listeners.InputClickListener
import app.listeners.MultiClickListener
import app.listeners.NavClickListener
import app.models.Donate
import app.player.PlayerActivityArgs
import coil.imageLoader
import coil.request.ImageRequest
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import delegate.BindingDelegates

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.dalsania.live.databinding.ActivityMainBinding
import com.dalsania.live.databinding.InputLyBinding
import com.dalsania.live.ui.fragments.CatsFragment
import com.dalsania.live.ui.fragments.ChannelsFragment
import com.dalsania.live.ui.fragments.LiveEventsFragment
import com.dalsania.live.ui.fragments.PlaylistFragment
import com.dalsania.live.ui.player.FloatingPlayerService

import id.FloatingCountSelectedListener
import id.MainActivityCallback
import id.NavigationItemListener
import id.TelegramDialogListener
import id.TvTopBarClickListener
import id.WindowInsetsHandler

import java.io.Serializable

import android.widget.Toast
import kotlin.jvm.internal.Ref
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import org.koin.android.ext.android.get

import viewmodels.MainViewModel


class MainActivity : AppCompatActivity(R.layout.activity_main) {
    /**
     * Layout binding for activity_main, which matches the layout id passed to the superclass
     * constructor.
     */
    val binding by BindingDelegates.activityBinding(this, ActivityMainBinding::class.java)
    /**
     * Both lateinit fields are assigned early in onCreate; touching them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController
    lateinit var navHostFragment: NavHostFragment

    /**
     * Activity-scoped view model, the same lazy lookup that the viewModels() helper performs, so
     * it survives configuration changes.
     */
    val viewModel: MainViewModel by ViewModelLazy(MainViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory }, { defaultViewModelCreationExtras })

    /**
     * Lets the nav graph handle the up action first and falls back to the default only when there
     * is nothing to pop.
     */
    override fun onSupportNavigateUp(): Boolean {
        return navController.navigateUp() || super.onSupportNavigateUp()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Night mode is forced before super.onCreate so the dark configuration is in place when
        // the activity inflates its views.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        super.onCreate(savedInstanceState)

        val uiModeManager = getSystemService(UI_MODE_SERVICE) as UiModeManager
        // The television check drives the whole layout split below and is also handed to the
        // destination and back-press listeners.
        val isTv = uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION

        navHostFragment = supportFragmentManager.findFragmentById(binding.navHostContainer.id) as NavHostFragment
        navController = navHostFragment.navController

        binding.appBar.visibility = if (!isTv) View.VISIBLE else View.GONE
        binding.bottomBar.visibility = if (!isTv) View.VISIBLE else View.GONE
        binding.tvTopBarContainer.visibility = if (isTv) View.VISIBLE else View.GONE

        if (!isTv) {
            // Inset listeners are attached only on API 35 and up; older versions keep the default
            // inset handling.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                binding.apply {
                    ViewCompat.setOnApplyWindowInsetsListener(contentLayout, WindowInsetsHandler(0))
                    ViewCompat.setOnApplyWindowInsetsListener(navView, WindowInsetsHandler(1))
                }
            }

            binding.apply {
                // The PopupMenu is never shown; it only serves as a way to inflate bottom_nav_menu
                // into a Menu for the bottom bar.
                val popupMenu = PopupMenu(this@MainActivity, null)
                popupMenu.inflate(R.menu.bottom_nav_menu)

                bottomBar.setupWithNavController(popupMenu.menu, navController)
                // These three destinations are treated as top level, so the toolbar shows the
                // drawer toggle there instead of an up arrow.
                val idSet: Set<Int> = setOf(
                    R.id.navigation_live,
                    R.id.navigation_sports,
                    R.id.navigation_cats
                )

                val appBarConfiguration = AppBarConfiguration.Builder(idSet).setOpenableLayout(drawerLayout).build()

                NavigationUI.setupWithNavController(toolbar, navController, appBarConfiguration)

                toolbar.setNavigationOnClickListener(MultiClickListener(7, navController, appBarConfiguration))

                val searchView = toolbar.menu.findItem(R.id.item_search).actionView as SearchView
                searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    // A null query is ignored; otherwise it is applied to the visible list.
                    override fun onQueryTextSubmit(query: String?): Boolean {
                        query ?: return false
                        applySearchQuery(query)
                        return true
                    }

                    // Returning false on every change means typing alone does not filter; only a
                    // submitted query reaches applySearchQuery.
                    override fun onQueryTextChange(newText: String?): Boolean = false
                })

                toolbar.setOnMenuItemClickListener(MainActivityCallback(this@MainActivity))
            }

            val preferences = get<SharedPreferences>()

            // The invite dialog appears only while "tgd" is true (default true) and the view
            // model's "tg" flag is unset. The flag is set before the dialog is built, so a
            // recreated activity sharing the same view model does not show it again.
            if (preferences.getBoolean("tgd", true)) {
                val tgShown = viewModel.state.get<Boolean>("tg")
                if (tgShown == null || !tgShown) {
                    viewModel.state["tg"] = true
                    MaterialAlertDialogBuilder(this@MainActivity, 0).apply {
                        setTitle(R.string.join_tg_title)
                        setMessage(R.string.join_tg_message)
                        setIcon(R.drawable.ic_tg)
                        setPositiveButton(R.string.join_now, TelegramDialogListener(this@MainActivity, 0))
                        setNegativeButton(R.string.later, DialogClickListener(0))
                        setNeutralButton(R.string.dsa, TelegramDialogListener(this@MainActivity, 1))
                    }.also { AppHelpers.showDialog(it, true) }
                }
            }

        } else {
            // On television the multi_pip drawer entry is removed.
            binding.navView.menu.removeItem(R.id.multi_pip)

            // Unlike the phone SearchView, every edit is applied at once, including the empty text
            // that updateTopBar writes when search closes, which resets the filter.
            binding.tvTopBar.searchInput.addTextChangedListener {
                if (it != null) applySearchQuery(it.toString())
            }

            binding.tvTopBar.apply {
                searchButton.setOnClickListener(NavClickListener(this@MainActivity, 1))
                menuButton.setOnClickListener(NavClickListener(this@MainActivity, 0))
                sportsButton.setOnClickListener(NavClickListener(this@MainActivity, 2))
                eventsButton.setOnClickListener(NavClickListener(this@MainActivity, 3))
                catsButton.setOnClickListener(NavClickListener(this@MainActivity, 4))
                favButton.setOnClickListener(NavClickListener(this@MainActivity, 5))
                closeSearchButton.setOnClickListener(TvTopBarClickListener(this@MainActivity, 1))
                clearSearchButton.setOnClickListener(TvTopBarClickListener(this@MainActivity, 2))
                telegramButton.setOnClickListener(TvTopBarClickListener(this@MainActivity, 3))
                expandButton.setOnClickListener(TvTopBarClickListener(this@MainActivity, 4))
                floatingPlayerButton.setOnClickListener(TvTopBarClickListener(this@MainActivity, 5))
            }
        }

        val adsManager = get<UnityAdsManager>()
        val banner = binding.bannerImage
        // Only the second sponsor entry (index 1) feeds this banner; a missing entry or an enabled
        // value of 0 or less leaves the banner in its layout visibility.
        val sponsor = adsManager.config.sponsors.getOrNull(1)

        if (sponsor != null && sponsor.enabled > 0) {
            banner.visibility = View.VISIBLE
            // Coil loads the sponsor image asynchronously into the banner, showing the placeholder
            // while loading and again if the load fails.
            banner.context.imageLoader.enqueue(
                ImageRequest.Builder(banner.context).apply {
                    data(sponsor.image)
                    target(banner)
                    placeholder(R.drawable.banner_placeholder)
                    error(R.drawable.banner_placeholder)
                }.build()
            )
            banner.setOnClickListener(ActionClickListener(banner, sponsor, adsManager, 2))
        }

        val preferences = get<SharedPreferences>()
        // A missing "donation" preference makes the !! throw, and a bad payload fails decoding.
        // Both are caught and give null, which hides the donate item below.
        val donation = try {
            val json = get<Json>()
            val appDonationData = preferences.getString("donation", null)!!
            json.decodeFromString(Donate.serializer(), AppHelpers.decodeBase64(appDonationData))
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        binding.navView.menu.findItem(R.id.donate).isVisible = donation != null
        binding.navView.setNavigationItemSelectedListener(NavigationItemListener(this, donation, preferences, 0))

        navController.addOnDestinationChangedListener(DestinationChangedListener(this@MainActivity, isTv))

        // Mutable holders outlive this method, so the back callback can keep a toast and a
        // timestamp between successive presses.
        val toastRef = Ref.ObjectRef<Toast?>()
        val lastBackTime = Ref.LongRef()
        val onBackPressed = BackPressCallback(this, isTv, lastBackTime, toastRef)
        onBackPressedDispatcher.addCallback(this, true, onBackPressed)
    }

    /**
     * The URL comes from the "telegram" preference, with a built-in default when that key is
     * absent.
     */
    fun openTelegram() {
        val preferences = get<SharedPreferences>()
        AppHelpers.openUrl(this@MainActivity, preferences.getString("telegram", "https://google.com")!!, true)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, not only at creation.
        AppHelpers.checkForbiddenApps(this@MainActivity)
    }

    /**
     * Swaps a text field's end icon between the layout's own icon and ic_clear as the content
     * changes, and routes icon clicks to InputClickListener. The !! on clearIcon throws if the
     * drawable cannot be loaded.
     */
    fun setupClearIcon(editText: TextInputEditText, layout: TextInputLayout) {
        val clearIcon = getDrawable(R.drawable.ic_clear)
        val defaultIcon = layout.endIconDrawable

        // `defaultIcon` keeps the layout's own end icon. It shows while the field is empty;
        // the clear icon shows once text exists.
        if (editText.text.isNullOrEmpty()) layout.endIconDrawable = defaultIcon else layout.endIconDrawable = clearIcon

        editText.addTextChangedListener { text -> layout.endIconDrawable = if (text.isNullOrEmpty()) defaultIcon else clearIcon }

        layout.setEndIconOnClickListener(InputClickListener(editText, this, layout, clearIcon!!, 0))
    }

    fun showNetworkStreamDialog() {
        val input = InputLyBinding.inflate(layoutInflater)
        // Holds the current DRM choice outside the spinner listener, so the OK handler reads
        // whatever is selected at click time.
        val drmType = Ref.ObjectRef<String?>()
        input.adv.setOnCheckedChangeListener(CheckedChangeListener(input, 0))
        // The last inputs come back from "nsv" in the order collectInputValues gives them.
        val saved = get<SharedPreferences>().getString("nsv", null)?.let {
            try {
                get<Json>().decodeFromString(ListSerializer(String.serializer().nullable), AppHelpers.decodeBase64(it))
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }.orEmpty()
        // The pair order must match collectInputValues: url 0, user agent 1, referer 2, origin 3,
        // licence 4. A shorter or empty saved list leaves the missing fields blank.
        listOf(
            input.urlInput to input.urlContainer,
            input.uaInput to input.uaContainer,
            input.refInput to input.refContainer,
            input.originInput to input.originContainer,
            input.licenceInput to input.licenceContainer
        ).forEachIndexed { i, (field, layout) ->
            field.setText(saved.getOrNull(i))
            setupClearIcon(field, layout)
        }
        // Index 5 holds the advanced switch as text; only "true" (any case) checks it, and a
        // missing entry gives false.
        input.adv.isChecked = saved.getOrNull(5).toBoolean()
        // "None" (the first entry) leaves the DRM type unset.
        input.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                drmType.element = if (position == 0) null else parent?.getItemAtPosition(position)?.toString()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        // Both buttons get null listeners here. The positive one is replaced after show(), because
        // getButton only returns a button once the dialog exists. Wired this way, pressing OK does
        // not dismiss the dialog automatically; the listener decides.
        val dialog = MaterialAlertDialogBuilder(this)
            .setTitle(R.string.network_stream)
            .setView(input.root)
            .setPositiveButton(R.string.ok, null)
            .setNegativeButton(R.string.cancel, null)
            .show()
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE)
            .setOnClickListener(ActionClickListener(this, input, drmType, 0))
    }

    /**
     * Builds a one-switch dialog bound to the boolean preference `key` (default false), and each
     * toggle writes it at once with apply(). For "hasFloatingPlayer" it also adds a spinner for
     * the floating player count.
     */
    fun showToggleDialog(key: String, titleRes: Int, messageRes: Int) {
        AlertDialog.Builder(this).apply {
            setTitle(titleRes)
            setMessage(messageRes)
            val layout = LinearLayout(this@MainActivity).apply {
                orientation = LinearLayout.VERTICAL
                val horizontalPadding = resources.getDimensionPixelSize(R.dimen._20sdp)
                val verticalPadding = resources.getDimensionPixelSize(R.dimen._5sdp)
                setPadding(
                    horizontalPadding,
                    verticalPadding,
                    horizontalPadding,
                    verticalPadding
                )
            }

            val preferences = get<SharedPreferences>()

            val toggle = SwitchCompat(this@MainActivity).apply {
                text = context.getString(titleRes)
                isChecked = preferences.getBoolean(key, false)
            }

            layout.addView(toggle)
            if (key == "hasFloatingPlayer") {
                val spinnerLabel = TextView(this@MainActivity).apply {
                    setText(R.string.multi_float)
                    textSize = 16f
                    setPadding(0, 16, 0, 8)
                }

                val options = listOf("Disable", "TWO", "Three", "FOUR", "FIVE (MAX)")
                val selectedOption = preferences.getInt("floatingPlayersCount", 1)
                // The stored count maps to a spinner position one lower. The default 1 gives
                // position 0 ("Disable"), 3 gives 2 ("Three"), and anything above 5 is capped at 4
                // ("FIVE (MAX)").
                val initialPosition = (selectedOption - 1).coerceAtMost(options.lastIndex)

                val spinner = Spinner(this@MainActivity).apply {
                    adapter = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, options)
                    // The spinner starts enabled only if the switch is on, and the switch listener
                    // below keeps the two in step.
                    isEnabled = toggle.isChecked
                    setSelection(initialPosition, false)

                    onItemSelectedListener = FloatingCountSelectedListener(preferences, 0)
                }

                toggle.setOnCheckedChangeListener { _, isChecked ->
                    preferences.edit().putBoolean(key, isChecked).apply()
                    spinner.isEnabled = isChecked
                }

                layout.addView(spinnerLabel)
                layout.addView(spinner)
            } else {
                toggle.setOnCheckedChangeListener { _, isChecked -> preferences.edit().putBoolean(key, isChecked).apply() }
            }
            setView(layout)
            setPositiveButton("Close", DialogClickListener(1))
        }.create().show()
    }

    /**
     * Without overlay permission on API 23 and up, the floating player cannot draw. In that case
     * the same bundle opens the regular player destination instead.
     */
    fun startFloatingPlayer(bundle: Bundle) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            navController.navigate(R.id.playerActivity, bundle, null)
            return
        }

        val pip = Intent(this, FloatingPlayerService::class.java)
        pip.putExtras(bundle)

        // From API 26 a service started in the background must be started as a foreground service;
        // older versions use a plain startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ContextCompat.startForegroundService(this, pip)
        } else {
            startService(pip)
        }
    }

    /**
     * Registered as a property initializer so registration happens before the activity reaches
     * STARTED, which the result API requires.
     */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MainActivityCallback(this))

    /**
     * Holds the player bundle while the overlay permission screen is open.
     */
    var pendingBundle: Bundle? = null

    fun applySearchQuery(query: String) {
        // The first child fragment of the nav host is taken as the current screen; any other
        // fragment type ignores the query.
        val currentFragment = navHostFragment.childFragmentManager.fragments.getOrNull(0)

        when (currentFragment) {
            is LiveEventsFragment -> currentFragment.viewModel.searchQuery.value = query.lowercase()
            is ChannelsFragment -> currentFragment.viewModel.searchQuery.value = query.lowercase()
            is CatsFragment -> currentFragment.viewModel.searchQuery.value = query.lowercase()
            is PlaylistFragment -> currentFragment.viewModel.searchQuery.value = query
        }
    }

    /**
     * `visible` true swaps the title row for the search row. False swaps back and empties the
     * input, which triggers the text listener set up in onCreate.
     */
    fun updateTopBar(visible: Boolean) {
        binding.tvTopBar.apply {
            titleLayout.visibility = if (!visible) View.VISIBLE else View.GONE
            searchLayout.visibility = if (visible) View.VISIBLE else View.GONE

            if (!visible) {
                searchInput.setText("")
                searchLayout.clearFocus()
            }
        }
    }

    /**
     * Stores the values as a JSON array of nullable strings, then Base64, under "nsv". If the
     * Base64 step throws, the plain JSON string is stored instead.
     */
    fun persistList(values: List<Any?>) {
        val editor = get<SharedPreferences>().edit()
        val json = get<Json>()
        val listSerializer = ListSerializer(String.serializer().nullable)

        // The cast is unchecked, so a non-string, non-null element only fails during encoding.
        @Suppress("UNCHECKED_CAST")
        var encoded: String = json.encodeToString(listSerializer, values as List<String?>)

        try {
            val charset = Charsets.UTF_8
            val bytes = encoded.toByteArray(charset)
            // With Base64.DEFAULT the stored text contains line breaks in long output.
            val encodedBytes = Base64.encode(bytes, Base64.DEFAULT)
            encoded = String(encodedBytes, charset)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        editor.putString("nsv", encoded).apply()
    }

    fun openPlayer(
        slug: String,
        type: Int = 0,
        title: String,
        selected: Int = 0,
        related: List<Any>? = null,
        adsLimit: Int = 0,
        headers: Map<String, String>? = null,
        dl: String? = null,
        dt: String? = null
    ) {
        // Related items are copied into an ArrayList and headers into a HashMap; empty or null
        // headers become null. Both copies are concrete Serializable types the Bundle can hold.
        val relatedChannels = related?.let { ArrayList(it) }
        val validHeaders = if (!headers.isNullOrEmpty()) HashMap(headers) else null

        PlayerActivityArgs(slug, title, type, adsLimit, selected, dt, dl, relatedChannels, validHeaders)

        Bundle().apply {
            putString("slug", slug)
            putString("title", title)
            putInt("type", type)
            putInt("adsLimit", adsLimit)
            putInt("selected", selected)
            putString("dt", dt)
            putString("dl", dl)

            // Parcelable is not a supertype of Serializable, so this check is always false and the
            // putSerializable branch is the one that runs; the same holds for the headers block
            // below.
            if (Parcelable::class.java.isAssignableFrom(Serializable::class.java)) {
                putParcelable("related", relatedChannels as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Serializable::class.java)) {
                putSerializable("related", relatedChannels)
            }

            if (Parcelable::class.java.isAssignableFrom(Serializable::class.java)) {
                putParcelable("headers", validHeaders as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Serializable::class.java)) {
                putSerializable("headers", validHeaders)
            }

            val pref = get<SharedPreferences>()

            // Floating mode needs overlay permission. When it is missing, the bundle is parked in
            // pendingBundle and the system overlay settings page for this package is opened
            // through permissionLauncher.
            if (pref.getBoolean("hasFloatingPlayer", false)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this@MainActivity)) {
                    pendingBundle = this
                    permissionLauncher.launch(
                        Intent(
                            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:${packageName}")
                        )
                    )
                } else {
                    startFloatingPlayer(this)
                }
            } else {
                navController.navigate(R.id.playerActivity, this, null)
            }
        }
    }

    companion object {
        @JvmStatic
        fun collectInputValues(binding: InputLyBinding): List<String?> {
            return listOf(
                    binding.urlInput.text?.toString()?.takeIf { it.isNotEmpty() },
                    binding.uaInput.text?.toString()?.takeIf { it.isNotEmpty() },
                    binding.refInput.text?.toString()?.takeIf { it.isNotEmpty() },
                    binding.originInput.text?.toString()?.takeIf { it.isNotEmpty() },
                    binding.licenceInput.text?.toString(),
                    binding.adv.isChecked.toString()
            )
        }
    }

}
