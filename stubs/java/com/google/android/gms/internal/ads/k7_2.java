// Stand-in for the Google Mobile Ads SDK's app open ad manager: no ad ever loads.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import app.audio.re;
import app.audio.tb;

public class k7_2 {
    public void g3(re orientation) throws RemoteException {
    }

    public void q3(tb callback) throws RemoteException {
    }

    public void j1(Object request) throws RemoteException {
    }
}
