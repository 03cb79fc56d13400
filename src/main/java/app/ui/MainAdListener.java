/*
 * Ad listener overriding nothing; the activity it receives is dropped.
 */
package app.ui;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;

public class MainAdListener extends AdListener {
    public MainAdListener(Activity activity) {
    }
}
