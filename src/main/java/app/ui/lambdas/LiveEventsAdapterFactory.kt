/*
 * Creates one of two adapters for the live events screen on demand, chosen by kind. kind 0 gives
 * the match list adapter, with the ads manager taken from Koin and a dispatching callback. Any
 * other kind gives the category adapter, told whether the UI mode is television. Category clicks
 * go to a kind 0 LiveEventsStateHandler, which stores the chosen category.
 */
package app.ui.lambdas

import app.adapters.CatAdapter
import app.adapters.MatchListAdapter
import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import com.dalsania.live.ui.fragments.LiveEventsFragment
import app.ads.UnityAdsManager
import app.callbacks.DispatchingCallback
import org.koin.android.ext.android.get

class LiveEventsAdapterFactory(private val fragment: LiveEventsFragment, private val kind: Int) :
    () -> Any {
    override fun invoke(): Any =
        when (kind) {
            0 -> {
                val adsManager = fragment.get<UnityAdsManager>()
                MatchListAdapter(adsManager, null, DispatchingCallback(fragment, 3))
            }
            else -> {
                val systemService = fragment.requireContext().getSystemService(Context.UI_MODE_SERVICE)
                val isTv = (systemService as UiModeManager).currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
                CatAdapter(isTv, LiveEventsStateHandler(fragment, 0))
            }
        }
}
