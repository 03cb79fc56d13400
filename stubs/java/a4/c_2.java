// Stand-in for the Google Mobile Ads SDK's AdLoader: no ad ever loads.
package a4;

import android.content.Context;

import app.audio.ke;

import com.google.android.gms.internal.ads.w8_2;

public class c_2 {
    public final ke a;
    public final Context b;
    public final w8_2 c;

    public c_2(Context context, w8_2 loader, ke requestFactory) {
        this.a = requestFactory;
        this.b = context;
        this.c = loader;
    }
}
