/*
 * Copies the dialog window's current attributes into the given parameters; the dialog must already
 * have a window.
 */
package app.ui;

import android.app.Dialog;
import android.view.WindowManager;

public final class DialogWindowUtils {
    public static void copyWindowAttributes(Dialog dialog, WindowManager.LayoutParams layoutParams) {
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
    }
}
