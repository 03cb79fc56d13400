/*
 * Checks that ExtendableSavedState survives a parcel round trip. A parcel is built by hand in the
 * order the creator reads it (super state, count, names, bundles), read, written back out and read
 * again. The copy must keep the empty super state, both named bundles and its toString form.
 */
package app.savedstate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Bundle;
import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExtendableSavedStateTest {
    static Bundle bundle(int x) {
        Bundle bundle = new Bundle();
        bundle.putInt("x", x);
        return bundle;
    }

    @Test
    public void parcelRoundTripKeepsNamedStates() {
        Parcel in = Parcel.obtain();
        // A null super state comes back as AbsSavedState.EMPTY_STATE, which the assertSame below
        // checks.
        in.writeParcelable(null, 0);
        in.writeInt(2);
        in.writeStringArray(new String[] {"a", "b"});
        in.writeTypedArray(new Bundle[] {bundle(1), bundle(2)}, 0);
        in.setDataPosition(0);
        Parcel out = Parcel.obtain();
        // The first read takes the hand-built layout and writeToParcel writes it in the class's
        // own format, so the second read shows that the two formats agree.
        ExtendableSavedState.CREATOR.createFromParcel(in).writeToParcel(out, 0);
        out.setDataPosition(0);
        ExtendableSavedState copy = ExtendableSavedState.CREATOR.createFromParcel(out);
        assertSame(AbsSavedState.EMPTY_STATE, copy.getSuperState());
        assertEquals(1, copy.states.get("a").getInt("x"));
        assertEquals(2, copy.states.get("b").getInt("x"));
        assertEquals(2, copy.states.size());
        // The hex hash after the class name changes from run to run, so the regex strips it before
        // the rest of the text is compared.
        assertEquals(" states={a=Bundle[{x=1}], b=Bundle[{x=2}]}}", copy.toString().replaceFirst("^ExtendableSavedState\\{\\p{XDigit}+", ""));
    }
}
