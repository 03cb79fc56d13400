package app.ui;

import photo.music.video.menphoto.suiteditor.callerid.StartActivity;

/**
 * Only e() is overridden, and it does nothing. The activity is not kept.
 */
public class AdListenerAdapter extends a4.a_2 {
    public AdListenerAdapter(StartActivity startActivity) {
    }

    @Override
    public void e() {
    }
}
