/*
 * Runs in the usual AsyncTask order: onPreExecute shows the progress indicator on the main thread,
 * doInBackground filters baseBitmap on a worker thread, and onPostExecute merges the result and
 * hides the indicator.
 */
package editor.listeners;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import eraser.EraserView;
import photo.music.video.menphoto.suiteditor.callerid.activity.EraserActivity;

/**
 * Applies the activity's chosen filter to the unedited picture off the main thread, then shows
 * the filtered colours while keeping what was already erased.
 */
public class EraserFilterTask extends AsyncTask<Void, Void, Bitmap> {
    public final EraserActivity activity;

    public EraserFilterTask(EraserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPreExecute() {
        EraserActivity.setProgressVisible(activity, true);
    }

    @Override
    public Bitmap doInBackground(Void... params) {
        // Filters baseBitmap, not the displayed bitmap, so repeated runs never stack one filter on
        // another.
        return activity.defaultFilter.filter.apply(activity.eraserView.baseBitmap);
    }

    @Override
    public void onPostExecute(Bitmap filtered) {
        EraserView view = activity.eraserView;
        // Sized from pixels, so pixels, pixelBitmap and the filtered bitmap must all be
        // bitmapWidth by bitmapHeight.
        int[] shown = new int[view.pixels.length];
        view.pixelBitmap.getPixels(shown, 0, view.bitmapWidth, 0, 0, view.bitmapWidth, view.bitmapHeight);
        // The filtered pixels overwrite view.pixels, so that array afterwards holds the filter
        // output.
        filtered.getPixels(view.pixels, 0, view.bitmapWidth, 0, 0, view.bitmapWidth, view.bitmapHeight);
        for (int i = 0; i < shown.length; i++) {
            // Alpha comes from the displayed pixel and colour from the filtered one. Shown
            // 0x00112233 with filtered 0xFFAABBCC gives 0x00AABBCC, so an erased pixel stays
            // transparent.
            shown[i] = (shown[i] & 0xff000000) | (view.pixels[i] & 0xffffff);
        }
        // Written back into the same bitmap, which setPixels requires to be mutable.
        view.pixelBitmap.setPixels(shown, 0, view.bitmapWidth, 0, 0, view.bitmapWidth, view.bitmapHeight);
        view.invalidate();
        EraserActivity.setProgressVisible(activity, false);
    }
}
