// Stand-in for an ads SDK mediation listener.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface ac {
    void K2(Object error) throws RemoteException;

    void c1(int code, String message) throws RemoteException;

    void A(int code) throws RemoteException;
}
