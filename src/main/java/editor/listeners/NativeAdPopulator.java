/*
 * Google Mobile Ads listener for loaded native ads. It reveals the ad layout and card, then hands
 * the ad to show. show inflates the google_native_ad layout and registers its media, headline,
 * body, call-to-action, icon and store views with the NativeAdView. It then fills them from the
 * ad, binds the ad, attaches an AdMediaListener for video lifecycle events and swaps the result
 * into the frame.
 */
package editor.listeners;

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

import photo.music.video.menphoto.suiteditor.callerid.R;
import photo.music.video.menphoto.suiteditor.callerid.activity.ViewSavedActivity;

/** Populates the ad view with loaded Google native ad data. */
public class NativeAdPopulator implements NativeAd.OnNativeAdLoadedListener {
    public final ViewSavedActivity savedActivity;
    public final RelativeLayout adLayout;
    public final CardView adCard;
    public final Activity hostActivity;
    public final FrameLayout adFrame;

    public NativeAdPopulator(ViewSavedActivity savedActivity, RelativeLayout adLayout, CardView adCard, Activity hostActivity, FrameLayout adFrame) {
        this.savedActivity = savedActivity;
        this.adLayout = adLayout;
        this.adCard = adCard;
        this.hostActivity = hostActivity;
        this.adFrame = adFrame;
    }

    @Override
    public void onNativeAdLoaded(NativeAd adData) {
        // The layout and card become visible before show fills the frame.
        adLayout.setVisibility(View.VISIBLE);
        adCard.setVisibility(View.VISIBLE);
        show(hostActivity, savedActivity, adData, adFrame);
    }

    /**
     * Fills a freshly inflated ad view from adData and puts it into adFrame, replacing any earlier
     * one. NativeAdLoadedListener shows its ads through here too.
     */
    public static void show(Activity hostActivity, Activity savedActivity, NativeAd adData, FrameLayout adFrame) {
        // Inflated with no parent, so each call yields a detached view that is attached only at
        // the end.
        NativeAdView adView =
                (NativeAdView)
                        hostActivity.getLayoutInflater().inflate(R.layout.google_native_ad, null);

        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        // Asset views are registered on the NativeAdView before any text is filled in and before
        // setNativeAd binds the ad.
        adView.setStoreView(adView.findViewById(R.id.ad_store));

        ((TextView) adView.getHeadlineView()).setText(adData.getHeadline());

        // A missing body becomes INVISIBLE and keeps its space in the layout. A missing icon below
        // becomes GONE and frees its space.
        if (adData.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(adData.getBody());
        }

        // A missing call-to-action follows the same INVISIBLE rule as the body.
        if (adData.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((AppCompatButton) adView.getCallToActionView()).setText(adData.getCallToAction());
        }

        // The cast requires the loaded ad to be a jn; any other NativeAd implementation throws
        // ClassCastException here.
        jn googleAd = (jn) adData;
        if (googleAd.c == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(googleAd.c.b);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // A missing store line follows the same INVISIBLE rule as the body and the call-to-action.
        if (adData.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(adData.getStore());
        }

        // The media view gets the ad's media content before setNativeAd binds the ad to the view.
        mediaView.setMediaContent(adData.getMediaContent());
        adView.setNativeAd(adData);

        kf media = adData.getMediaContent();
        // Video lifecycle events for this ad go to a new AdMediaListener built on savedActivity.
        media.a().setVideoLifecycleCallbacks(new AdMediaListener(savedActivity));

        // Clearing the frame first means it holds at most one ad view, replacing any shown before.
        adFrame.removeAllViews();
        adFrame.addView(adView);
    }
}
