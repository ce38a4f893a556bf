package com.dalsania.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsania.live.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

import me.ibrahimsn.lib.SmoothBottomBar;

/**
 * Binding for activity_main. The root DrawerLayout is also kept as drawerLayout, and the TV top
 * bar include as tvTopBar.
 */
public final class ActivityMainBinding implements ViewBinding {
  public final DrawerLayout rootView;

  public final AppBarLayout appBar;

  public final ImageView bannerImage;

  public final SmoothBottomBar bottomBar;

  public final LinearLayout contentLayout;

  public final DrawerLayout drawerLayout;

  public final FloatingActionButton fabView;

  public final FragmentContainerView navHostContainer;

  public final NavigationView navView;

  public final MaterialToolbar toolbar;

  public final TvTopLyBinding tvTopBar;

  public final FrameLayout tvTopBarContainer;

  public ActivityMainBinding(DrawerLayout rootView, AppBarLayout appBar, ImageView bannerImage,
      SmoothBottomBar bottomBar, LinearLayout contentLayout, DrawerLayout drawerLayout,
      FloatingActionButton fabView, FragmentContainerView navHostContainer, NavigationView navView,
      MaterialToolbar toolbar, TvTopLyBinding tvTopBar, FrameLayout tvTopBarContainer) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bannerImage = bannerImage;
    this.bottomBar = bottomBar;
    this.contentLayout = contentLayout;
    this.drawerLayout = drawerLayout;
    this.fabView = fabView;
    this.navHostContainer = navHostContainer;
    this.navView = navView;
    this.toolbar = toolbar;
    this.tvTopBar = tvTopBar;
    this.tvTopBarContainer = tvTopBarContainer;
  }

  @Override
  public DrawerLayout getRoot() {
    return rootView;
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMainBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.banner_image;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      SmoothBottomBar bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.fab_view;
      FloatingActionButton fabView = ViewBindings.findChildViewById(rootView, id);
      if (fabView == null) {
        break missingId;
      }

      id = R.id.nav_host_container;
      FragmentContainerView navHostContainer = ViewBindings.findChildViewById(rootView, id);
      if (navHostContainer == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_top_bar;
      View tvTopBar = ViewBindings.findChildViewById(rootView, id);
      if (tvTopBar == null) {
        break missingId;
      }
      TvTopLyBinding binding_tvTopBar = TvTopLyBinding.bind(tvTopBar);

      id = R.id.tv_top_bar_container;
      FrameLayout tvTopBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (tvTopBarContainer == null) {
        break missingId;
      }

      return new ActivityMainBinding((DrawerLayout) rootView, appBar, bannerImage, bottomBar,
          contentLayout, drawerLayout, fabView, navHostContainer, navView, toolbar,
          binding_tvTopBar, tvTopBarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
