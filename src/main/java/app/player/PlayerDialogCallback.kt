package app.player

import android.content.DialogInterface
import com.dalsania.live.ui.player.PlayerActivity

/**
 * Kind 0: the related dialog closed, so its handle is dropped. Other kinds (2, the track dialog)
 * leave the player as it is.
 */
class PlayerDialogCallback(val activity: PlayerActivity, val kind: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        if (kind == 0) activity.relatedDialogHandle = null
    }
}
