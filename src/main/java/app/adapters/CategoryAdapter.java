package app.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.google.android.material.imageview.ShapeableImageView;
import com.dalsania.live.R;
import com.dalsania.live.databinding.CatItemBinding;

import app.ads.UnityAdsManager;
import app.models.Cat;
import app.ui.lambdas.CatsStateHandler;
import y4.d0_2;
import y4.g1_2;

public final class CategoryAdapter extends d0_2 {
    public final UnityAdsManager listener;
    public final CatsStateHandler handler;

    public CategoryAdapter(UnityAdsManager listener, CatsStateHandler handler) {
        // The base class receives the item comparison used for list updates.
        super(new ItemDiffCallback(0));
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public final void d(g1_2 holder, int position) {
        CategoryViewHolder castedHolder = (CategoryViewHolder) holder;
        Cat cat = (Cat) this.h(position);
        // A null item leaves a recycled row showing whatever it was last bound to.
        if (cat == null) return;

        castedHolder.binding.catTitle.setText(cat.title);
        ShapeableImageView imageView = castedHolder.binding.catImage;
        String image_url = cat.image;
        // The request targets this image view and uses the launcher icon for both l and n.
        n6.f_2 loader = n6.a_2.a(imageView.getContext());
        x6.i builder = new x6.i(imageView.getContext());
        builder.c = image_url;
        builder.b(imageView);
        builder.l = R.mipmap.ic_launcher_round;
        builder.m = null;
        builder.n = R.mipmap.ic_launcher_round;
        builder.o = null;
        x6.j_2 request = builder.a();
        ((n6.j_2) loader).b(request);
    }

    @Override
    public final g1_2 f(ViewGroup parent, int viewType) {
        // attachToRoot is false: the parent only supplies layout params, and the list attaches the
        // row itself.
        CatItemBinding view = CatItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CategoryViewHolder(this, view);
    }
}
