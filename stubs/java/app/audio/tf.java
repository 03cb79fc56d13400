// Stand-in for the Google Mobile Ads SDK's video options wrapper: no ad ever loads.
package app.audio;

import com.google.android.gms.ads.VideoOptions;

public class tf {
    public final VideoOptions options;

    public tf(VideoOptions options) {
        this.options = options;
    }
}
