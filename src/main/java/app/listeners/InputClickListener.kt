/*
 * Handles two click targets chosen by kind. Kind 0 is a text field's end icon: it pastes clipboard
 * text into an empty field and clears a filled one. The other kind validates the playlist edit
 * dialog, starts a sync job for the edited playlist, and closes the dialog.
 */
package app.listeners

import android.content.ClipboardManager
import android.content.Context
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
                val inputLayout = third as TextInputLayout
                val closeDrawable = fourth as Drawable
                // Only the first clipboard item is used. When the clipboard is empty or has no
                // text, the field is left as it is.
                if (input.text.isNullOrEmpty()) {
                    val primaryClip = (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip
                    val text = primaryClip?.getItemAt(0)
                        ?.text?.toString()
                    if (!text.isNullOrEmpty()) {
                        input.setText(text)
                        // The icon becomes the close drawable; since the field is now filled, the
                        // next tap takes the clearing path.
                        inputLayout.setEndIconDrawable(closeDrawable)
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
                val titleInput = playlistInputBinding.titleInput
                val title = titleInput.getText().toString()
                val pathInput = playlistInputBinding.pathInput
                val path = pathInput.getText().toString()
                if (title.isEmpty()) {
                    titleInput.setError("Title Required!")
                    return
                }
                if (path.isEmpty()) {
                    pathInput.setError(playlistsFragment.getString(R.string.invalid_url))
                    return
                }
                // A disabled path field skips URL validation and only has to be non-empty.
                if (pathInput.isEnabled() && !URLUtil.isValidUrl(path)) {
                    pathInput.setError(playlistsFragment.getString(R.string.invalid_url))
                    return
                }
                val viewModel = playlistsFragment.viewModelLazy.value
                // The existing playlist's id is kept, and only the title and path come from the
                // inputs.
                val edited = M3UPlaylist(title, m3UPlaylist.id, path)
                // The job runs in viewModelScope, so it outlives the dialog, and the dialog is
                // dismissed without waiting for the job.
                viewModel.viewModelScope.launch {
                    PlaylistSyncJob(viewModel, edited, 0)(this)
                }
                dialog.dismiss()
            }
        }
    }
}
