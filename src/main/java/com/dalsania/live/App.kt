package com.dalsania.live

import android.app.Application
import app.base.AppGlobals
import app.dispatch.LambdaDispatcher
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.dsl.module

/**
 * The application: keeps the app-wide globals and starts Koin with the app's module
 * (LambdaDispatcher branch 3 holds its definitions).
 */
class App : Application() {
    override fun onCreate() {
        super.onCreate()
        AppGlobals.appContext = this
        startKoin {
            androidContext(this@App)
            modules(module { LambdaDispatcher(3)(this) })
        }
    }
}
