// Stand-in for the Google Mobile Ads SDK's AdError (code, message, domain): no ad ever loads.
package com.google.android.gms.ads;

public class a_2 {
    public int a;
    public String b;
    public String c;

    public a_2 a() {
        return this;
    }
}
