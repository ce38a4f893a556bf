/*
 * Renders each download state handed to it onto the splash binding: the progress bar shows only
 * for Progress, each state sets its own text, and the first IdleState after bytes have arrived
 * switches the button to install and runs the activity's install-permission check. The shared
 * isReady ref keeps that hand-off to a single run.
 */
package app.callbacks

import android.view.View
import app.download.ErrorState
import app.download.IdleState
import app.download.Progress
import app.download.ReadyState
import com.dalsania.live.R
import com.dalsania.live.activities.SplashActivity
import com.dalsania.live.databinding.ActivitySplashBinding
import kotlin.jvm.internal.Ref

/**
 * Shows the update download's state on the splash's update prompt. A finished download marks the
 * update button ready (isReady) and asks to install it.
 */
class ResultCallback(
    val binding: ActivitySplashBinding,
    val isReady: Ref.BooleanRef,
    val activity: SplashActivity,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(state: Any?): Any? {
        // This is set before the when, so any state other than Progress hides the bar.
        binding.downloadProgress.visibility = if (state is Progress) View.VISIBLE else View.GONE
        when (state) {
            is Progress -> {
                binding.downloadProgress.progress = state.progress
                binding.downloadText.text = state.size
            }
            ReadyState -> binding.downloadText.setText(R.string.download_starting)
            ErrorState -> binding.downloadText.setText(R.string.download_failed)
            // An IdleState with zero bytes downloaded changes nothing, so an idle state seen
            // before the download leaves the prompt untouched.
            IdleState -> if (!isReady.element && activity.viewModel.bytesDownloaded > 0) {
                isReady.element = true
                binding.downloadText.setText(R.string.download_done)
                binding.updateButton.setText(R.string.install)
                activity.checkInstallPermission()
            }
        }
        return Unit
    }
}
