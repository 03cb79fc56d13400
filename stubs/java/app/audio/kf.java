// Stand-in for the Google Mobile Ads SDK's native ad media content: no ad ever loads.
package app.audio;

import com.google.android.gms.ads.VideoController;

public interface kf {
    VideoController a();
}
