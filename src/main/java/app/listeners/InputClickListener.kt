package app.listeners

import android.content.ClipboardManager
import android.graphics.drawable.Drawable
import android.view.View
import android.webkit.URLUtil
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.viewModelScope
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.dalsania.live.MainActivity
import com.dalsania.live.R
import com.dalsania.live.databinding.PlaylistInputBinding
import com.dalsania.live.ui.fragments.PlaylistsFragment
import app.channels.PlaylistSyncJob
import app.models.M3UPlaylist
import kotlinx.coroutines.launch

/**
 * kind selects the branch and the types the four arguments must have.
 */
class InputClickListener(
    val first: Any,
    val second: Any,
    val third: Any,
    val fourth: Any,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val input = first as TextInputEditText
                val context = second as MainActivity
                val clearBtn = third as TextInputLayout
                val closeDrawable = fourth as Drawable
                // One end-icon button does two jobs. When the field is empty, it pastes the first
                // clipboard item and swaps in the close icon. When the field has text, it clears
                // it. An empty clipboard or a non-text item leaves the field unchanged.
                if (input.text.isNullOrEmpty()) {
                    val primaryClip = (context.getSystemService("clipboard") as ClipboardManager).primaryClip
                    val text = primaryClip?.getItemAt(0)
                        ?.text?.toString()
                    if (!text.isNullOrEmpty()) {
                        input.setText(text)
                        clearBtn.setEndIconDrawable(closeDrawable)
                        return
                    }
                    return
                }
                input.setText("")
            }
            else -> {
                val playlistInputBinding = first as PlaylistInputBinding
                val playlistsFragment = second as PlaylistsFragment
                val m3UPlaylist = third as M3UPlaylist
                val dialog = fourth as AlertDialog
                val editText = playlistInputBinding.titleInput
                val string = editText.getText().toString()
                val editText2 = playlistInputBinding.pathInput
                val string2 = editText2.getText().toString()
                // Checks run in order: title, then empty path, then URL format. The format check
                // applies only while the path field is enabled, so a disabled path accepts any
                // non-empty text.
                if (string.isEmpty()) {
                    editText.setError("Title Required!")
                    return
                }
                if (string2.isEmpty()) {
                    editText2.setError(playlistsFragment.getString(R.string.invalid_url))
                    return
                }
                if (editText2.isEnabled() && !URLUtil.isValidUrl(string2)) {
                    editText2.setError(playlistsFragment.getString(R.string.invalid_url))
                    return
                }
                val resolveViewModel = playlistsFragment.viewModelLazy.value
                val string3 = m3UPlaylist.id
                // The rebuilt playlist keeps the existing id.
                val m3UPlaylist2 = M3UPlaylist(string, string3, string2)
                resolveViewModel.viewModelScope.launch {
                    PlaylistSyncJob(resolveViewModel, m3UPlaylist2, 0)(this)
                }
                // The dialog closes at once. The sync coroutine is launched and not awaited.
                dialog.dismiss()
            }
        }
    }
}
