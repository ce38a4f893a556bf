/*
 * Holds the bound views for one channel row. Clicks go to a MultiClickListener and long presses go
 * to a FavouriteLongClickListener. Both listeners get the MatchListAdapter and this holder.
 */
package app.adapters;

import app.listeners.MultiClickListener;
import com.dalsania.live.databinding.ChannelItemBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class ChannelViewHolder extends RecyclerView.ViewHolder {
    public final ChannelItemBinding binding;

    public ChannelViewHolder(MatchListAdapter adapter, ChannelItemBinding binding) {
        super(binding.rootView);
        this.binding = binding;
        binding.channelTitle.setSelected(true);
        // The listener is built with the value 5, where the category row uses 3.
        binding.rootView.setOnClickListener(new MultiClickListener(5, adapter, this));
        binding.rootView.setOnLongClickListener(new FavouriteLongClickListener(adapter, this));
    }
}
