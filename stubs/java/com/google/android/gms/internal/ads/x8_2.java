// Stand-in for the Google Mobile Ads SDK's empty AdLoader: no ad ever loads.
package com.google.android.gms.internal.ads;

public class x8_2 {
}
