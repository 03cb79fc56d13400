// Stand-in for the Google Mobile Ads SDK's AdLoader builder: no ad ever loads.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import app.audio.ce;
import app.audio.ji;
import app.audio.kn;

public class g7_2 {
    public void f3(kn listener) throws RemoteException {
    }

    public void v3(ji options) throws RemoteException {
    }

    public void z3(ce listener) throws RemoteException {
    }

    public w8_2 a() throws RemoteException {
        return new w8_2(new x8_2());
    }
}
