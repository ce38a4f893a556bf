/*
 * Turns a dialog's back key into finishing the activity.
 */
package dialogs

import android.app.Activity
import android.content.DialogInterface
import android.view.KeyEvent

/**
 * Key listener of a dialog that may not be dismissed: the back key closes the activity instead.
 */
class DialogListener(val activity: Activity) : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        // Acting only on key release finishes once per press; returning true keeps the dialog from
        // handling back itself.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            activity.finish()
            return true
        }
        return false
    }
}
