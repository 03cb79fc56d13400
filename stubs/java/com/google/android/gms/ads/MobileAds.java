// Stand-in for the Google Mobile Ads SDK: no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    /**
     * Never calls the listener, unlike the SDK, which calls it once initialization is done.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
    }
}
