package com.dalsania.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dalsania.live.R;

import t5.a_2;

/**
 * Field names differ from layout ids. search_view_tv is searchViewLayout, tv_search_input is
 * searchInput, tv_top_ly is topLayout, and each *_btn is *Button.
 */
public final class TvTopLyBinding implements a_2 {
    public final MaterialButton catsButton;
    public final MaterialButton eventsButton;
    public final MaterialButton favButton;
    public final ImageButton menuButton;
    public final ImageButton searchButton;
    public final TextInputEditText searchInput;
    public final TextInputLayout searchViewLayout;
    public final MaterialButton sportsButton;
    public final LinearLayout topLayout;

    /**
     * Parameter order follows the lookup order in bind with title_txt left out. Four
     * MaterialButtons and two ImageButtons share types, so a swap still compiles.
     */
    public TvTopLyBinding(MaterialButton materialButton, MaterialButton materialButton2, MaterialButton materialButton3, ImageButton imageButton, ImageButton imageButton2, TextInputLayout textInputLayout, MaterialButton materialButton4, TextInputEditText textInputEditText, LinearLayout linearLayout) {
        this.catsButton = materialButton;
        this.eventsButton = materialButton2;
        this.favButton = materialButton3;
        this.menuButton = imageButton;
        this.searchButton = imageButton2;
        this.searchViewLayout = textInputLayout;
        this.sportsButton = materialButton4;
        this.searchInput = textInputEditText;
        this.topLayout = linearLayout;
    }

    /**
     * Ten children are checked in sequence, cats_btn through tv_top_ly. The first one found
     * missing is named in the exception.
     */
    public static TvTopLyBinding bind(View view) {
        int i = R.id.cats_btn;
        MaterialButton materialButton = (MaterialButton) a.a_2.f(view, i);
        if (materialButton != null) {
            i = R.id.events_btn;
            MaterialButton materialButton2 = (MaterialButton) a.a_2.f(view, i);
            if (materialButton2 != null) {
                i = R.id.fav_btn;
                MaterialButton materialButton3 = (MaterialButton) a.a_2.f(view, i);
                if (materialButton3 != null) {
                    i = R.id.menu_btn;
                    ImageButton imageButton = (ImageButton) a.a_2.f(view, i);
                    if (imageButton != null) {
                        i = R.id.search_btn;
                        ImageButton imageButton2 = (ImageButton) a.a_2.f(view, i);
                        if (imageButton2 != null) {
                            i = R.id.search_view_tv;
                            TextInputLayout textInputLayout = (TextInputLayout) a.a_2.f(view, i);
                            if (textInputLayout != null) {
                                i = R.id.sports_btn;
                                MaterialButton materialButton4 = (MaterialButton) a.a_2.f(view, i);
                                if (materialButton4 != null) {
                                    // title_txt is required but not stored. i is not set before
                                    // this check, so the else branch sets it to name title_txt.
                                    if (((TextView) a.a_2.f(view, R.id.title_txt)) != null) {
                                        i = R.id.tv_search_input;
                                        TextInputEditText textInputEditText = (TextInputEditText) a.a_2.f(view, i);
                                        if (textInputEditText != null) {
                                            // topLayout is a LinearLayout child found by id. It is
                                            // a different view from the FrameLayout root.
                                            i = R.id.tv_top_ly;
                                            LinearLayout linearLayout = (LinearLayout) a.a_2.f(view, i);
                                            if (linearLayout != null) {
                                                // The root view must be a FrameLayout
                                                FrameLayout root = (FrameLayout) view;
                                                return new TvTopLyBinding(materialButton, materialButton2, materialButton3, imageButton, imageButton2, textInputLayout, materialButton4, textInputEditText, linearLayout);
                                            }
                                        }
                                    } else {
                                        i = R.id.title_txt;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static TvTopLyBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static TvTopLyBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.tv_top_ly, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

}
