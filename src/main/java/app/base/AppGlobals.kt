/*
 * A plain holder with no logic; reading appContext or httpClient before it is assigned throws
 * UninitializedPropertyAccessException.
 */
package app.base

import android.content.Context
import okhttp3.OkHttpClient

/**
 * Application-wide singletons, set once by the Application class: the application context, the
 * OkHttp client the network stack shares, and the API base URL read from the remote config.
 */
object AppGlobals {
    /**
     * JvmStatic gives Java callers static getters and setters on AppGlobals.
     */
    @JvmStatic
    lateinit var appContext: Context

    @JvmStatic
    lateinit var httpClient: OkHttpClient

    @JvmStatic
    var apiUrl: String = ""
}
