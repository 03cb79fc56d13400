/*
 * A FrameLayout that adds nothing beyond its context constructor.
 */
package app.brush;

import android.content.Context;
import android.widget.FrameLayout;

public class StickerView extends FrameLayout {

    public StickerView(Context context) {
        super(context);
    }
}
