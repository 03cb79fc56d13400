package util.switchmap;

import static org.junit.Assert.assertEquals;

import java.net.Proxy;

import okhttp3.internal.http2.ErrorCode;

import org.junit.Test;

public class SwitchMapsTest {
    @Test
    public void casesStartAtOneAndOthersStayZero() {
        assertEquals(1, SwitchMaps.$SwitchMap$java$net$Proxy$Type[Proxy.Type.DIRECT.ordinal()]);
        assertEquals(2, SwitchMaps.$SwitchMap$java$net$Proxy$Type[Proxy.Type.HTTP.ordinal()]);
        assertEquals(0, SwitchMaps.$SwitchMap$java$net$Proxy$Type[Proxy.Type.SOCKS.ordinal()]);
        assertEquals(1, SwitchMaps.$SwitchMap$http2$ErrorCode[ErrorCode.REFUSED_STREAM.ordinal()]);
        assertEquals(2, SwitchMaps.$SwitchMap$http2$ErrorCode[ErrorCode.CANCEL.ordinal()]);
        assertEquals(0, SwitchMaps.$SwitchMap$http2$ErrorCode[ErrorCode.NO_ERROR.ordinal()]);
    }
}
