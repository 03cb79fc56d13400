package app.ui;

import photo.music.video.menphoto.suiteditor.callerid.R;

public class DownloadProgressListener implements b3.d_2 {

    public final BackgroundFragment fragment;

    public DownloadProgressListener(BackgroundFragment fragment) {
        this.fragment = fragment;
    }

    public void a(b3.g_2 progress) {
        // Multiplies in long before dividing: 512 of 2048 gives 25. A zero g throws
        // ArithmeticException.
        int percent = (int) ((progress.f * 100L) / progress.g);
        this.fragment.progressBar.setProgressColor(this.fragment.getResources().getColor(R.color.purple_200));
        this.fragment.progressBar.setTextColor(this.fragment.getResources().getColor(R.color.black));
        this.fragment.progressBar.setProgressWidth(15);
        // A value above 100 skips setProgress and takes the adapter path instead.
        if (percent <= 100) {
            this.fragment.progressBar.setProgress(percent);
        } else {
            this.fragment.adapter.notifyDataSetChanged();
        }
    }
}
