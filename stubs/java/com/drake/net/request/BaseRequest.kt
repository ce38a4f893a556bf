// Stand-in for drake Net's request builders com.drake.net.request.BaseRequest / UrlRequest
// (com.github.liangjingkanji:Net, JitPack; not served by the Maven registry here). Only what the
// app's request blocks use: path, headers, cache control and cache mode; the work is OkHttp's.
package com.drake.net.request

import com.drake.net.NetConfig
import com.drake.net.cache.CacheMode
import com.drake.net.cache.NetCache
import com.drake.net.exception.ConvertException
import com.drake.net.exception.HttpFailureException
import com.drake.net.exception.NetException
import com.drake.net.exception.NoCacheException
import java.io.IOException
import java.lang.reflect.Type
import kotlinx.coroutines.Job
import okhttp3.CacheControl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

open class BaseRequest {
    /** The client this request runs on (NetConfig.okHttpClient unless replaced). */
    var okHttpClient: OkHttpClient = NetConfig.okHttpClient

    /** The OkHttp request being built; blocks may change it directly. */
    var okHttpRequest: Request.Builder = Request.Builder()

    private var path: String = ""
    private var mode: CacheMode? = null

    /** Cancelling this job cancels the running call (set by the request functions). */
    internal var job: Job? = null

    /** [path] is joined to NetConfig.host unless it is a full http(s) URL. */
    fun setPath(path: String?) {
        this.path = path.orEmpty()
    }

    fun setCacheMode(mode: CacheMode) {
        this.mode = mode
    }

    fun setCacheControl(cacheControl: CacheControl) {
        okHttpRequest.cacheControl(cacheControl)
    }

    fun addHeader(name: String, value: String) {
        okHttpRequest.addHeader(name, value)
    }

    fun setHeader(name: String, value: String) {
        okHttpRequest.header(name, value)
    }

    open fun buildRequest(): Request {
        val url = if (path.startsWith("http://", true) || path.startsWith("https://", true)) path
        else NetConfig.host.trimEnd('/') + "/" + path.trimStart('/')
        return okHttpRequest.url(url).build()
    }

    /** Runs the request as its cache mode says and converts the answer to [type]. */
    @Suppress("UNCHECKED_CAST")
    fun <R> execute(type: Type): R {
        val request = buildRequest()
        val cache = NetCache.get()
        val response = when (mode) {
            null -> network(request, null)
            CacheMode.WRITE -> network(request, cache)
            CacheMode.READ -> cache?.read(request) ?: throw NoCacheException(request, "No cache for ${request.url}")
            CacheMode.READ_THEN_REQUEST -> cache?.read(request) ?: network(request, cache)
            CacheMode.REQUEST_THEN_READ -> try {
                val answer = network(request, cache)
                if (answer.isSuccessful) answer else cache?.read(request) ?: answer
            } catch (e: IOException) {
                cache?.read(request) ?: throw e
            }
        }
        return try {
            NetConfig.converter.onConvert<R>(type, response) as R
        } catch (e: NetException) {
            throw e
        } catch (e: Throwable) {
            throw ConvertException(response, "An unexpected error occurred in the converter", e)
        }
    }

    /** One network call; the body is read whole and, when [cache] is given and the call succeeded, stored. */
    private fun network(request: Request, cache: NetCache?): Response {
        val call = okHttpClient.newCall(request)
        val cancel = job?.invokeOnCompletion { if (it != null) call.cancel() }
        try {
            val response = call.execute()
            val body = response.body
            val bytes = body?.bytes() ?: ByteArray(0)
            val contentType = body?.contentType()
            if (cache != null && response.isSuccessful) cache.write(request, bytes, contentType?.toString())
            return response.newBuilder().body(bytes.toResponseBody(contentType)).build()
        } catch (e: NetException) {
            throw e
        } catch (e: IOException) {
            throw HttpFailureException(request, e.message ?: e.toString(), e)
        } finally {
            cancel?.dispose()
        }
    }
}

/** The request of Get (a URL request without a body). */
class UrlRequest : BaseRequest()
