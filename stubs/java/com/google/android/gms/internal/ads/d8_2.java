// Stand-in for an ads SDK remote string source.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface d8_2 {
    String a() throws RemoteException;
}
