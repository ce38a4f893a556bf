/*
 * Forwards every client check, server check and accepted-issuer query to the platform's default
 * X.509 trust manager, so a chain passes or fails exactly as it would under the system defaults.
 */
package app.ads

import java.security.KeyStore
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * The app's own trust manager: the platform's certificate checks, under a type that
 * TrustCheckInterceptor recognises (a client with another trust manager is refused).
 */
class AppTrustManager : X509TrustManager {
    /**
     * Built once per instance. The default-algorithm factory, initialised with a null KeyStore,
     * uses the system trust anchors, and first() throws if the factory offers no X509TrustManager.
     */
    private val platform: X509TrustManager = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        .apply { init(null as KeyStore?) }
        .trustManagers.filterIsInstance<X509TrustManager>().first()

    override fun checkClientTrusted(chain: Array<out X509Certificate>, authType: String) = platform.checkClientTrusted(chain, authType)

    override fun checkServerTrusted(chain: Array<out X509Certificate>, authType: String) = platform.checkServerTrusted(chain, authType)

    override fun getAcceptedIssuers(): Array<X509Certificate> = platform.acceptedIssuers
}
