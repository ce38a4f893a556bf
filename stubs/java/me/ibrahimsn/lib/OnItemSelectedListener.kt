// Stand-in for SmoothBottomBar's item listener me.ibrahimsn.lib.OnItemSelectedListener
// (com.github.ibrahimsn98:SmoothBottomBar, JitPack; not served by the Maven registry here).
package me.ibrahimsn.lib

fun interface OnItemSelectedListener {
    /** [pos] was tapped; true makes it the active item. */
    fun onItemSelect(pos: Int): Boolean
}
