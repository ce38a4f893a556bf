// Stand-in for drake Net's global configuration com.drake.net.NetConfig
// (com.github.liangjingkanji:Net, JitPack; not served by the Maven registry here).
package com.drake.net

import android.content.Context
import com.drake.net.convert.NetConverter
import okhttp3.OkHttpClient

object NetConfig {
    /** The application context; its cacheDir holds the cache of the cache modes. */
    lateinit var app: Context

    /** Joined in front of every request path that is not a full http(s) URL. */
    var host: String = ""

    /** The client every request runs on. */
    var okHttpClient: OkHttpClient = OkHttpClient()

    /** Turns responses into the requested types. */
    var converter: NetConverter = NetConverter.DEFAULT

    internal val appOrNull: Context? get() = if (::app.isInitialized) app else null

    /** Sets the host and the context, and builds the client from [config]. */
    fun initialize(host: String = "", context: Context? = null, config: OkHttpClient.Builder.() -> Unit = {}) {
        this.host = host
        if (context != null) app = context.applicationContext ?: context
        okHttpClient = OkHttpClient.Builder().apply(config).build()
    }
}
