// Stand-in for the Google Mobile Ads SDK's logger: no ad ever loads.
package i4;

import android.util.Log;

public class m0_2 {
    public static void h(String msg, Throwable tr) {
        Log.e("Ads", msg, tr);
    }

    public static void k(String msg, Throwable tr) {
        Log.w("Ads", msg, tr);
    }

    public static void l(String msg, Throwable tr) {
        Log.w("Ads", msg, tr);
    }
}
