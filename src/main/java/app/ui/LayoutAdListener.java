package app.ui;

import android.widget.LinearLayout;

import photo.music.video.menphoto.suiteditor.callerid.StartActivity;

/**
 * Overrides nothing. The activity and layout arguments are ignored.
 */
public class LayoutAdListener extends a4.a_2 {
    public LayoutAdListener(StartActivity startActivity, LinearLayout linearLayout) {
    }
}
