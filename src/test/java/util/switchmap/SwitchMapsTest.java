/*
 * Checks the ordinal-indexed tables in SwitchMaps: listed enum constants hold case numbers counted
 * from 1, and a constant left out, such as SOCKS or NO_ERROR, reads 0, the int array default.
 */
package util.switchmap;

import static org.junit.Assert.assertEquals;

import java.net.Proxy;

import okhttp3.internal.http2.ErrorCode;

import org.junit.Test;

public class SwitchMapsTest {
    @Test
    public void casesStartAtOneAndOthersStayZero() {
        assertEquals(1, SwitchMaps.proxyTypeCases[Proxy.Type.DIRECT.ordinal()]);
        assertEquals(2, SwitchMaps.proxyTypeCases[Proxy.Type.HTTP.ordinal()]);
        assertEquals(0, SwitchMaps.proxyTypeCases[Proxy.Type.SOCKS.ordinal()]);
        assertEquals(1, SwitchMaps.errorCodeCases[ErrorCode.REFUSED_STREAM.ordinal()]);
        assertEquals(2, SwitchMaps.errorCodeCases[ErrorCode.CANCEL.ordinal()]);
        assertEquals(0, SwitchMaps.errorCodeCases[ErrorCode.NO_ERROR.ordinal()]);
    }
}
