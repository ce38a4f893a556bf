package com.dalsania.live

import a.a_2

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
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.addTextChangedListener
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelLazy
import androidx.navigation.fragment.NavHostFragment

import b8.d_2
import b8.g_2

import com.google.android.gms.internal.measurement.o4_2
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.dalsania.live.databinding.ActivityMainBinding
import com.dalsania.live.databinding.InputLyBinding
import com.dalsania.live.ui.fragments.CatsFragment
import com.dalsania.live.ui.fragments.ChannelsFragment
import com.dalsania.live.ui.fragments.LiveEventsFragment
import com.dalsania.live.ui.fragments.PlaylistFragment
import com.dalsania.live.ui.player.FloatingPlayerService

import data.AppRepository

import f.b_2

import h.k_2

import id.BackPressHandler
import id.BannerClickListener
import id.ClearIconClickListener
import id.DestinationChangedListener
import id.DialogButtonListener
import id.FloatingCountSelectedListener
import id.MainActivityCallback
import id.NavigationItemListener
import id.TelegramDialogListener
import id.TvTopBarClickListener
import id.WindowInsetsHandler

import java.io.Serializable
import java.lang.ref.WeakReference

import ke.l_2

import kotlin.jvm.internal.v_2
import kotlin.jvm.internal.w_2

import l4.a0_2

import le.f_2

import models.Banner
import models.Donation

import n4.y_2

import o.d3_2

import player.PlayerActivityArgs

import s0.h0_2

import viewmodels.MainViewModel

import xf.g1_2

import zf.o_2
import zf.r_2

class MainActivity : k_2(R.layout.activity_main) {
    val binding by a_2.j(this, ActivityMainBinding::class.java)
    lateinit var navController: y_2
    lateinit var navHostFragment: NavHostFragment

