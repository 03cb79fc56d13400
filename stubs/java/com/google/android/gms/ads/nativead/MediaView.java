// Stand-in for the Google Mobile Ads SDK: no ad ever loads.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.audio.kf;

public class MediaView extends FrameLayout {
    public kf mediaContent;

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaContent(kf mediaContent) {
        this.mediaContent = mediaContent;
    }
}
