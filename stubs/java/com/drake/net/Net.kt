// Stand-in for drake Net's request functions (com.drake.net, file of Get; library
// com.github.liangjingkanji:Net, JitPack; not served by the Maven registry here).
@file:JvmName("NetCoroutine")

package com.drake.net

import com.drake.net.request.UrlRequest
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive

/**
 * A GET of [path] (joined to NetConfig.host unless a full URL) on Dispatchers.IO, converted by
 * NetConfig.converter to [M]. Its failure reaches whoever awaits it, and does not cancel the scope;
 * cancelling the scope cancels the call.
 */
@OptIn(ExperimentalStdlibApi::class)
inline fun <reified M> CoroutineScope.Get(
    path: String,
    tag: Any? = null,
    noinline block: (UrlRequest.() -> Unit)? = null,
): Deferred<M> = SupervisorJob(coroutineContext[Job]).let { supervisor ->
    // The supervisor ends with the request, so the scope that awaits it can complete.
    async(Dispatchers.IO + supervisor) {
    coroutineContext.ensureActive()
    val request = UrlRequest()
    request.setPath(path)
    if (tag != null) request.okHttpRequest.tag(tag)
    request.attachJob(coroutineContext[Job])
    block?.invoke(request)
    request.execute<M>(typeOf<M>().javaType)
    }.also { deferred -> deferred.invokeOnCompletion { supervisor.complete() } }
}

@PublishedApi
internal fun UrlRequest.attachJob(job: Job?) {
    this.job = job
}
