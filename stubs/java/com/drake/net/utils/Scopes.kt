// Stand-in for drake Net's scope function com.drake.net.utils.scope
// (com.github.liangjingkanji:Net, JitPack; not served by the Maven registry here).
@file:JvmName("ScopeKt")

package com.drake.net.utils

import com.drake.net.scope.AndroidScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/** Starts [block] in a new [AndroidScope] (errors caught; see AndroidScope.catch). */
fun scope(dispatcher: CoroutineDispatcher = Dispatchers.Main, block: suspend CoroutineScope.() -> Unit): AndroidScope =
    AndroidScope(dispatcher).launch(block)
