/*
 * Builds objects for the player screen by code: 0 creates a StreamPlayerController from the player
 * view, injected SharedPreferences and the state repository, and any other code returns the result
 * of startFetch.
 */
package app.player

import android.content.SharedPreferences
import com.dalsania.live.ui.player.PlayerActivity
import org.koin.android.ext.android.get

class PlayerSetupProvider (val activity: PlayerActivity , val kind : Int): () -> Any {

override fun invoke() = when(kind){
    0 -> {
        val view = activity.playerBinding.playerView
        val preferences = activity.get<SharedPreferences>()
        StreamPlayerController(view, preferences, activity.playerState.repository)

    }
    else -> activity.playerState.repository.startFetch()
}}
