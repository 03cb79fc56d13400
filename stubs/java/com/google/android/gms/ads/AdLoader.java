// Stand-in for the Google Mobile Ads SDK's AdLoader: no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;

import app.audio.ke;

import com.google.android.gms.internal.ads.w8_2;

public class AdLoader {
    public final ke requestFactory;
    public final Context context;
    public final w8_2 loader;

    public AdLoader(Context context, w8_2 loader, ke requestFactory) {
        this.requestFactory = requestFactory;
        this.context = context;
        this.loader = loader;
    }
}
