// Stand-in for an ads SDK mediation callback.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface oc {
    void q(Object error) throws RemoteException;
}
