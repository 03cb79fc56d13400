/*
 * Robolectric tests of the static AppUtils helpers: palette contents, byte and character checks,
 * permission results, animator and set helpers, timestamp reading from a packet, and a shared
 * event. Robolectric supplies the Application plus the permission and AppOpsManager shadows that
 * the permission test drives.
 */
package app.encoding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.AppOpsManager;
import android.app.Application;
import android.os.Process;

import app.audio.ParsableByteArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    @Test
    public void colorPaletteIsAFreshListOf101Colors() {
        List<String> palette = AppUtils.getColorPalette();
        assertEquals(101, palette.size());
        assertEquals("#FFFFFF", palette.get(0));
        assertEquals("#FFD7CD", palette.get(5));
        assertEquals("#FFC300", palette.get(100));
        // Clearing the returned list must not shrink the next call's list, so each call builds a
        // fresh one.
        palette.clear();
        assertEquals(101, AppUtils.getColorPalette().size());
    }

    @Test
    public void byteAndCharHelpers() {
        byte[] hello = "hello".getBytes();
        // From offset 1 over 4 bytes both sides read "ello"; from 0 over 2 bytes "he" differs from
        // "ye".
        assertTrue(AppUtils.regionMatches(hello, 1, "yellow".getBytes(), 1, 4));
        assertFalse(AppUtils.regionMatches(hello, 0, "yellow".getBytes(), 0, 2));
        // 4 + 6 = 10 exactly fills size 10; the bad rows overrun by one (4 + 7 = 11), start below
        // 0, or start past the end.
        AppUtils.checkOffsetAndCount(10, 4, 6);
        for (long[] bad : new long[][] {{10, 4, 7}, {10, -1, 0}, {10, 11, 0}}) {
            try {
                AppUtils.checkOffsetAndCount(bad[0], bad[1], bad[2]);
                fail();
            } catch (ArrayIndexOutOfBoundsException e) {
                // The message must echo all three arguments in exactly this form.
                assertEquals("size=10 offset=" + bad[1] + " byteCount=" + bad[2], e.getMessage());
            }
        }
        assertFalse(AppUtils.equalsIgnoreCaseOptional('a', 'A', false));
        assertTrue(AppUtils.equalsIgnoreCaseOptional('a', 'A', true));
        // Ignoring case must also match a lowercase sharp s with its capital form.
        assertTrue(AppUtils.equalsIgnoreCaseOptional('\u00DF', '\u1E9E', true));
        assertTrue(AppUtils.isWhitespaceOrSpace('\t'));
        // A no-break space counts, though Character.isWhitespace alone rejects it.
        assertTrue(AppUtils.isWhitespaceOrSpace('\u00A0'));
        assertFalse(AppUtils.isWhitespaceOrSpace('x'));
    }

    @Test
    public void checkAppPermissionGivesDeniedOpDeniedOrGranted() {
        Application app = RuntimeEnvironment.getApplication();
        // Results are -1 while the permission is not granted, 0 once it is granted, and -2 when it
        // is granted but its app op is set to ignored.
        assertEquals(-1, AppUtils.checkAppPermission(app, Manifest.permission.CAMERA));
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.INTERNET);
        assertEquals(0, AppUtils.checkAppPermission(app, Manifest.permission.INTERNET));
        assertEquals(0, AppUtils.checkAppPermission(app, Manifest.permission.CAMERA));
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_CAMERA, Process.myUid(),
                app.getPackageName(), AppOpsManager.MODE_IGNORED);
        assertEquals(-2, AppUtils.checkAppPermission(app, Manifest.permission.CAMERA));
    }

    @Test
    public void animatorsAndSetRemoval() {
        ValueAnimator first = ValueAnimator.ofInt(0, 1).setDuration(300);
        first.setStartDelay(100);
        List<Animator> list = new ArrayList<>(Arrays.asList(first, ValueAnimator.ofInt(0, 1).setDuration(250)));
        AnimatorSet set = new AnimatorSet();
        AppUtils.playAnimatorsTogether(set, list);
        // The list's first animator reports 400 ms, the 100 ms delay plus 300 ms, and the set
        // holds three children for the two passed in.
        assertEquals(400, list.get(0).getDuration());
        assertEquals(3, set.getChildAnimations().size());

        Set<Integer> numbers = new HashSet<>(Arrays.asList(1, 2, 3));
        // Duplicates are harmless: 2 is removed once and 9 is absent, yet the result is true
        // because the set shrank.
        assertTrue(AppUtils.removeAllFromSet(numbers, Arrays.asList(2, 2, 9)));
        assertTrue(AppUtils.removeAllFromSet(numbers, new HashSet<>(Arrays.asList(3, 4, 5, 6))));
        // Returns false when nothing was removed.
        assertFalse(AppUtils.removeAllFromSet(numbers, new HashSet<>(Arrays.asList(7, 8, 9))));
        assertEquals(new HashSet<>(Arrays.asList(1)), numbers);
    }

    @Test
    public void readTimestampPacketReadsThePcrOrRejects() {
        byte[] packet = {0x47, 0x41, 0x00, 0x20, 0x07, 0x10, (byte) 0x80, 0, 0, 0, (byte) 0x80, 0};
        // Only offset 0 with 0x100 yields a value. Using 0x101, starting at offset 8, setting the
        // top bit of byte 1, or zeroing byte 5 each gives -9223372036854775807.
        assertEquals(0x100000001L, AppUtils.readTimestampPacket(bytes(packet), 0, 0x100));
        assertEquals(-9223372036854775807L, AppUtils.readTimestampPacket(bytes(packet), 0, 0x101));
        assertEquals(-9223372036854775807L, AppUtils.readTimestampPacket(bytes(packet), 8, 0x100));
        packet[1] = (byte) 0xC1;
        assertEquals(-9223372036854775807L, AppUtils.readTimestampPacket(bytes(packet), 0, 0x100));
        packet[1] = 0x41;
        packet[5] = 0;
        assertEquals(-9223372036854775807L, AppUtils.readTimestampPacket(bytes(packet), 0, 0x100));
    }

    @Test
    public void selfieSegmentationEventIsShared() {
        assertNotNull(AppUtils.getSelfieSegmentationEvent());
        assertSame(AppUtils.getSelfieSegmentationEvent(), AppUtils.getSelfieSegmentationEvent());
    }

    static ParsableByteArray bytes(byte[] data) {
        ParsableByteArray array = new ParsableByteArray(data.length, 0);
        // Cloned so the reader never touches packet, which the test edits between calls.
        array.data = data.clone();
        return array;
    }
}
