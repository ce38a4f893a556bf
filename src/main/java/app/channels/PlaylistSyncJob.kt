/*
 * Saves or removes a playlist through the view model's DAO: mode 0 inserts it, and any other mode
 * deletes it.
 */
package app.channels

import app.models.M3UPlaylist
import kotlinx.coroutines.CoroutineScope

class PlaylistSyncJob(
    private val viewModel: PlaylistsViewModel,
    private val playlist: M3UPlaylist,
    private val mode: Int
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        if (mode == 0) {
            viewModel.playlistDao.insert(playlist)
        } else {
            viewModel.playlistDao.delete(playlist)
        }
    }
}
