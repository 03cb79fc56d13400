// Stand-in for the Google Mobile Ads SDK's ad request converter: no ad ever loads.
package app.audio;

import android.content.Context;

public class ke {
    public static final ke a = new ke();

    public Object a(Context context, ff request) {
        return request;
    }
}
