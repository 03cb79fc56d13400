/*
 * Ad listener overriding nothing; the activity and layout it receives are not kept.
 */
package app.ui;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

public class LayoutAdListener extends AdListener {
    public LayoutAdListener(Activity activity, LinearLayout linearLayout) {
    }
}
