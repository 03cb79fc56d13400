/*
 * When a native ad loads, makes the container and card visible and inflates a NativeAdView. It
 * then registers the view's media, headline, body, call-to-action, icon and store views, fills
 * each from the ad, binds the ad and puts the view alone into the frame. The loaded ad must be a
 * jn and its media content a kf, because both are cast.
 */
package app.ui;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.audio.jn;
import app.audio.kf;

import editor.listeners.AdMediaListener;

import java.util.Objects;

import photo.music.video.menphoto.suiteditor.callerid.MainActivity;
import photo.music.video.menphoto.suiteditor.callerid.R;

public class NativeAdBinder implements NativeAd.OnNativeAdLoadedListener {


    public final MainActivity mainActivity;
    public final RelativeLayout adContainer;
    public final CardView cardView;
    public final Activity activity;
    public final FrameLayout adFrame;

    public NativeAdBinder(MainActivity mainActivity, RelativeLayout adContainer, CardView cardView, Activity activity, FrameLayout adFrame) {
        this.mainActivity = mainActivity;
        this.adContainer = adContainer;
        this.cardView = cardView;
        this.activity = activity;
        this.adFrame = adFrame;
    }

    public void onNativeAdLoaded(NativeAd nativeAdLoader) {
        this.adContainer.setVisibility(View.VISIBLE);
        this.cardView.setVisibility(View.VISIBLE);
        // Inflated with no parent, so the frame's default layout parameters apply when it is
        // added.
        NativeAdView nativeAdView = (NativeAdView) this.activity.getLayoutInflater().inflate(R.layout.google_native_ad, null);
        // Throws NullPointerException before any binding if mainActivity is null.
        Objects.requireNonNull(this.mainActivity);

        MediaView mediaView = nativeAdView.findViewById(R.id.ad_media);
        nativeAdView.setMediaView(mediaView);
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
        nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));

        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAdLoader.getHeadline());
        // Missing optional assets are handled two ways: a null body, call-to-action or store
        // becomes INVISIBLE and keeps its space, while a missing icon becomes GONE and frees it.
        if (nativeAdLoader.getBody() == null) {
            nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getBodyView()).setText(nativeAdLoader.getBody());
        }
        if (nativeAdLoader.getCallToAction() == null) {
            nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((AppCompatButton) nativeAdView.getCallToActionView()).setText(nativeAdLoader.getCallToAction());
        }
        // The icon is read through the jn cast rather than through NativeAd, so another ad type
        // throws ClassCastException here.
        if (((jn) nativeAdLoader).c == null) {
            nativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(((jn) nativeAdLoader).c.b);
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAdLoader.getStore() == null) {
            nativeAdView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getStoreView()).setText(nativeAdLoader.getStore());
        }
        mediaView.setMediaContent(nativeAdLoader.getMediaContent());
        // Binding comes after every asset view is registered and filled, so the view it receives
        // is complete.
        nativeAdView.setNativeAd(nativeAdLoader);
        ((kf) nativeAdLoader.getMediaContent()).a().setVideoLifecycleCallbacks(new AdMediaListener(this.mainActivity));
        // Clearing first leaves exactly one ad view in the frame when ads load again.
        this.adFrame.removeAllViews();
        this.adFrame.addView(nativeAdView);
    }
}
