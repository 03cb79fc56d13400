/*
 * Sets the dialog's content to the given layout resource, then returns new default window layout
 * parameters.
 */
package app.ui;

import android.app.Dialog;
import android.view.WindowManager;

public final class DialogLayoutFactory {
    public static WindowManager.LayoutParams createLayoutParams(Dialog dialog, int layoutResId) {
        dialog.setContentView(layoutResId);
        return new WindowManager.LayoutParams();
    }
}
