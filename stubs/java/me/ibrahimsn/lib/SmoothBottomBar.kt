// Stand-in for me.ibrahimsn.lib.SmoothBottomBar (com.github.ibrahimsn98:SmoothBottomBar, JitPack;
// not served by the Maven registry). A plain View for now; the stubs developer extends it.
package me.ibrahimsn.lib

import android.content.Context
import android.util.AttributeSet
import android.view.View

open class SmoothBottomBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr)
