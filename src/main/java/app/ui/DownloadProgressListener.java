/*
 * Shows a download's progress on the fragment's circular bar, the one ProgressBarBinder last
 * stored there, and restyles its colors and width on every callback.
 */
package app.ui;

import photo.music.video.menphoto.suiteditor.callerid.R;

import com.downloader.OnProgressListener;
import com.downloader.Progress;

public class DownloadProgressListener implements OnProgressListener {

    public final BackgroundFragment fragment;

    public DownloadProgressListener(BackgroundFragment fragment) {
        this.fragment = fragment;
    }

    public void onProgress(Progress progress) {
        // Multiplies in long before dividing: 512 of 2048 gives 25. A zero totalBytes throws
        // ArithmeticException.
        int percent = (int) ((progress.currentBytes * 100L) / progress.totalBytes);
        this.fragment.progressBar.setProgressColor(this.fragment.getResources().getColor(R.color.purple_200));
        this.fragment.progressBar.setTextColor(this.fragment.getResources().getColor(R.color.black));
        this.fragment.progressBar.setProgressWidth(15);
        // Above 100, which needs more bytes than totalBytes reported, the bar keeps its last value
        // and the fragment's adapter is refreshed instead.
        if (percent <= 100) {
            this.fragment.progressBar.setProgress(percent);
        } else {
            this.fragment.adapter.notifyDataSetChanged();
        }
    }
}
