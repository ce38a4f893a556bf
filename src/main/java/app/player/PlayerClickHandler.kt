/*
 * Routes clicks to one action per code: 0 closes the activity, 1 opens a quality dialog for the
 * current player, 2 opens a full-screen related-channels dialog, 3 enters picture-in-picture, and
 * any other code switches between portrait and landscape. The handler keeps no state of its own,
 * and everything it reads or changes lives on the PlayerActivity it was given.
 */
package app.player

import android.app.Dialog
import android.app.PictureInPictureParams
import android.app.UiModeManager
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.util.Rational
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.ads.ReadyState
import app.models.ChannelItem
import app.quality.QualityDialog
import com.dalsania.live.R
import com.dalsania.live.databinding.RelatedAlertLyBinding
import com.dalsania.live.ui.player.PlayerActivity

class PlayerClickHandler (val activity: PlayerActivity , val kind : Int) : View.OnClickListener {override fun onClick(v: View?) {
    when (kind) {
        0 -> {activity.finish()}
        1 -> {
            // With no player on the controller, the click does nothing.
            activity.playerController.player?.let { player ->
                QualityDialog.newInstance(player, PlayerDialogCallback(activity, 2)).show(activity.supportFragmentManager, null)
            }
        }
        2 -> {
            val uiMode = activity.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
            // On TV the related list is filled from the current channel before the dialog opens
            if (uiMode.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
                val currentState = activity.playerState.repository.stateFlow.value

                // A state that is not a ReadyState gives null here and ends in the empty-list
                // toast. Ready data must be a ChannelItem or null, because this cast is not a safe
                // one.
                val channel = (currentState as? ReadyState<*>)?.data as ChannelItem?

                if (channel == null) {
                    Toast.makeText(activity , R.string.related_empty_message,Toast.LENGTH_SHORT).show()
                    return
                }
                val list = channel.related
                if (list == null) {
                    Toast.makeText(activity , R.string.related_empty_message,Toast.LENGTH_SHORT).show()
                    return
                }else {
                    activity.adapter.submitList(list)
                }
            }
            val binding = RelatedAlertLyBinding.inflate(LayoutInflater.from(activity), null, false)
           Dialog (activity ).apply {
                // Content and window fill the screen. The zero-colour
                // drawable makes the window background transparent.
                setContentView(binding.root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                setCancelable(true)
                // Stores a way to close this dialog on the activity so that code there can dismiss
                // it later. Each opening replaces the previous handle.
                activity.relatedDialogHandle = { dismiss() }
                // Every way of closing the dialog passes through the PlayerDialogCallback with
                // code 0, whether by the close button, back, or the stored handle.
                this.setOnDismissListener(PlayerDialogCallback(activity, 0))
                window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                window?.setBackgroundDrawable(ColorDrawable(0))
                binding.closeBtn.setOnClickListener { dismiss()}
                activity.setupServerList(binding.relatedChannels)
            }.show()
        }
        3 -> {
            // On devices without picture-in-picture support, the click does nothing.
            if (activity.isPipSupported) {
                val rational = Rational(16, 9)
                val builder = PictureInPictureParams.Builder()
                builder.setAspectRatio(rational)
                // Seamless resize is turned off only on API 31 exactly, and other versions keep
                // the builder's default.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.S) builder.setSeamlessResizeEnabled(false)
                activity.enterPictureInPictureMode(builder.build())
            }
        }
        else -> {
           // Toggles the orientation: full-screen mode asks for portrait, and otherwise landscape,
           // in both cases still following the sensor within that orientation.
           activity.requestedOrientation = when {
                activity.isFullscreenMode() -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                else -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            }
        }
    }
}}
