package app.audio;

import android.content.pm.ApkChecksum;
import android.content.pm.Checksum;
import android.content.pm.PackageManager;

import java.util.List;

/**
 * Completes the future once on every path. It gets the hex string of the first whole-file SHA-256
 * checksum, or null when the list is null, holds none, or reading throws.
 */
public final class ChecksumCallback implements PackageManager.OnChecksumsReadyListener {
    public final com.google.android.gms.internal.ads.nl future;

    public ChecksumCallback(com.google.android.gms.internal.ads.nl future) {
        this.future = future;
    }

    @Override
    public final void onChecksumsReady(List<ApkChecksum> list) {
        if (list == null) {
            future.l(null);
            return;
        }
        try {
            int size = list.size();
            int i = 0;
            for (int index = 0; index < size; index++) {
                ApkChecksum checksum = list.get(index);
                // The whole-file SHA-256 checksum is reported as a hex string
                if (checksum.getType() == Checksum.TYPE_WHOLE_SHA256) {
                    byte[] value = checksum.getValue();
                    char[] digits = HexEncoding.DIGITS;
                    int length = value.length;
                    // Two hex digits per byte. Worked example: byte 0xAB is unsigned 171 and gives
                    // DIGITS[10] then DIGITS[11].
                    char[] chars = new char[length + length];
                    for (; i < value.length; i++) {
                        int unsigned = value[i] & 0xff;
                        int offset = i + i;
                        char[] hexDigits = HexEncoding.DIGITS;
                        chars[offset] = hexDigits[unsigned >>> 4];
                        chars[offset + 1] = hexDigits[unsigned & 0xf];
                    }
                    future.l(new String(chars));
                    return;
                }
            }
            future.l(null);
            return;
        } catch (Throwable th) {
            future.l(null);
            return;
        }
    }
}
