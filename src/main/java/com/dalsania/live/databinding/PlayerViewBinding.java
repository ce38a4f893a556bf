/*
 * Binds player_view, whose root is itself the DalsaNiaPlayerView. bind casts the root and stores
 * it in both fields; inflate creates it and calls bind.
 */
package com.dalsania.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsania.live.R;
import com.dalsania.live.ui.player.DalsaNiaPlayerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PlayerViewBinding implements ViewBinding {
    /**
     * Same object as rootView, since bind passes the cast root for both arguments.
     */
    public final DalsaNiaPlayerView playerView;
    public final DalsaNiaPlayerView rootView;

    public PlayerViewBinding(DalsaNiaPlayerView rootView, DalsaNiaPlayerView playerView) {
        this.rootView = rootView;
        this.playerView = playerView;
    }

    /**
     * No children are looked up. Only a null or non-DalsaNiaPlayerView root can fail.
     */
    public static PlayerViewBinding bind(View view) {
        if (view != null) {
            DalsaNiaPlayerView dalsaNiaPlayerView = (DalsaNiaPlayerView) view;
            return new PlayerViewBinding(dalsaNiaPlayerView, dalsaNiaPlayerView);
        }
        throw new NullPointerException("rootView");
    }

    public static PlayerViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static PlayerViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // With attachToRoot false, inflate returns the player view itself, which is what bind
        // casts. attachToParent true needs a non-null viewGroup for addView.
        View inflate = layoutInflater.inflate(R.layout.player_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public DalsaNiaPlayerView getRoot() {
        return rootView;
    }
}
