/*
 * Supplies system objects to FloatingPlayerService by code: 0 returns the injected
 * SharedPreferences and any other code the window manager, both typed as Any for callers to cast.
 */
package app.player

import android.content.Context
import android.content.SharedPreferences
import android.view.WindowManager
import com.dalsania.live.ui.player.FloatingPlayerService
import org.koin.android.ext.android.get

class PlayerSystemProvider (val service: FloatingPlayerService , val kind : Int): () -> Any {override fun invoke() =  when(kind){
    0 -> service.get<SharedPreferences>()
    else -> (service.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
}}
