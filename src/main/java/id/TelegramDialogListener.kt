/*
 * Click listener for the Telegram prompt's buttons; which is ignored, so each button needs its own
 * instance with the right kind.
 */
package id

import android.content.DialogInterface
import android.content.SharedPreferences
import com.dalsania.live.MainActivity
import org.koin.android.ext.android.get

/**
 * The Telegram prompt's buttons: 0 opens the Telegram link, 1 stops the prompt for good ("tgd").
 */
class TelegramDialogListener(val activity: MainActivity, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> activity.openTelegram()
            else -> activity.get<SharedPreferences>().edit().putBoolean("tgd", false).apply()
        }
    }
}
