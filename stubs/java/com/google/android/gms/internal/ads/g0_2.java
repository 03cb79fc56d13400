// Stand-in for an ads SDK copy of ExoPlayer's TsExtractor (its section readers by id).
package com.google.android.gms.internal.ads;

import android.util.SparseArray;

import app.audio.SectionReaderAdapter;

public final class g0_2 {
    public final SparseArray<SectionReaderAdapter> e = new SparseArray<>();
    public int k;
}
