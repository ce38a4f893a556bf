/*
 * Holds the bound views for one playlist row and attaches three ItemActionListeners: one on the
 * whole row, one on the edit button and one on the delete button.
 */
package app.adapters;

import com.dalsania.live.databinding.PlaylistItemBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class PlaylistViewHolder extends RecyclerView.ViewHolder {
    public final PlaylistItemBinding binding;

    public PlaylistViewHolder(PlaylistAdapter adapter, PlaylistItemBinding binding) {
        super(binding.rootView);
        this.binding = binding;
        // The row and the edit button share one constructor and differ only in the last argument,
        // 0 or 1.
        binding.rootView.setOnClickListener(new ItemActionListener(adapter, this, 0));
        binding.editBtn.setOnClickListener(new ItemActionListener(adapter, this, 1));
        // The delete button uses the two-argument constructor, with the holder passed first.
        binding.deleteBtn.setOnClickListener(new ItemActionListener(this, adapter));
    }
}
