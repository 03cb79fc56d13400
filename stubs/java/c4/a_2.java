// Stand-in for the Google Mobile Ads SDK's AppOpenAd: no ad ever loads.
package c4;

import android.app.Activity;

import com.google.android.gms.ads.LoadAdError;

public abstract class a_2 {
    public abstract void a(a4.h_2 callback);

    public abstract void b(Activity activity);

    public abstract static class a_3 {
        public void a(LoadAdError error) {
        }

        public void b(Object ad) {
        }
    }
}
