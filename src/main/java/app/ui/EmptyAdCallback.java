package app.ui;

import photo.music.video.menphoto.suiteditor.callerid.MainActivity;

/**
 * Both the activity argument and every status are ignored.
 */
public class EmptyAdCallback implements f4.c_2 {
    public EmptyAdCallback(MainActivity mainActivity) {
    }

    @Override
    public void a(f4.b_2 status) {
    }
}
