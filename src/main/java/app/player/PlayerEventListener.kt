package app.player

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.view.View
import androidx.core.view.children
import com.google.android.material.chip.Chip
import t1.d1_2
import t1.e0_2
import t1.j1_2
import t1.l1_2
import t1.n0
import t1.o0_2
import t1.p1_2
import t1.q0_2
import t1.r0_2
import t1.s0_2
import t1.t0_2

/**
 * Only the error callback, Q and n do any work; the other callbacks are empty.
 */
class PlayerEventListener(
    val controller: StreamPlayerController
) : s0_2 {


    override fun E(cues: List<*>) {}


    override fun D(error: n0) {
        val view = controller.playerView
        error.printStackTrace()

        // Code 1002 retries in place without the connectivity check. The return inside let means
        // applyStreamResult runs only when there is no player.
        if (error.x == 1002) {
            controller.player?.let { player ->
                view.viewBinding.loadingView.visibility = View.VISIBLE
                player.o()
                player.b()
                player.G()
                return
            }
            controller.applyStreamResult()
            return
        }

        val connectivity = view.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // Errors while offline are ignored. A missing active network or missing capabilities also
        // returns early.
        val isInternetAvailable = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                val net = connectivity.activeNetwork ?: return
                val caps = connectivity.getNetworkCapabilities(net) ?: return

                arrayListOf(
                    NetworkCapabilities.TRANSPORT_WIFI,
                    NetworkCapabilities.TRANSPORT_CELLULAR,
                    NetworkCapabilities.TRANSPORT_ETHERNET,
                    NetworkCapabilities.TRANSPORT_BLUETOOTH,
                    NetworkCapabilities.TRANSPORT_VPN
                ).apply {
                    // Transports are added by API level because these constants do not exist on
                    // older releases.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) add(NetworkCapabilities.TRANSPORT_WIFI_AWARE)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) add(NetworkCapabilities.TRANSPORT_LOWPAN)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) add(NetworkCapabilities.TRANSPORT_USB)
                }.any { caps.hasTransport(it) }
            }

            else -> connectivity.activeNetworkInfo?.isConnectedOrConnecting == true
        }

        if (!isInternetAvailable) return
        // Nothing has played yet: move on to the next server
        if (!controller.repository.pending) {
            val chipGroup = controller.playerView.serversExo
            val chips = chipGroup.children.filterIsInstance<Chip>().toList()
            val selected = chips.indexOfFirst { it.isChecked }

            // This wraps to the next chip. With 3 chips and index 2 checked, (2 + 1) % 3 = 0
            // clicks the first chip. With none checked, the first chip is clicked. With no chips,
            // nothing happens.
            if (selected != -1) chips[(selected + 1) % chips.size].performClick()
            else if (chips.isNotEmpty()) chips.first().performClick()
            return
        }
        // Once something has played, the same source is retried instead of switching servers.
        controller.player?.let { player ->
            view.viewBinding.loadingView.visibility = View.VISIBLE
            player.o()
            player.b()
            player.G()
            return
        }
        controller.applyStreamResult()
    }

    override fun M(videoSize: v1.c_2) {}
    override fun F(a: Int, b: Boolean) {}
    override fun d(a: Boolean) {}
    override fun c(a: Int) {}
    override fun Q(a: Boolean) {
        val repository = controller.repository
        // Pending only goes from false to true here; a false argument leaves it unchanged.
        if (!repository.pending && a) {
            repository.pending = true
        }
    }
    override fun h(a: Boolean) {}
    override fun G(a: d1_2, b: Int) {}
    override fun P(a: t1.h0_2) {}
    override fun u(a: q0_2) {}
    override fun I(a: r0_2) {}
    override fun n(a: Int) {
        val loadingView = controller.playerView
        // Only state value 2 shows the loading view; every other value hides it.
        val isBuffering = (a == 2)
        loadingView.viewBinding.loadingView.visibility = if (isBuffering) View.VISIBLE else View.GONE
    }
    override fun B() {}
    override fun q(a: Boolean) {}
    override fun x(reason: Int, oldPosition: t0_2, newPosition: t0_2) {}

    override fun e(a: Int) {}
    override fun J(a: Int, b: Int) {}

    override fun L(a: n0) {}
    override fun K(a: e0_2, i: Int) {}
    override fun o(playerError: o0_2){}
    override fun z(cueGroup: t1.c_2) {}
    override fun b(repeatMode: Int) {}
    override fun m(volume: Float) {}
    override fun f(shuffleModeEnabled: Boolean) {}
    override fun l(info: j1_2) {}
    override fun H(tracks: l1_2) {}
    override fun a(a: p1_2) {}
    override fun s(parameters: t1.h0_2) {}
    override fun g(value: Int) {}
    override fun k(a: Int, b: Boolean) {}
    override fun v(a: t1.j0_2){}
}
