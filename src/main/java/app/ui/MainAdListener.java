package app.ui;

import photo.music.video.menphoto.suiteditor.callerid.MainActivity;

/**
 * Overrides nothing, and the activity argument is ignored.
 */
public class MainAdListener extends a4.a_2 {
    public MainAdListener(MainActivity mainActivity) {
    }
}
