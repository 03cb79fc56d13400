// Stand-in for the Google Mobile Ads SDK's app open ad load callback wrapper: no ad ever loads.
package app.audio;

import com.google.android.gms.ads.appopen.AppOpenAd;

public class tb {
    public final AppOpenAd.AppOpenAdLoadCallback callback;
    public final String adUnitId;

    public tb(AppOpenAd.AppOpenAdLoadCallback callback, String adUnitId) {
        this.callback = callback;
        this.adUnitId = adUnitId;
    }
}
