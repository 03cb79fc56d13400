package app.ui;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Overrides nothing. The activity and layout arguments are ignored.
 */
public class LayoutAdListener extends a4.a_2 {
    public LayoutAdListener(Activity activity, LinearLayout linearLayout) {
    }
}
