// Stand-in for me.ibrahimsn.lib.SmoothBottomBar (com.github.ibrahimsn98:SmoothBottomBar, JitPack;
// not served by the Maven registry here). Placeholder look: a horizontal row of the titles of the
// menu named by app:menu (or given to setupWithNavController), the active one bold; tapping an
// item reports its index.
package me.ibrahimsn.lib

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.Menu
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.ui.NavigationUI
import java.lang.ref.WeakReference

open class SmoothBottomBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private var listener: OnItemSelectedListener? = null

    /** The index of the active item. */
    var itemActiveIndex: Int = 0
        set(value) {
            field = value
            for (i in 0 until childCount) (getChildAt(i) as TextView).apply {
                setTypeface(null, if (i == value) Typeface.BOLD else Typeface.NORMAL)
                alpha = if (i == value) 1f else 0.6f
            }
        }

    init {
        orientation = HORIZONTAL
        // app:menu, looked up by name: the attr belongs to the app's resources, not to this class.
        val menuAttr = context.resources.getIdentifier("menu", "attr", context.packageName)
        // Only app:menu is read, so the library's other attributes, such as colours, text size and
        // icon settings, have no effect in this stub.
        if (attrs != null && menuAttr != 0) {
            val a = context.obtainStyledAttributes(attrs, intArrayOf(menuAttr), defStyleAttr, 0)
            val menuRes = a.getResourceId(0, 0)
            a.recycle()
            if (menuRes != 0) setItems(PopupMenu(context, this).apply { inflate(menuRes) }.menu)
        }
    }

    fun setOnItemSelectedListener(listener: OnItemSelectedListener) {
        this.listener = listener
    }

    /**
     * Shows [menu]'s items; tapping one navigates to the destination of the same id, and the
     * active item follows the destination shown.
     */
    fun setupWithNavController(menu: Menu, navController: NavController) {
        setItems(menu)
        setOnItemSelectedListener { pos -> NavigationUI.onNavDestinationSelected(menu.getItem(pos), navController) }
        val bar = WeakReference(this)
        navController.addOnDestinationChangedListener(object : NavController.OnDestinationChangedListener {
            override fun onDestinationChanged(
                controller: NavController,
                destination: androidx.navigation.NavDestination,
                arguments: android.os.Bundle?,
            ) {
                val view = bar.get() ?: return controller.removeOnDestinationChangedListener(this)
                for (i in 0 until menu.size()) {
                    val id = menu.getItem(i).itemId
                    if (destination.hierarchy.any { it.id == id }) view.itemActiveIndex = i
                }
            }
        })
    }

    private fun setItems(menu: Menu) {
        removeAllViews()
        for (i in 0 until menu.size()) {
            addView(TextView(context).apply {
                text = menu.getItem(i).title
                gravity = Gravity.CENTER
                setTextColor(Color.WHITE)
                isClickable = true
                isFocusable = true
                setOnClickListener { select(i) }
            }, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
        itemActiveIndex = itemActiveIndex.coerceIn(0, maxOf(0, menu.size() - 1))
    }

    private fun select(pos: Int) {
        if (pos == itemActiveIndex) return
        if (listener?.onItemSelect(pos) != false) itemActiveIndex = pos
    }
}
