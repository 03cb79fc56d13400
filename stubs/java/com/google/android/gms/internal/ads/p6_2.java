// Stand-in for the Google Mobile Ads SDK's native AdLoader builder factory: no ad ever loads.
package com.google.android.gms.internal.ads;

import android.content.Context;

import app.audio.ve;

public class p6_2 {
    public p6_2(ve clientFactory, Context context, String adUnitId, rb adapterCreator) {
    }

    public Object d(Context context, boolean remote) {
        return new g7_2();
    }
}
