package app.ads

import android.content.Context
import app.base.AppGlobals
import java.net.ConnectException
import javax.net.ssl.X509TrustManager
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Lets a request through only when the client uses the app's own trust manager with
 * accepted issuers, or no trust manager at all.
 */
class TrustCheckInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val context: Context = AppGlobals.appContext
        val manager: X509TrustManager? = AppGlobals.httpClient.x509TrustManager
        // An AppTrustManager with no accepted issuers falls through to the rejection below.
        if (manager is AppTrustManager && manager.acceptedIssuers.isNotEmpty()) {
            return chain.proceed(chain.request())
        }
        // Any other trust manager fails before the request is sent; only a missing one proceeds.
        if (manager != null) {
            throw ConnectException(null)
        }
        return chain.proceed(chain.request())
    }
}
