/*
 * Subclasses VideoLifecycleCallbacks without overriding any callback; the activity argument is
 * neither stored nor used.
 */
package editor.listeners;

import android.app.Activity;

import com.google.android.gms.ads.VideoController;

/**
 * Video events of a native ad; none is acted on.
 */
public class AdMediaListener extends VideoController.VideoLifecycleCallbacks {
    public AdMediaListener(Activity activity) {
    }
}
