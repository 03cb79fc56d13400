/*
 * When a download starts or resumes, stores its circular bar in the fragment, so that the progress
 * and completion listeners work on that bar.
 */
package app.ui;

import photo.music.video.menphoto.suiteditor.callerid.utils.CircularProgressBar;

import com.downloader.OnStartOrResumeListener;

public class ProgressBarBinder implements OnStartOrResumeListener {

    public final BackgroundFragment fragment;

    public final CircularProgressBar progressBar;

    public ProgressBarBinder(BackgroundFragment fragment, CircularProgressBar circularProgressBar) {
        this.fragment = fragment;
        this.progressBar = circularProgressBar;
    }

    public void onStartOrResume() {
        this.fragment.progressBar = this.progressBar;
    }
}
