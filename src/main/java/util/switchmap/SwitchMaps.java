/*
 * Maps Proxy.Type and OkHttp ErrorCode ordinals to small case numbers for switching; constants not
 * set here, such as Proxy.Type.SOCKS, keep the default value 0.
 */
package util.switchmap;

import java.net.Proxy;

import okhttp3.internal.http2.ErrorCode;

public final class SwitchMaps {

    public static final int[] proxyTypeCases = new int[Proxy.Type.values().length];
    public static final int[] errorCodeCases;

    static 
    {
        proxyTypeCases[Proxy.Type.DIRECT.ordinal()] = 1;
        proxyTypeCases[Proxy.Type.HTTP.ordinal()] = 2;
        errorCodeCases = new int[ErrorCode.values().length];
        errorCodeCases[ErrorCode.REFUSED_STREAM.ordinal()] = 1;
        errorCodeCases[ErrorCode.CANCEL.ordinal()] = 2;
    }
}
