/*
 * Callback for the end of ads initialization that ignores the status; the MainActivity passed in
 * is not stored.
 */
package app.ui;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import photo.music.video.menphoto.suiteditor.callerid.MainActivity;

public class EmptyAdCallback implements OnInitializationCompleteListener {
    public EmptyAdCallback(MainActivity mainActivity) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
    }
}
