package app.adapters;

import com.dalsania.live.databinding.PlaylistItemBinding;

import y4.g1_2;

public final class PlaylistViewHolder extends g1_2 {
    public final PlaylistItemBinding binding;

    public PlaylistViewHolder(PlaylistAdapter adapter, PlaylistItemBinding binding) {
        super(binding.rootView);
        this.binding = binding;
        // Row tap and edit share one listener class, told apart by 0 and 1. Delete uses the other
        // constructor, with the holder first.
        binding.rootView.setOnClickListener(new ItemActionListener(adapter, this, 0));
        binding.editButton.setOnClickListener(new ItemActionListener(adapter, this, 1));
        binding.deleteButton.setOnClickListener(new ItemActionListener(this, adapter));
    }
}
