package app.ui;

import android.app.Activity;

/**
 * Overrides nothing, and the activity argument is ignored.
 */
public class MainAdListener extends a4.a_2 {
    public MainAdListener(Activity activity) {
    }
}
