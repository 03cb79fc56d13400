package app.encoding;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;

import app.audio.ParsableByteArray;
import app.compat.AppOpsHelper;

import androidx.core.app.AppOpsManagerCompat;

import com.google.common.collect.Multiset;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class AppUtils {

    public static final boolean regionMatches(byte[] bArr, int i, byte[] bArr2, int i2, int i3) {
        int i4 = 0;
        while (i4 < i3) {
            if (bArr[i4 + i] != bArr2[i4 + i2]) {
                return false;
            }
            i4++;
        }
        return true;
    }

    public static final void checkOffsetAndCount(long j10, long j11, long j12) {
        // OR-ing offset and count catches either one being negative in a single test. Writing size
        // - offset < count avoids the overflow that offset + count could hit. For example, size
        // 10, offset 4, count 7: 10 - 4 = 6 < 7, so it throws.
        if ((j11 | j12) < 0 || j11 > j10 || j10 - j11 < j12) {
            throw new ArrayIndexOutOfBoundsException("size=" + j10 + " offset=" + j11 + " byteCount=" + j12);
        }
    }

    /**
     * Returns -1 when the permission itself is denied, 0 when it has no app op or the op mode is
     * 0, and -2 for any other op mode.
     */
    public static int checkAppPermission(Context context, String str) {
        String str2;
        int myPid = android.os.Process.myPid();
        int myUid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        if (context.checkPermission(str, myPid, myUid) == -1) {
            return -1;
        }
        if (Build.VERSION.SDK_INT >= 23) {
            str2 = AppOpsManager.permissionToOp(str);
        } else {
            str2 = null;
        }
        // Below API 23, or for permissions with no op, the plain permission check decides alone.
        if (str2 == null) {
            return 0;
        }
        // Falls back to the first package registered for this uid. If the uid has no packages, it
        // is treated as denied.
        if (packageName == null) {
            String[] packagesForUid = context.getPackageManager().getPackagesForUid(myUid);
            if (packagesForUid == null || packagesForUid.length <= 0) {
                return -1;
            }
            packageName = packagesForUid[0];
        }
        int mode;
        if (android.os.Process.myUid() == myUid && Objects.equals(context.getPackageName(), packageName)) {
            // On API 29+ the calling uid is checked against packageName first. Only if that passes
            // is this app's own uid checked with its op package name, so both must allow.
            if (Build.VERSION.SDK_INT >= 29) {
                AppOpsManager appOpsManager = AppOpsHelper.Api29.getManager(context);
                mode = AppOpsHelper.Api29.checkOp(appOpsManager, str2, Binder.getCallingUid(), packageName);
                if (mode == 0) {
                    mode = AppOpsHelper.Api29.checkOp(appOpsManager, str2, myUid, AppOpsHelper.Api29.getOpPackageName(context));
                }
            } else {
                mode = AppOpsManagerCompat.noteProxyOpNoThrow(context, str2, packageName);
            }
        } else {
            mode = AppOpsManagerCompat.noteProxyOpNoThrow(context, str2, packageName);
        }
        if (mode != 0) {
            return -2;
        }
        return 0;
    }

    /**
     * When z10 is false, only exact matches count. Case mappings are not symmetric for every
     * character, so both upper- and lower-case forms are compared.
     */
    public static final boolean equalsIgnoreCaseOptional(char c10, char c11, boolean z10) {
        if (c10 == c11) {
            return true;
        }
        if (!z10) {
            return false;
        }
        if (Character.toUpperCase(c10) == Character.toUpperCase(c11)) {
            return true;
        }
        if (Character.toLowerCase(c10) == Character.toLowerCase(c11)) {
            return true;
        }
        return false;
    }

    /**
     * isWhitespace leaves out non-breaking spaces and isSpaceChar leaves out control whitespace
     * such as tab, so the union covers both.
     */
    public static final boolean isWhitespaceOrSpace(char c10) {
        if (!Character.isWhitespace(c10) && !Character.isSpaceChar(c10)) {
            return false;
        }
        return true;
    }

    /**
     * Builds a new mutable list on every call, so callers may change it without affecting others.
     * It starts with five grays from white to black.
     */
    public static List<String> getColorPalette() {
        ArrayList arrayList = new ArrayList();
        arrayList.add("#FFFFFF");
        arrayList.add("#BBBBBB");
        arrayList.add("#4E4E4E");
        arrayList.add("#212121");
        arrayList.add("#000000");
        Collections.addAll(arrayList, "#FFD7CD", "#F9AB9D", "#EC5C60", "#CB3243");
        Collections.addAll(arrayList, "#CD181F", "#FF0000", "#FFF2CA", "#FDE472");
        Collections.addAll(arrayList, "#F3AF59", "#FC7F3D", "#ED3F0F", "#FFF1F1");
        Collections.addAll(arrayList, "#FFE1E4", "#FFA4B9", "#FF679F", "#FB2C78");
        Collections.addAll(arrayList, "#E7D5E7", "#D3A6D8", "#BA66AF", "#A53B8E");
        Collections.addAll(arrayList, "#65218C", "#99D2F9", "#81ADEA", "#2961A9");
        Collections.addAll(arrayList, "#0E2E89", "#171982", "#A5E7F6", "#7CE3FF");
        Collections.addAll(arrayList, "#00B0D0", "#058BC0", "#08447E", "#DEEEE9");
        Collections.addAll(arrayList, "#B3D0C5", "#4DAF9D", "#21887C", "#0F664E");
        Collections.addAll(arrayList, "#D3E5A6", "#AACE87", "#A3AF38", "#6D822B");
        Collections.addAll(arrayList, "#366131", "#E4D9C0", "#D6C392", "#A3815A");
        Collections.addAll(arrayList, "#72462F", "#3E3129", "#A7A7A7", "#995452");
        Collections.addAll(arrayList, "#E1D6D7", "#CCBFD4", "#A67C80", "#D4D3CF");
        Collections.addAll(arrayList, "#7A7185", "#6E5055", "#666563", "#F0E4FB");
        Collections.addAll(arrayList, "#EED0D5", "#E1CCD1", "#C3C9DF", "#929493");
        Collections.addAll(arrayList, "#807D5C", "#E2E4E1", "#8596A4", "#ECECEC");
        Collections.addAll(arrayList, "#96A48C", "#AFB0B2", "#BEC0BF", "#B7C5B3");
        Collections.addAll(arrayList, "#A0A7BA", "#FFFAF7", "#7D8970", "#FF7063");
        Collections.addAll(arrayList, "#FF3274", "#3EA2D7", "#FFA258", "#F22D52");
        Collections.addAll(arrayList, "#F2A0B6", "#7285F2", "#3ADB7C", "#F2C4CD");
        Collections.addAll(arrayList, "#129AEF", "#0278A6", "#0D8C39", "#5639A5");
        Collections.addAll(arrayList, "#A482F4", "#4AE3D2", "#00D28E", "#FA4848");
        Collections.addAll(arrayList, "#434882", "#730068", "#729D38", "#C6E377");
        Collections.addAll(arrayList, "#022D3C", "#900C3F", "#FF5733", "#FFC300");
        return arrayList;
    }

    /**
     * Mutates the caller's list, which must be modifiable. A 0-to-0 ValueAnimator is inserted at
     * index 0 whose duration is the largest startDelay + duration among the inputs. For example,
     * (100 + 300) and (0 + 250) give 400. An empty list gives 0.
     */
    public static void playAnimatorsTogether(AnimatorSet animatorSet, List<Animator> list) {
        int size = list.size();
        long j10 = 0;
        for (int i = 0; i < size; i++) {
            Animator animator = list.get(i);
            long startDelay = animator.getStartDelay() + animator.getDuration();
            j10 = Math.max(j10, startDelay);
        }
        Animator ofInt = ValueAnimator.ofInt(new int[]{0, 0});
        ofInt.setDuration(j10);
        list.add(0, ofInt);
        animatorSet.playTogether(list);
    }

    public static boolean removeAllFromSet(Set<?> set, Collection<?> collection) {
        // Throws NullPointerException when the collection is null.
        collection.getClass();
        if (collection instanceof Multiset) {
            collection = ((Multiset<?>) collection).elementSet();
        }
        // When the other collection is a larger Set, walking the smaller receiver and probing the
        // argument takes fewer steps. Otherwise each argument element is removed in turn.
        if ((collection instanceof Set) && collection.size() > set.size()) {
            Iterator<?> it = set.iterator();
            boolean z10 = false;
            while (it.hasNext()) {
                if (collection.contains(it.next())) {
                    it.remove();
                    z10 = true;
                }
            }
            return z10;
        }
        return removeAllFromIterator(set, collection.iterator());
    }

    /**
     * Every rejection returns -9223372036854775807L. It rejects when fewer than 5 bytes remain,
     * when bit 23 of the first int is set, or when its 13-bit field at bits 8..20 differs from
     * i10.
     */
    public static long readTimestampPacket(ParsableByteArray parsableByteArray, int i, int i10) {
        parsableByteArray.setPosition(i);
        if (parsableByteArray.bytesLeft() < 5) {
            return -9223372036854775807L;
        }
        int readInt = parsableByteArray.readInt();
        if ((8388608 & readInt) != 0) {
            return -9223372036854775807L;
        }
        if (((readInt >> 8) & 8191) != i10) {
            return -9223372036854775807L;
        }
        // This needs bit 5 of the header, a length byte of at least 7, at least 7 bytes left, and
        // bit 4 set in the next byte. Each check reads as it goes, so a failed check still leaves
        // the position advanced.
        if ((readInt & 32) != 0 && parsableByteArray.readUnsignedByte() >= 7 && parsableByteArray.bytesLeft() >= 7 && (parsableByteArray.readUnsignedByte() & 16) == 16) {
            byte[] bArr = new byte[6];
            System.arraycopy(parsableByteArray.data, parsableByteArray.position, bArr, 0, 6);
            parsableByteArray.position += 6;
            byte b10 = bArr[0];
            byte b11 = bArr[1];
            byte b12 = bArr[2];
            long j10 = bArr[3] & 255L;
            // Assembles a 33-bit value: bytes 0..3 shifted left by 25, 17, 9 and 1, plus the top
            // bit of byte 4.
            return ((b11 & 255L) << 17) | ((b10 & 255L) << 25) | ((b12 & 255L) << 9) | (j10 << 1) | ((bArr[4] & 255L) >> 7);
        }
        return -9223372036854775807L;
    }

    /**
     * Returns true if at least one element was present and removed.
     */
    public static boolean removeAllFromIterator(Set<?> set, Iterator<?> it) {
        boolean z10 = false;
        while (it.hasNext()) {
            z10 |= set.remove(it.next());
        }
        return z10;
    }

    public static FirelogCache firelogCache;

    public static SelfieSegmentationEvent getSelfieSegmentationEvent() {
        // The inner block takes the same class lock again, which Java allows, and it guards lazy
        // creation of firelogCache.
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
            // Compares i3 bytes from bArr at offset i with bArr2 at offset i2. There is no bounds
            // check, so a range past either array throws ArrayIndexOutOfBoundsException. A count
            // of zero or less returns true.
            synchronized (AppUtils.class) {
                if (firelogCache == null) {
                    firelogCache = new FirelogCache();
                }
                return (SelfieSegmentationEvent) firelogCache.get(key);
            }
        }
    }

}
