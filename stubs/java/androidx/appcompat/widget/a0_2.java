// Stand-in for ML Kit's log event supplier (an ML Kit class under an androidx name; the int is R8's merged-class id).
package androidx.appcompat.widget;

import n5.j6_2;

public class a0_2 {
    public final j6_2 event;

    public a0_2(j6_2 event, int kind) {
        this.event = event;
    }
}
