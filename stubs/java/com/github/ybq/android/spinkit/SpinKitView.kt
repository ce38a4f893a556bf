// Stand-in for com.github.ybq.android.spinkit.SpinKitView (com.github.ybq:Android-SpinKit, JitPack;
// not served by the Maven registry). A plain ProgressBar for now; the stubs developer extends it.
package com.github.ybq.android.spinkit

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

open class SpinKitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyle,
) : ProgressBar(context, attrs, defStyleAttr)
