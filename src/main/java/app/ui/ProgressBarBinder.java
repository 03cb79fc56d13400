package app.ui;

import photo.music.video.menphoto.suiteditor.callerid.utils.CircularProgressBar;

public class ProgressBarBinder implements b3.e_2 {

    public final BackgroundFragment fragment;

    public final CircularProgressBar progressBar;

    public ProgressBarBinder(BackgroundFragment fragment, CircularProgressBar circularProgressBar) {
        this.fragment = fragment;
        this.progressBar = circularProgressBar;
    }

    /**
     * The fragment's other listeners read fragment.progressBar, so this must run before they do.
     */
    public void a() {
        this.fragment.progressBar = this.progressBar;
    }
}
