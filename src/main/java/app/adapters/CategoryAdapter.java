/*
 * Shows category entries in a RecyclerView list, one row per item. Each row is created through
 * CatItemBinding and wrapped in a CategoryViewHolder. Binding writes the title and starts an
 * asynchronous Coil image load into the row's image view. The ads manager and state handler are
 * held as public final fields, and the adapter itself is handed to each new holder.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import com.google.android.material.imageview.ShapeableImageView;
import com.dalsania.live.R;
import com.dalsania.live.databinding.CatItemBinding;

import app.ads.UnityAdsManager;
import app.models.Cat;
import app.ui.lambdas.CatsStateHandler;

/**
 * The list is typed as Object, but binding casts every item to Cat, so this adapter expects only
 * Cat items.
 */
public final class CategoryAdapter extends ListAdapter<Object, RecyclerView.ViewHolder> {
    public final UnityAdsManager adsManager;
    public final CatsStateHandler handler;

    public CategoryAdapter(UnityAdsManager adsManager, CatsStateHandler handler) {
        // Old and new lists are compared by MixedDiffCallback, built here with the argument 0.
        super(new MixedDiffCallback(0));
        this.adsManager = adsManager;
        this.handler = handler;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
        // A non-Cat item at this position would throw ClassCastException.
        Cat cat = (Cat) this.getItem(position);
        // A null item leaves the recycled row as it was, so it keeps the title and image from its
        // last binding.
        if (cat == null) return;

        viewHolder.binding.catTitle.setText(cat.getTitle());
        ShapeableImageView imageView = viewHolder.binding.catImage;
        String imageUrl = cat.getImage();
        // The request targets this image view and uses the launcher icon as both placeholder and error image.
        ImageLoader loader = Coil.imageLoader(imageView.getContext());
        ImageRequest.Builder builder = new ImageRequest.Builder(imageView.getContext());
        builder.data(imageUrl);
        builder.target(imageView);
        builder.placeholder(R.mipmap.ic_launcher_round);
        builder.error(R.mipmap.ic_launcher_round);
        ImageRequest request = builder.build();
        // The load runs asynchronously, so the image may appear after this method returns.
        loader.enqueue(request);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false lets RecyclerView attach the row itself.
        CatItemBinding binding = CatItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CategoryViewHolder(this, binding);
    }
}