    val viewModel: MainViewModel by ViewModelLazy(MainViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory }, { defaultViewModelCreationExtras })

    override fun T(): Boolean {
        // Navigation back-up is tried first. The superclass handles it only when there is nothing
        // to pop.
        return navController.d() || super.T()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        h.r_2.j()
        super.onCreate(savedInstanceState)

        val uiModeManager = getSystemService(UI_MODE_SERVICE) as UiModeManager
        val isTv = uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION

        navHostFragment = y().D(binding.navHostContainer.id) as NavHostFragment
        navController = a_2.g(navHostFragment)

        // TV uses its own top bar; the phone app bar and bottom bar are hidden there, and vice
        // versa.
        binding.appBar.visibility = if (!isTv) View.VISIBLE else View.GONE
        binding.bottomBar.visibility = if (!isTv) View.VISIBLE else View.GONE
        binding.tvTopBarContainer.visibility = if (isTv) View.VISIBLE else View.GONE

        if (!isTv) {
            // Inset handlers are installed only on API 35 and above.
            if (Build.VERSION.SDK_INT >= 35) {
                binding.apply {
                    h0_2.m(contentLayout, b2.a_2(WindowInsetsHandler(0), 29))
                    h0_2.m(navView, b2.a_2(WindowInsetsHandler(1), 29))
                }
            }

            binding.apply {
                val bottomNavigationItemView = PopupMenu(this@MainActivity, null)
                bottomNavigationItemView.inflate(R.menu.bottom_nav_menu)
                val bottomNavigationMenuView = bottomNavigationItemView.menu

                bottomBar.setOnItemSelectedListener(
                    a0_2(14, bottomNavigationMenuView, navController)
                )

                val weakRef = WeakReference(bottomBar)
                navController.a(bg.c_2(weakRef, navController, bottomNavigationMenuView, bottomBar))
                val contentView: Toolbar = toolbar
                val idSet: Set<Int> = setOf(
                    R.id.navigation_live,
                    R.id.navigation_sports,
                    R.id.navigation_cats
                )
                val resultSet: DrawerLayout = drawerLayout

                val idSet2 = HashSet<Int>()
                idSet2.addAll(idSet)
                val awesomeAppBarConfig = id.u_2()
                val appBarConfiguration = q7.c_2(idSet2, resultSet, awesomeAppBarConfig)

                navController.a(r4.a_2(contentView, appBarConfiguration))

                contentView.setNavigationOnClickListener(id.l_2(7, navController, appBarConfiguration))

                val searchView = toolbar.menu.findItem(R.id.item_search).actionView as SearchView
                searchView.setOnQueryTextListener(m7.d_2(this@MainActivity, 12))

                toolbar.setOnMenuItemClickListener(MainActivityCallback(this@MainActivity))
            }

            val preferences = h9.a_2.m(this@MainActivity).a(SharedPreferences::class, null, null) as SharedPreferences

            // "tgd" defaults to true, so the prompt is offered until that preference is set to
            // false.
            if (preferences.getBoolean("tgd", true)) {
                val fromCache = viewModel.state.b("tg") as Boolean?
                if (fromCache == null || !fromCache) {
                    // The "tg" flag is set before the dialog is built, so the prompt is shown at
                    // most once while the view model state holds the flag.
                    viewModel.state.c("tg", true)
                    la.b_2(this@MainActivity, 0).apply {
                        e(R.string.join_tg_title)
                        b(R.string.join_tg_message)
                        a.c = R.drawable.ic_tg
                        d(R.string.join_now, TelegramDialogListener(this@MainActivity, 0))
                        c(R.string.later, DialogButtonListener(0))
                        a.l = a.a.getText(R.string.dsa)
                        a.m = TelegramDialogListener(this@MainActivity, 1)
                    }.also { d_2.r(it, true) }
                }
            }

        } else {
            // The multi_pip entry is removed from the drawer on TV.
            binding.navView.menu.removeItem(R.id.multi_pip)

            binding.tvTopBar.searchInput.addTextChangedListener {
                if (it != null) applySearchQuery(it.toString())
            }

            binding.tvTopBar.apply {
                searchButton.setOnClickListener(TvTopBarClickListener(this@MainActivity, 0))
                closeSearchButton.setOnClickListener(TvTopBarClickListener(this@MainActivity, 1))
                clearSearchButton.setOnClickListener(TvTopBarClickListener(this@MainActivity, 2))
                telegramButton.setOnClickListener(TvTopBarClickListener(this@MainActivity, 3))
                expandButton.setOnClickListener(TvTopBarClickListener(this@MainActivity, 4))
                floatingPlayerButton.setOnClickListener(TvTopBarClickListener(this@MainActivity, 5))
            }
        }

        val appData = h9.a_2.m(this@MainActivity).a(AppRepository::class, null, null) as AppRepository
        val banner = binding.bannerImage
        // Uses the second banner only. getOrNull hides it when fewer than two exist, and a status
        // of 0 or below also keeps it hidden.
        val bannerImage = appData.appConfig.banners.getOrNull(1) as Banner?

        if (bannerImage != null && bannerImage.status > 0) {
            banner.visibility = View.VISIBLE
            val imageUrl = bannerImage.imageUrl
            val imageLoader = n6.a_2.a(banner.context)
            (imageLoader as n6.j_2).b(
                x6.i(banner.context).apply {
                    c = imageUrl
                    b(banner)
                    l = R.drawable.banner_placeholder
                    m = null
                    n = R.drawable.banner_placeholder
                    o = null
                }.a()
            )
            banner.setOnClickListener(BannerClickListener(banner, bannerImage, appData, 2))
        }

        val apiData = h9.a_2.m(this@MainActivity).a(SharedPreferences::class, null, null) as SharedPreferences
        val donation = try {
            val json = h9.a_2.m(this@MainActivity).a(yf.c_2::class, null, null) as yf.c_2
            // Throws when no "donation" entry is stored; the catch turns that into a null
            // donation.
            val appDonationData = apiData.getString("donation", null)!!
            json.a(d_2.f(appDonationData), Donation.Companion.serializer()) as Donation
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        // The donate item is hidden whenever the donation data is missing or fails to parse.
        binding.navView.menu.findItem(R.id.donate).isVisible = donation != null
        binding.navView.setNavigationItemSelectedListener(NavigationItemListener(this, donation, apiData, 0))

        // The listener gets the TV flag, so destination changes can be handled differently per
        // form factor.
        navController.a(DestinationChangedListener(this@MainActivity, isTv))

        val backStateRef = w_2()
        val backFlagRef = v_2()
        // Both holder objects are created once here and shared by every back press for this
        // activity's lifetime.
        val onBackPressed = BackPressHandler(this, isTv, backFlagRef, backStateRef)
        onBackPressedDispatcher.a(this, c.q0_2(onBackPressed))
    }

    fun openTelegram() {
        val preferences = h9.a_2.m(this@MainActivity).a(SharedPreferences::class, null, null) as SharedPreferences
        // Falls back to the given URL when no "telegram" value is stored.
        d_2.m(this@MainActivity, preferences.getString("telegram", "https://google.com")!!, true)
    }

    override fun onResume() {
        super.onResume()
        d_2.a(this@MainActivity)
    }

    fun setupClearIcon(editText: TextInputEditText, layout: TextInputLayout) {
        val clearIcon = getDrawable(R.drawable.ic_clear)
        val black = layout.endIconDrawable

        // The layout's original end icon is kept in `black`. It shows while the field is empty;
        // the clear icon shows once text exists.
        if (editText.text.isNullOrEmpty()) layout.endIconDrawable = black else layout.endIconDrawable = clearIcon

        editText.addTextChangedListener { v1 -> layout.endIconDrawable = if (v1.isNullOrEmpty()) black else clearIcon }

        layout.setEndIconOnClickListener(ClearIconClickListener(editText, this, layout, clearIcon, 0))
    }

    fun showToggleDialog(key: String, titleRes: Int, messageRes: Int) {
        h.h_2(this).apply {
            a.e = a.a.getText(titleRes)
            a.g = a.a.getText(messageRes)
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

            val preferences = h9.a_2.m(this@MainActivity).a(SharedPreferences::class, null, null) as SharedPreferences

            val toggle = d3_2(this@MainActivity).apply {
                text = context.getString(titleRes)
                isChecked = preferences.getBoolean(key, false)
            }

            layout.addView(toggle)
            // Only the floating player setting gets the extra count spinner. Every other key is a
            // plain boolean toggle.
            if (key == "hasFloatingPlayer") {
                val spinnerLabel = TextView(this@MainActivity).apply {
                    setText(R.string.multi_float)
                    textSize = 16f
                    setPadding(0, 16, 0, 8)
                }

                val options = listOf("Disable", "TWO", "Three", "FOUR", "FIVE (MAX)")
                val selectedOption = preferences.getInt("floatingPlayersCount", 1)
                // Stored counts map one below the spinner index: 1 gives "Disable" (0), 3 gives
                // "Three" (2). Values above 5 are clamped to the last entry, "FIVE (MAX)".
                val initialPosition = (selectedOption - 1).coerceAtMost(options.lastIndex)

                val spinner = Spinner(this@MainActivity).apply {
                    adapter = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, options)
                    // The spinner starts enabled only when the toggle is on. The toggle listener
                    // below keeps the two in step afterwards.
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
            a.h = "Close"
            a.i = DialogButtonListener(1)
        }.create().show()
    }

    fun startFloatingPlayer(bundle: Bundle) {
        // Without overlay permission the player opens in-app instead of as a floating window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            navController.c(R.id.playerActivity, bundle, null)
            return
        }

        val pip = Intent(this, FloatingPlayerService::class.java)
        pip.putExtras(bundle)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nc.e_2.z(this, pip)
        } else {
            startService(pip)
        }
    }

    val permissionLauncher = registerForActivityResult(b_2(1), MainActivityCallback(this))

    var pendingBundle: Bundle? = null

    fun applySearchQuery(query: String) {
        val currentFragment = navHostFragment.d().c.n().getOrNull(0)

        // Only the first fragment in the host's list is checked. Any other fragment type ignores
        // the query.
        when (currentFragment) {
            is LiveEventsFragment -> currentFragment.viewModel.searchQuery.g(null, query.lowercase())
            is ChannelsFragment -> currentFragment.viewModel.searchQuery.g(null, query.lowercase())
            is CatsFragment -> currentFragment.viewModel.searchQuery.g(null, query.lowercase())
            is PlaylistFragment -> currentFragment.viewModel.searchQuery.g(null, query)
        }
    }

    fun setSearchVisible(visible: Boolean) {
        binding.tvTopBar.apply {
            titleLayout.visibility = if (!visible) View.VISIBLE else View.GONE
            searchLayout.visibility = if (visible) View.VISIBLE else View.GONE

            // Clearing the text fires the search input's text watcher, which applies an empty
            // query and resets the current list's filter.
            if (!visible) {
                searchInput.setText("")
                searchLayout.clearFocus()
            }
        }
    }

    fun saveEncodedChannels(channels: List<Any?>) {
        val editor = (h9.a_2.m(this@MainActivity).a(SharedPreferences::class, null, null) as SharedPreferences).edit()
        val json = h9.a_2.m(this@MainActivity).a(yf.c_2::class, null, null) as yf.c_2
        val listSerializer = xf.c_2(g_2.g(g1_2.a), 0)
        val writer = a9.x_2(0.toByte(), 9)

        // Reuse a char buffer from the shared pool when one is available
        var buffer: CharArray? = null
        val pool = zf.b_2.c
        synchronized(pool) {
            val arrays = pool.a
            // Takes the last array from the shared pool, if there is one. The pool's size counter
            // `b` is lowered by the array's length so it stays equal to the chars still held.
            val array = (if (arrays.isEmpty()) null else arrays.removeLast()) as CharArray?
            if (array != null) {
                pool.b -= array.size
                buffer = array
            }
        }
        // Falls back to a new 128-char buffer when the pool is empty.
        writer.z = buffer ?: CharArray(128)

        var encoded: String = try {
            val mode = r_2.OBJ
            val modeReuse = arrayOfNulls<o_2>(r_2.E.a())
            o_2(o4_2(writer), json, mode, modeReuse).q(listSerializer, channels)
            writer.toString()
        } finally {
            // Runs even when serialization throws, so the writer's buffer is always handed to
            // `r()`.
            writer.r()
        }

        // If encoding throws, `encoded` still holds the plain JSON, and that is what gets stored
        // under "nsv".
        try {
            val charset = ff.a_2.a
            val bytes = encoded.toByteArray(charset)
            // Flag 0 is Base64.DEFAULT, so the stored text contains line breaks in long output.
            val encodedBytes = Base64.encode(bytes, 0)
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
        headers: f_2? = null,
        dl: String? = null,
        dt: String? = null
    ) {
        val relatedChannels = related?.let { ArrayList(it) }
        val validHeaders = if (t4.a_2.v(headers)) headers else null

        PlayerActivityArgs(slug, title, type, adsLimit, selected, dt, dl, relatedChannels, validHeaders)

        Bundle().apply {
            putString("slug", slug)
            putString("title", title)
            putInt("type", type)
            putInt("adsLimit", adsLimit)
            putInt("selected", selected)
            putString("dt", dt)
            putString("dl", dl)

            // Parcelable is never assignable from Serializable, so this branch never runs and both
            // values always go through putSerializable.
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

            val pref = h9.a_2.m(this@MainActivity).a(SharedPreferences::class, null, null) as SharedPreferences

            // Floating playback is off unless "hasFloatingPlayer" was switched on in the toggle
            // dialog.
            if (pref.getBoolean("hasFloatingPlayer", false)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this@MainActivity)) {
                    // The bundle is kept in `pendingBundle` before the overlay settings screen is
                    // launched through `permissionLauncher`.
                    pendingBundle = this
                    permissionLauncher.a(
                        Intent(
                            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:${packageName}")
                        )
                    )
                } else {
                    startFloatingPlayer(this)
                }
            } else {
                navController.c(R.id.playerActivity, this, null)
            }
        }
    }

    companion object {
        @JvmStatic
        fun collectInputs(binding: InputLyBinding): List<String?> {
            return l_2.J(arrayOf(
                binding.nameInput.text.toString(),
                    binding.urlInput.text?.toString()?.takeIf { it.isNotEmpty() },
                    binding.userAgentInput.text?.toString()?.takeIf { it.isNotEmpty() },
                    binding.refererInput.text?.toString()?.takeIf { it.isNotEmpty() },
                    binding.cookieInput.text?.toString(),
                    binding.optionCheck.isChecked.toString()
            ))
        }
    }

}
