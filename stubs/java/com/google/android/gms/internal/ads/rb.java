// Stand-in for the Google Mobile Ads SDK's mediation adapter creator: no ad ever loads.
package com.google.android.gms.internal.ads;

public class rb {
}
