// Stand-in for the Google Mobile Ads SDK's AdError (code, message, domain): no ad ever loads.
package com.google.android.gms.ads;

public class AdError {
    public int code;
    public String message;
    public String domain;

    public AdError a() {
        return this;
    }
}
