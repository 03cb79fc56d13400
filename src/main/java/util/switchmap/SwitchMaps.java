package util.switchmap;

import java.net.Proxy;

import okhttp3.internal.http2.ErrorCode;

public final class SwitchMaps {

    /**
     * Each array is indexed by enum ordinal and holds case labels starting at 1. Constants left
     * unset stay 0, so a switch goes to its default for them.
     */
    public static final int[] $SwitchMap$java$net$Proxy$Type = new int[Proxy.Type.values().length];
    public static final int[] $SwitchMap$http2$ErrorCode;

    static 
    {
        $SwitchMap$java$net$Proxy$Type[Proxy.Type.DIRECT.ordinal()] = 1;
        $SwitchMap$java$net$Proxy$Type[Proxy.Type.HTTP.ordinal()] = 2;
        $SwitchMap$http2$ErrorCode = new int[ErrorCode.values().length];
        $SwitchMap$http2$ErrorCode[ErrorCode.REFUSED_STREAM.ordinal()] = 1;
        $SwitchMap$http2$ErrorCode[ErrorCode.CANCEL.ordinal()] = 2;
    }
}
