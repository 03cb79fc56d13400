package app.ui;

import photo.music.video.menphoto.suiteditor.callerid.StartActivity;

import com.google.android.gms.ads.AdListener;

/**
 * Only onAdLoaded() is overridden, and it does nothing. The activity is not kept.
 */
public class AdListenerAdapter extends AdListener {
    public AdListenerAdapter(StartActivity startActivity) {
    }

    @Override
    public void onAdLoaded() {
    }
}
