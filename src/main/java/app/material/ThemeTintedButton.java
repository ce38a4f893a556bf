/*
 * Button subclass of e0_2 that can tint its button with a colour list built from the current
 * theme. The list is built on first use from three theme attributes and cached in
 * materialTintList. setUseMaterialThemeColors applies or clears it. onAttachedToWindow applies it
 * again when the flag is set but the button has no tint.
 */
package app.material;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import app.helpers.g_2;

import com.dalsania.live.R;

import o.e0_2;

public final class ThemeTintedButton extends e0_2 {
    /**
     * Four state combinations: enabled and checked, enabled and unchecked, disabled and checked,
     * disabled and unchecked. The colour array built below must keep this same order.
     */
    public static final int[][] stateList = {new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    public ColorStateList materialTintList;
    public boolean useMaterialThemeColors;

    /**
     * Each colour comes from g_2.k with colorSurface and one other theme colour at a given
     * fraction. Enabled and checked uses colorControlActivated at 1.0, enabled and unchecked uses
     * colorOnSurface at 0.54, and both disabled states use colorOnSurface at 0.38. The list is
     * built once and later calls reuse the cached one.
     */
    private ColorStateList getMaterialThemeColorsTintList() {
        if (this.materialTintList == null) {
            int color = g_2.f(this, R.attr.colorControlActivated);
            int color2 = g_2.f(this, R.attr.colorOnSurface);
            int color3 = g_2.f(this, R.attr.colorSurface);

            int i = g_2.k(1.0f, color3, color);
            int i2 = g_2.k(0.54f, color3, color2);
            int i3 = g_2.k(0.38f, color3, color2);
            this.materialTintList = new ColorStateList(stateList, new int[]{i, i2, i3, g_2.k(0.38f, color3, color2)});
        }
        return this.materialTintList;
    }

    @Override // android.view.View
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Applies the list again only when no tint is set, so a tint set elsewhere is kept.
        if (this.useMaterialThemeColors && getButtonTintList() == null) {
            setUseMaterialThemeColors(true);
        }
    }

    /**
     * Passing false clears the tint to null; it does not restore any earlier tint.
     */
    public void setUseMaterialThemeColors(boolean z) {
        this.useMaterialThemeColors = z;
        if (z) {
            setButtonTintList(getMaterialThemeColorsTintList());
        } else {
            setButtonTintList(null);
        }
    }

    public ThemeTintedButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
