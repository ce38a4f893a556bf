/*
 * Shows M3UPlaylist rows with their title and path, each in a PlaylistViewHolder. The two
 * callbacks are reached from row listeners such as ItemActionListener, which read currentList at
 * tap time.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.models.M3UPlaylist
import com.dalsania.live.databinding.PlaylistItemBinding

class PlaylistAdapter(val onPlaylistAction: (M3UPlaylist, Boolean) -> Unit, val onPlaylistClick: (M3UPlaylist) -> Unit) : ListAdapter<Any?, RecyclerView.ViewHolder>(MixedDiffCallback(2)) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every item is cast to M3UPlaylist, so any other type in the list throws here.
        val playlist = getItem(position) as M3UPlaylist
        with((holder as PlaylistViewHolder).binding) {
            title.text = playlist.title
            link.text = playlist.path
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PlaylistViewHolder(
            this,
            PlaylistItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }
}
