// Stand-in for an ads SDK copy of ExoPlayer's DefaultDataSource.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class vt extends fg {
    public final Context context;
    public final fg base;

    public vt(Context context, fg base) {
        this.context = context;
        this.base = base;
    }
}
