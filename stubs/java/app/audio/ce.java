// Stand-in for the Google Mobile Ads SDK's AdListener wrapper: no ad ever loads.
package app.audio;

import com.google.android.gms.ads.AdListener;

public class ce {
    public final AdListener listener;

    public ce(AdListener listener) {
        this.listener = listener;
    }
}
