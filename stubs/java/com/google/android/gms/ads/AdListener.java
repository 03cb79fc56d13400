// Stand-in for the Google Mobile Ads SDK's AdListener: no ad ever loads.
package com.google.android.gms.ads;

/**
 * Only onAdLoaded is declared here, whereas the SDK's AdListener has further callbacks such as a
 * load failure or a click.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }
}
