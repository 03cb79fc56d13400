// Stand-in for an ads SDK settable future (ChecksumCallback completes it).
package com.google.android.gms.internal.ads;

import com.google.common.util.concurrent.AbstractFuture;

public class nl extends AbstractFuture<Object> {
    public boolean l(Object value) {
        return set(value);
    }
}
