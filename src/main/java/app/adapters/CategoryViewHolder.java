/*
 * Holds the bound views for one category row, marks its title selected, and sends row clicks to a
 * MultiClickListener built from the adapter and this holder.
 */
package app.adapters;

import app.listeners.MultiClickListener;
import com.dalsania.live.databinding.CatItemBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public final CatItemBinding binding;

    public CategoryViewHolder(CategoryAdapter adapter, CatItemBinding binding) {
        super(binding.rootView);
        this.binding = binding;
        // Selecting the title lets it scroll when the TextView uses marquee ellipsizing.
        binding.catTitle.setSelected(true);
        binding.rootView.setOnClickListener(new MultiClickListener(3, adapter, this));
    }
}
