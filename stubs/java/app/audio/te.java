// Stand-in for the Google Mobile Ads SDK's app open ad manager factory: no ad ever loads.
package app.audio;

import android.content.Context;

import com.google.android.gms.internal.ads.k7_2;
import com.google.android.gms.internal.ads.rb;

public class te {
    public te(ve clientFactory, Context context, le adSize, String adUnitId, rb adapterCreator, int format) {
    }

    public Object d(Context context, boolean remote) {
        return new k7_2();
    }
}
