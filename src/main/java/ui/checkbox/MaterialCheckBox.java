/*
 * Checkbox that wraps its context in a Material theme overlay and reads its button tint and a
 * theme-colour flag from styled attributes. When the flag is on, it builds a four-state tint from
 * the theme's activated, surface and on-surface colours, caches it, and applies it on attach or on
 * request. A tint given explicitly in attributes takes priority, because the theme tint is applied
 * on attach only when no tint is set.
 */
package ui.checkbox;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.google.android.material.R;

import com.google.android.material.color.MaterialColors;

import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.internal.ThemeEnforcement;

import com.google.android.material.resources.MaterialResources;

import com.google.android.material.theme.overlay.MaterialThemeOverlay;

public class MaterialCheckBox extends AppCompatCheckBox {

    /**
     * A state-list picks the first row that matches; a negative id means the state must be absent,
     * and each row's index selects the colour at the same index.
     */
    public static final int[][] stateList = new int[][] {
        new int[] {android.R.attr.state_enabled, android.R.attr.state_checked}, 
        new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked}, 
        new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked}, 
        new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };
    public ColorStateList themeTintList;
    public boolean useMaterialThemeColors;

    public MaterialCheckBox(Context context, AttributeSet attrs) {
        // The overlay-wrapped context is passed to super, so getContext below returns it and
        // attributes resolve against the overlay.
        super(MaterialThemeOverlay
                      .wrap(context, attrs, R.attr.checkboxStyle,
                          photo.music.video.menphoto.suiteditor.callerid.R.style.Widget_MaterialComponents_CompoundButton_CheckBox), attrs,
                R.attr.checkboxStyle);
        Context ctx = getContext();
        TypedArray array = ThemeEnforcement.obtainStyledAttributes(ctx, attrs, R.styleable.MaterialCheckBox, R.attr.checkboxStyle,
            photo.music.video.menphoto.suiteditor.callerid.R.style.Widget_MaterialComponents_CompoundButton_CheckBox);
        // A tint set here also stops onAttachedToWindow from replacing it.
        if (array.hasValue(R.styleable.MaterialCheckBox_buttonTint)) {
            CompoundButtonCompat.setButtonTintList(this, MaterialResources.getColorStateList(ctx, array, R.styleable.MaterialCheckBox_buttonTint));
        }
        // The flag defaults to false, so theme colours are used only when the attribute turns them
        // on.
        useMaterialThemeColors = array.getBoolean(R.styleable.MaterialCheckBox_useMaterialThemeColors, false);
        // The TypedArray is recycled once both values are read and must not be used after this.
        array.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Built lazily once and cached, so later theme changes do not rebuild the list.
        if (themeTintList == null) {
            int[] colors = new int[stateList.length];
            int colorActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);
            int colorSurface = MaterialColors.getColor(this, photo.music.video.menphoto.suiteditor.callerid.R.attr.colorSurface);
            int colorOnSurface = MaterialColors.getColor(this, photo.music.video.menphoto.suiteditor.callerid.R.attr.colorOnSurface);
            // Checked and enabled uses the activated colour fully opaque over the surface colour.
            colors[0] = MaterialColors.layer(colorSurface, colorActivated, 1.0F);
            // Enabled but unchecked blends on-surface over surface at 54% opacity; both disabled
            // rows use 38%.
            colors[1] = MaterialColors.layer(colorSurface, colorOnSurface, 0.54F);
            colors[2] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38F);
            colors[3] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38F);
            themeTintList = new ColorStateList(stateList, colors);
        }
        return themeTintList;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // For example, a buttonTint in XML leaves a tint set here, so the theme tint is skipped.
        if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean enabled) {
        useMaterialThemeColors = enabled;
        if (enabled) {
            CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            // Passing null removes the button tint rather than restoring one read from attributes.
            CompoundButtonCompat.setButtonTintList(this, null);
        }
    }
}
