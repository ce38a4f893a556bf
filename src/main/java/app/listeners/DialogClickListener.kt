/*
 * Button listener whose behaviour is fixed by kind at construction; the one-argument constructor
 * leaves activity null, so kind 2 then neither finishes nor dismisses anything.
 */
package app.listeners

import android.app.Activity
import android.content.DialogInterface

/**
 * Dialog button listener: kind 2 closes the activity behind the dialog, every other kind only
 * dismisses the dialog.
 */
class DialogClickListener(val activity: Activity?, val kind: Int) : DialogInterface.OnClickListener {
    constructor(kind: Int) : this(null, kind)

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            2 -> activity?.finish()
            else -> dialog.dismiss()
        }
    }
}
