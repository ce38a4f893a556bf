package com.dalsania.live

import android.app.Application
import app.ads.AppTrustManager
import app.ads.TrustCheckInterceptor
import app.base.AppGlobals
import app.dispatch.LambdaDispatcher
import app.download.ResponseConverter
import com.drake.net.NetConfig
import com.drake.net.okhttp.setConverter
import javax.net.ssl.SSLContext
import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.dsl.module

/**
 * The application: keeps the app-wide globals and starts Koin with the app's module
 * (LambdaDispatcher branch 3 holds its definitions), then sets up the network stack: drake Net with
 * the app's response converter, its trust manager and the interceptor that checks it.
 */
class App : Application() {
    override fun onCreate() {
        super.onCreate()
        AppGlobals.appContext = this
        startKoin {
            androidContext(this@App)
            modules(module { LambdaDispatcher(3)(this) })
        }
        val trustManager = AppTrustManager()
        val sslContext = SSLContext.getInstance("TLS").apply { init(null, arrayOf(trustManager), null) }
        NetConfig.initialize(AppGlobals.apiUrl, this) {
            sslSocketFactory(sslContext.socketFactory, trustManager)
            addInterceptor(TrustCheckInterceptor())
            setConverter(ResponseConverter(this@App, get()))
        }
        AppGlobals.httpClient = NetConfig.okHttpClient
    }
}
