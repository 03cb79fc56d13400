package app.textsticker;

import android.view.View;

/**
 * Single-method callback that receives a view and its list position.
 */
public interface OnViewActionListener {
    void onAction(View view, int position);
}
