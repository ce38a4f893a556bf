/*
 * Runs as a foreground service that hosts one or more floating player windows. Each window is a
 * FloatingPlayerManager stored in players under a random UUID. onStartCommand handles each start
 * request in one of three ways. If the player limit from preferences is reached, it forwards the
 * intent to the oldest player. If a player already shows the same slug, it ignores the request.
 * Otherwise it builds a new manager, inflates its view, wires controls and handles, attaches the
 * window and observes its view model. The static instance, set in onCreate and cleared in
 * onDestroy, is how FloatingPlayerActivity finds a manager by key.
 */
package com.dalsania.live.ui.player

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.res.Resources
import android.os.Build
import android.view.ContextThemeWrapper
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleService

import com.dalsania.live.R
import com.dalsania.live.databinding.PlayerViewBinding

import app.ads.DispatchLambda
import app.callbacks.DispatchingCallback

import receiver.PlayerBroadcastReceiver

import session.SessionRegistry

import java.util.UUID

import floating.FloatingClickListener
import app.player.FloatingObserver
import app.player.FloatingPlayerManager
import app.player.FloatingTouchListener
import app.player.PlayerSystemProvider
import app.player.ResizeTouchListener
import app.player.StreamPlayerController
import app.player.TapGestureListener

class FloatingPlayerService : LifecycleService() {

    /**
     * Both are fetched lazily on first use and cast, so a provider returning another type throws
     * ClassCastException here.
     */
    private val preferences: SharedPreferences by lazy { PlayerSystemProvider(this, 0)() as SharedPreferences }
    private val windowManager: WindowManager by lazy { PlayerSystemProvider(this, 1)() as WindowManager }

    override fun onCreate() {
        super.onCreate()
        // Registered here and unregistered in onDestroy, so it lives exactly as long as the
        // service.
        registerReceiver(screenReceiver, IntentFilter(Intent.ACTION_CONFIGURATION_CHANGED))
        instance = this
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from API 26. The channel must be created before the notification
            // is posted. IMPORTANCE_LOW keeps it silent.
            val channel = NotificationChannel("floating_player_channel", "Floating Player", NotificationManager.IMPORTANCE_LOW)
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
        }
        // Called in onCreate, so the notification (id 101) is shown for the service's whole life.
        startForeground(
            101, NotificationCompat.Builder(this, "floating_player_channel").apply {
                setContentTitle("Floating Player")
                setContentText("Player is running in background")
                setSmallIcon(R.mipmap.ic_launcher)
                priority = NotificationCompat.PRIORITY_LOW
                setOngoing(true)
            }.build()
        )
    }

    override fun onDestroy() {
        // Cleared first, so lookups by the activity find no service during teardown.
        instance = null
        unregisterReceiver(screenReceiver)
        // Every player is released, but the map itself is not cleared.
        players.values.forEach { it.release() }
        // API 24 and later pass STOP_FOREGROUND_REMOVE. Older releases use stopForeground(true),
        // which also removes the notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) stopForeground(Service.STOP_FOREGROUND_REMOVE) else stopForeground(true)
        super.onDestroy()
    }

    private val screenReceiver = PlayerBroadcastReceiver(this, 6)

    /**
     * Every new player id is added to activeKeys before the manager is stored.
     */
    val sessionIds = SessionRegistry(24)
    /**
     * Insertion order is kept, so values.first() in onStartCommand is the oldest player.
     */
    val players = LinkedHashMap<String, FloatingPlayerManager>()

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        // The limit defaults to 1. With one player open and no preference set, every later start
        // goes to that player instead of opening a window.
        if (players.size >= preferences.getInt("floatingPlayersCount", 1)) {
            players.values.first().handleIntent(intent)
            return START_STICKY
        }

        val data = intent?.data
        // The slug is the data URI as a string, or the "slug" extra when there is no data. A null
        // intent, which a sticky restart can deliver, gives a null slug.
        val slug =
            if(intent == null) null else if(data == null) intent.getStringExtra("slug") else data.toString()

        // A start whose slug matches an open player does nothing. A null slug matches any player
        // whose config slug is also null.
        if (players.any { it.value.viewModel.config.slug == slug }) return START_STICKY

        // This id becomes both the map key and the "key" extra the activity looks players up by.
        val id = UUID.randomUUID().toString()

        val pm = FloatingPlayerManager(application, preferences, this, windowManager, id, DispatchingCallback(this, 7), DispatchLambda(3, this, id))
        sessionIds.activeKeys.add(id)
        pm.handleIntent(intent)
        players[id] = pm

        // A ContextThemeWrapper applies PlayerTheme, since a service's application context carries
        // no activity theme for inflation.
        pm.binding = PlayerViewBinding.inflate(LayoutInflater.from(ContextThemeWrapper(application, R.style.PlayerTheme)), null, false)

        // The controller needs the inflated playerView, so it must come after the binding.
        pm.controller = StreamPlayerController(pm.binding.playerView, preferences, pm.viewModel)
        // The window look: close icon, full-screen icon, drag and resize handles.
        pm.binding.playerView.setFullScreen(true)

        // Resources.getSystem() gives the whole device display, not a window's size.
        Resources.getSystem().displayMetrics.apply {
            pm.screenWidth = widthPixels
            pm.screenHeight = heightPixels
        }
        // Shown only in the windowed state. FloatingPlayerActivity hides it again.
        pm.binding.playerView.controllerBinding.exoPip.apply {
            visibility = View.VISIBLE
            setOnClickListener(FloatingClickListener(pm, 0))
        }
        pm.binding.playerView.controllerBinding.exoBack.setOnClickListener(FloatingClickListener(pm, 1))

        // Touches on the drag handle also pass through a GestureDetector, so taps are told apart
        // from drags.
        pm.binding.playerView.dragHandle.setOnTouchListener(FloatingTouchListener(pm, GestureDetector(application, TapGestureListener(pm))))
        pm.binding.playerView.resizeHandle.setOnTouchListener(ResizeTouchListener(pm))

        // Done after all wiring. FloatingPlayerActivity's onDestroy uses the same call to put a
        // borrowed view back.
        FloatingPlayerManager.attachView(pm)

        pm.binding.playerView.setOnRetry { pm.viewModel.refresh() }

        pm.playerItemObserver = FloatingObserver(pm, 0)
        // The observers are kept on the manager and tied to the service's lifecycle, so they stay
        // active until the service is destroyed.
        pm.viewModel.sourceState().observe(this, pm.playerItemObserver)
        pm.serversObserver = FloatingObserver(pm, 1)
        pm.viewModel.servers.observe(this, pm.serversObserver)
        // Every path returns START_STICKY, so a restart with a null intent reaches the null-slug
        // branch above.
        return START_STICKY
    }

    companion object {
        /**
         * Non-null only between onCreate and onDestroy.
         */
        var instance: FloatingPlayerService? = null
    }
}
