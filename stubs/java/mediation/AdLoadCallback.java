// Stand-in for an ads SDK mediation load callback.
package mediation;

import com.google.android.gms.ads.AdError;

public interface AdLoadCallback {
    void onAdFailed(AdError error);
}
