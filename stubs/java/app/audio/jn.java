// Stand-in for the Google Mobile Ads SDK's loaded native ad: no ad ever loads.
package app.audio;

import android.graphics.drawable.Drawable;

public abstract class jn extends n4.b_2 {
    public Image c;

    public static class Image {
        public Drawable b;
    }
}
