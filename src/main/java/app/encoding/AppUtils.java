/*
 * Static helpers that share no state except firelogCache: byte-range and bounds checks, an Android
 * permission check that also consults app ops, character tests, a fixed colour list, animator
 * timing, set removal and a reader for a timestamp field in a ParsableByteArray. Only
 * getSelfieSegmentationEvent touches shared state, and it does so under the AppUtils class lock.
 * removeAllFromSet falls back to removeAllFromIterator; the other methods stand alone.
 */
package app.encoding;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;

import app.audio.ParsableByteArray;
import app.compat.AppOpsHelper;

import androidx.core.app.AppOpsManagerCompat;
import androidx.core.content.PermissionChecker;

import com.google.common.collect.Multiset;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class AppUtils {

    /**
     * Compares count bytes from a at aOffset with b at bOffset. There is no bounds check, so a
     * range past either array throws ArrayIndexOutOfBoundsException. A count of zero or less
     * returns true.
     */
    public static final boolean regionMatches(byte[] a, int aOffset, byte[] b, int bOffset, int count) {
        int i = 0;
        while (i < count) {
            if (a[i + aOffset] != b[i + bOffset]) {
                return false;
            }
            i++;
        }
        return true;
    }

    public static final void checkOffsetAndCount(long size, long offset, long byteCount) {
        // OR-ing offset and byteCount leaves the sign bit set if either is negative, so one test
        // rejects both, and comparing size - offset with byteCount avoids the overflow that offset
        // + byteCount could reach. Example: size 10, offset 4, byteCount 7 gives 6 < 7 and throws,
        // while byteCount 6 passes.
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }

    /**
     * Returns PERMISSION_DENIED when the permission itself is denied, PERMISSION_GRANTED when it
     * has no app op or the op mode is MODE_ALLOWED, and PERMISSION_DENIED_APP_OP for any other
     * op mode.
     */
    public static int checkAppPermission(Context context, String permission) {
        String op;
        int myPid = android.os.Process.myPid();
        int myUid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        // A denied permission ends the check before any app op is consulted.
        if (context.checkPermission(permission, myPid, myUid) == PackageManager.PERMISSION_DENIED) {
            return PermissionChecker.PERMISSION_DENIED;
        }
        // AppOpsManager.permissionToOp exists from API 23; below that no op is looked up, so a
        // granted permission is reported as granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            op = AppOpsManager.permissionToOp(permission);
        } else {
            op = null;
        }
        if (op == null) {
            return PermissionChecker.PERMISSION_GRANTED;
        }
        // With no package name, the first package registered for this uid is used instead, and a
        // uid with no packages counts as denied.
        if (packageName == null) {
            String[] packagesForUid = context.getPackageManager().getPackagesForUid(myUid);
            if (packagesForUid == null || packagesForUid.length <= 0) {
                return PermissionChecker.PERMISSION_DENIED;
            }
            packageName = packagesForUid[0];
        }
        int mode;
        // Both sides of the uid test read this process's uid, so the branch turns on the package
        // name: a name taken from the context matches, while one taken from getPackagesForUid
        // differs from the null context name and sends the check to the proxy-note path.
        if (android.os.Process.myUid() == myUid && Objects.equals(context.getPackageName(), packageName)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // On API 29 and up the op is checked first for the Binder calling uid with the
                // package name and, only if that is allowed, again for this uid with the context's
                // op package name, so both checks must allow it.
                AppOpsManager appOpsManager = AppOpsHelper.Api29.getManager(context);
                mode = AppOpsHelper.Api29.checkOp(appOpsManager, op, Binder.getCallingUid(), packageName);
                if (mode == AppOpsManagerCompat.MODE_ALLOWED) {
                    mode = AppOpsHelper.Api29.checkOp(appOpsManager, op, myUid, AppOpsHelper.Api29.getOpPackageName(context));
                }
            } else {
                mode = AppOpsManagerCompat.noteProxyOpNoThrow(context, op, packageName);
            }
        } else {
            mode = AppOpsManagerCompat.noteProxyOpNoThrow(context, op, packageName);
        }
        // Any mode other than MODE_ALLOWED is reported as the app-op denial, which callers can
        // tell apart from a plain permission denial.
        if (mode != AppOpsManagerCompat.MODE_ALLOWED) {
            return PermissionChecker.PERMISSION_DENIED_APP_OP;
        }
        return PermissionChecker.PERMISSION_GRANTED;
    }

    /**
     * When ignoreCase is false, only exact matches count. Case mappings are not symmetric for every
     * character, so both upper- and lower-case forms are compared.
     */
    public static final boolean equalsIgnoreCaseOptional(char a, char b, boolean ignoreCase) {
        if (a == b) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }
        if (Character.toUpperCase(a) == Character.toUpperCase(b)) {
            return true;
        }
        if (Character.toLowerCase(a) == Character.toLowerCase(b)) {
            return true;
        }
        return false;
    }

    public static final boolean isWhitespaceOrSpace(char c) {
        // isWhitespace covers controls such as tab and newline, while isSpaceChar covers Unicode
        // space separators, including the no-break space U+00A0 that isWhitespace excludes, so
        // either test is enough.
        if (!Character.isWhitespace(c) && !Character.isSpaceChar(c)) {
            return false;
        }
        return true;
    }

    public static List<String> getColorPalette() {
        // A new mutable list is built on each call, so callers may change it freely; it holds 101
        // "#RRGGBB" strings, five from white to black, then four per addAll call.
        List<String> colors = new ArrayList<>();
        colors.add("#FFFFFF");
        colors.add("#BBBBBB");
        colors.add("#4E4E4E");
        colors.add("#212121");
        colors.add("#000000");
        Collections.addAll(colors, "#FFD7CD", "#F9AB9D", "#EC5C60", "#CB3243");
        Collections.addAll(colors, "#CD181F", "#FF0000", "#FFF2CA", "#FDE472");
        Collections.addAll(colors, "#F3AF59", "#FC7F3D", "#ED3F0F", "#FFF1F1");
        Collections.addAll(colors, "#FFE1E4", "#FFA4B9", "#FF679F", "#FB2C78");
        Collections.addAll(colors, "#E7D5E7", "#D3A6D8", "#BA66AF", "#A53B8E");
        Collections.addAll(colors, "#65218C", "#99D2F9", "#81ADEA", "#2961A9");
        Collections.addAll(colors, "#0E2E89", "#171982", "#A5E7F6", "#7CE3FF");
        Collections.addAll(colors, "#00B0D0", "#058BC0", "#08447E", "#DEEEE9");
        Collections.addAll(colors, "#B3D0C5", "#4DAF9D", "#21887C", "#0F664E");
        Collections.addAll(colors, "#D3E5A6", "#AACE87", "#A3AF38", "#6D822B");
        Collections.addAll(colors, "#366131", "#E4D9C0", "#D6C392", "#A3815A");
        Collections.addAll(colors, "#72462F", "#3E3129", "#A7A7A7", "#995452");
        Collections.addAll(colors, "#E1D6D7", "#CCBFD4", "#A67C80", "#D4D3CF");
        Collections.addAll(colors, "#7A7185", "#6E5055", "#666563", "#F0E4FB");
        Collections.addAll(colors, "#EED0D5", "#E1CCD1", "#C3C9DF", "#929493");
        Collections.addAll(colors, "#807D5C", "#E2E4E1", "#8596A4", "#ECECEC");
        Collections.addAll(colors, "#96A48C", "#AFB0B2", "#BEC0BF", "#B7C5B3");
        Collections.addAll(colors, "#A0A7BA", "#FFFAF7", "#7D8970", "#FF7063");
        Collections.addAll(colors, "#FF3274", "#3EA2D7", "#FFA258", "#F22D52");
        Collections.addAll(colors, "#F2A0B6", "#7285F2", "#3ADB7C", "#F2C4CD");
        Collections.addAll(colors, "#129AEF", "#0278A6", "#0D8C39", "#5639A5");
        Collections.addAll(colors, "#A482F4", "#4AE3D2", "#00D28E", "#FA4848");
        Collections.addAll(colors, "#434882", "#730068", "#729D38", "#C6E377");
        Collections.addAll(colors, "#022D3C", "#900C3F", "#FF5733", "#FFC300");
        return colors;
    }

    public static void playAnimatorsTogether(AnimatorSet animatorSet, List<Animator> list) {
        // The total is the latest end time among the animators; for example, (delay 0, 300 ms) and
        // (delay 100, 250 ms) give 350.
        int size = list.size();
        long totalDuration = 0;
        for (int i = 0; i < size; i++) {
            Animator animator = list.get(i);
            long end = animator.getStartDelay() + animator.getDuration();
            totalDuration = Math.max(totalDuration, end);
        }
        Animator placeholder = ValueAnimator.ofInt(0, 0);
        placeholder.setDuration(totalDuration);
        // The 0-to-0 placeholder is put into the caller's list at index 0, so the list must be
        // mutable and grows by one on each call; an empty list yields one zero-length placeholder.
        list.add(0, placeholder);
        animatorSet.playTogether(list);
    }

    public static boolean removeAllFromSet(Set<?> set, Collection<?> collection) {
        // getClass() throws NullPointerException for a null collection before any work is done.
        collection.getClass();
        // A Multiset is reduced to its distinct elements, so repeated occurrences cost no extra
        // lookups.
        if (collection instanceof Multiset) {
            collection = ((Multiset<?>) collection).elementSet();
        }
        // When the collection is a Set larger than the target, walking the smaller target is
        // cheaper: a 3-element set against a 1000-element set costs 3 contains calls instead of
        // 1000 removes.
        if ((collection instanceof Set) && collection.size() > set.size()) {
            Iterator<?> it = set.iterator();
            boolean changed = false;
            while (it.hasNext()) {
                if (collection.contains(it.next())) {
                    it.remove();
                    changed = true;
                }
            }
            return changed;
        }
        return removeAllFromIterator(set, collection.iterator());
    }

    /**
     * Every rejection returns -9223372036854775807L. It rejects when fewer than 5 bytes remain,
     * when bit 23 of the first int is set, or when its 13-bit field at bits 8..20 differs from
     * pcrPid.
     */
    public static long readTimestampPacket(ParsableByteArray parsableByteArray, int position, int pcrPid) {
        parsableByteArray.setPosition(position);
        // The header int takes four bytes, and at least one more must follow.
        if (parsableByteArray.bytesLeft() < 5) {
            return -9223372036854775807L;
        }
        int header = parsableByteArray.readInt();
        if ((8388608 & header) != 0) {
            return -9223372036854775807L;
        }
        if (((header >> 8) & 8191) != pcrPid) {
            return -9223372036854775807L;
        }
        // The conditions read in order and short-circuit: header bit 5 (mask 32) must be set, the
        // next byte must be at least 7, at least 7 bytes must remain, and the byte after must have
        // bit 4 (mask 16) set; a later failure still leaves the position advanced.
        if ((header & 32) != 0 && parsableByteArray.readUnsignedByte() >= 7 && parsableByteArray.bytesLeft() >= 7 && (parsableByteArray.readUnsignedByte() & 16) == 16) {
            byte[] pcr = new byte[6];
            // bytesLeft was at least 7 before the flag byte was read, so six bytes remain to copy
            // from the backing array; the position is then moved past them by hand.
            System.arraycopy(parsableByteArray.data, parsableByteArray.position, pcr, 0, 6);
            parsableByteArray.position += 6;
            byte byte0 = pcr[0];
            byte byte1 = pcr[1];
            byte byte2 = pcr[2];
            long byte3 = pcr[3] & 255L;
            // Builds a 33-bit value from bytes 0 to 3 and the top bit of byte 4, each masked to
            // unsigned first; byte 5 and the low seven bits of byte 4 are ignored. Example: bytes
            // 00 00 00 01 80 give (1 << 1) | (0x80 >> 7) = 3.
            return ((byte1 & 255L) << 17) | ((byte0 & 255L) << 25) | ((byte2 & 255L) << 9) | (byte3 << 1) | ((pcr[4] & 255L) >> 7);
        }
        return -9223372036854775807L;
    }

    public static boolean removeAllFromIterator(Set<?> set, Iterator<?> it) {
        boolean changed = false;
        while (it.hasNext()) {
            // With |=, one successful remove makes the result true; absent or repeated elements
            // make remove return false and leave the flag as it was.
            changed |= set.remove(it.next());
        }
        return changed;
    }

    /**
     * Created lazily by getSelfieSegmentationEvent under the AppUtils class lock and shared by
     * every later call.
     */
    public static FirelogCache firelogCache;

    public static SelfieSegmentationEvent getSelfieSegmentationEvent() {
        synchronized (AppUtils.class) {
            Boolean enableFirelog = true;
            Integer firelogEventType = 1;
            if (enableFirelog == null || firelogEventType == null) {
                StringBuilder builder = new StringBuilder();
                if (enableFirelog == null) {
                    builder.append(" enableFirelog");
                }
                if (firelogEventType == null) {
                    builder.append(" firelogEventType");
                }
                throw new IllegalStateException("Missing required properties:".concat(String.valueOf(builder)));
            }
            SelfieEventKey key = new SelfieEventKey("segmentation-selfie", enableFirelog.booleanValue(), firelogEventType.intValue());
            // Java monitors are reentrant, so taking the AppUtils lock again here does not block;
            // the null check and creation run under it, so only one cache is built.
            synchronized (AppUtils.class) {
                if (firelogCache == null) {
                    firelogCache = new FirelogCache();
                }
                return (SelfieSegmentationEvent) firelogCache.get(key);
            }
        }
    }

}
