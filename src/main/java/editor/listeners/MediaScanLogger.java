/*
 * Reports a finished media scan by writing the scanned path to the info log; the content URI that
 * the scanner returns is not used.
 */
package editor.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import photo.music.video.menphoto.suiteditor.callerid.activity.MagicEditActivity;

public class MediaScanLogger implements MediaScannerConnection.OnScanCompletedListener {

    public MediaScanLogger(MagicEditActivity photoEditor) {

    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.i("Media", "Scanned " + path);
    }
}
