package editor.listeners;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.audio.jn;
import app.audio.kf;

import photo.music.video.menphoto.suiteditor.callerid.R;

/**
 * Shows a loaded native ad in frame, as NativeAdPopulator does, and reveals the bottom bar.
 */
public class NativeAdLoader implements n4.b_2.c_2 {
    public final Activity host;
    public final LinearLayout bottom;
    public final Activity activity;
    public final FrameLayout frame;

    public NativeAdLoader(Activity host, LinearLayout bottom, Activity activity, FrameLayout frame) {
        this.host = host;
        this.bottom = bottom;
        this.activity = activity;
        this.frame = frame;
    }

    @Override
    public void a(n4.b_2 ad) {
        bottom.setVisibility(View.VISIBLE);
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.google_native_ad, null);
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setStoreView(adView.findViewById(R.id.ad_store));

        ((TextView) adView.getHeadlineView()).setText(ad.d());
        adView.getBodyView().setVisibility(ad.b() == null ? View.INVISIBLE : View.VISIBLE);
        ((TextView) adView.getBodyView()).setText(ad.b());
        adView.getCallToActionView().setVisibility(ad.c() == null ? View.INVISIBLE : View.VISIBLE);
        ((AppCompatButton) adView.getCallToActionView()).setText(ad.c());
        jn googleAd = (jn) ad;
        adView.getIconView().setVisibility(googleAd.c == null ? View.GONE : View.VISIBLE);
        if (googleAd.c != null) {
            ((ImageView) adView.getIconView()).setImageDrawable(googleAd.c.b);
        }
        adView.getStoreView().setVisibility(ad.f() == null ? View.INVISIBLE : View.VISIBLE);
        ((TextView) adView.getStoreView()).setText(ad.f());

        mediaView.setMediaContent(ad.e());
        adView.setNativeAd(ad);
        ((kf) ad.e()).a().a(new AdMediaListener(host));
        frame.removeAllViews();
        frame.addView(adView);
    }
}
