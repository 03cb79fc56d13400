// Stand-in for the Google Mobile Ads SDK's AdLoader client: no ad ever loads.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public class w8_2 {
    public w8_2(x8_2 loader) {
    }

    public void B1(Object request) throws RemoteException {
    }
}
