/*
 * Gives the player view a pair of the numeric error code and that code's constant name, with no
 * translated text.
 */
package playback

import android.util.Pair
import androidx.media3.common.ErrorMessageProvider
import androidx.media3.common.PlaybackException

/** The player view shows the error's code name as its message. */
class PlayerErrorMessageProvider : ErrorMessageProvider<PlaybackException> {
    override fun getErrorMessage(throwable: PlaybackException): Pair<Int, String> =
        Pair.create(throwable.errorCode, throwable.errorCodeName)
}
