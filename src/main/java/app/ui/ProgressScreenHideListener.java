/*
 * Acts on the fragment's current progress bar, as stored by ProgressBarBinder, when a download
 * ends; only success also refreshes the fragment's adapter.
 */
package app.ui;

import android.view.View;

import com.downloader.Error;
import com.downloader.OnDownloadListener;

public class ProgressScreenHideListener implements OnDownloadListener {

    public final BackgroundFragment fragment;

    public ProgressScreenHideListener(BackgroundFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Hides the bar. A failed download hides it too.
     */
    public void onDownloadComplete() {
        this.fragment.progressBar.setVisibility(View.GONE);
        this.fragment.adapter.notifyDataSetChanged();
    }

    /**
     * The list adapter is left alone on error.
     */
    public void onError(Error error) {
        this.fragment.progressBar.setVisibility(View.GONE);
    }
}
