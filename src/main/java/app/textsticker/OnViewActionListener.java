package app.textsticker;

import android.view.View;

/**
 * Single-method callback that receives a view and an integer argument.
 */
public interface OnViewActionListener {
    void onAction(View view, int i);
}
