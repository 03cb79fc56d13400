/*
 * Checks under Robolectric how MaterialCheckBox sets its button tint from the Material theme:
 * setUseMaterialThemeColors(true) puts a three-state tint list on the button and false removes it.
 * Attaching to a window gives a box built without attributes the theme tint, but leaves a tint set
 * beforehand as the very same instance.
 */
package ui.checkbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.ContextThemeWrapper;

import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MaterialCheckBoxTest {
    final Context themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light);

    static int color(ColorStateList tint, int... state) {
        // Picks the colour for one state set, falling back to 0, which no expected colour equals,
        // when nothing matches.
        return tint.getColorForState(state, 0);
    }

    @Test
    public void themeTintIsAppliedAndCleared() {
        MaterialCheckBox box = new MaterialCheckBox(themed, null);
        box.setUseMaterialThemeColors(true);
        ColorStateList tint = CompoundButtonCompat.getButtonTintList(box);
        // The three lookups cover enabled and checked, enabled but unchecked, and checked but
        // disabled.
        assertEquals(0xFF03DAC6, color(tint, android.R.attr.state_enabled, android.R.attr.state_checked));
        assertEquals(0xFF757575, color(tint, android.R.attr.state_enabled));
        assertEquals(0xFF9E9E9E, color(tint, android.R.attr.state_checked));
        box.setUseMaterialThemeColors(false);
        assertNull(CompoundButtonCompat.getButtonTintList(box));
    }

    @Test
    public void attachUsesTheStyleFlagButKeepsASetTint() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        MaterialCheckBox styled = new MaterialCheckBox(themed, null);
        // setContentView attaches the box to the activity's window before the tint is read.
        activity.setContentView(styled);
        assertEquals(0xFF03DAC6, color(CompoundButtonCompat.getButtonTintList(styled), android.R.attr.state_enabled, android.R.attr.state_checked));
        MaterialCheckBox tinted = new MaterialCheckBox(themed, null);
        ColorStateList red = ColorStateList.valueOf(0xFFFF0000);
        CompoundButtonCompat.setButtonTintList(tinted, red);
        activity.setContentView(tinted);
        assertSame(red, CompoundButtonCompat.getButtonTintList(tinted));
    }
}
