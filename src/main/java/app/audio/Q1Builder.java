/*
 * Builds q1_2 messages starting from q1_2.k0(). Each setter first calls m() and clears h when h is
 * set, then writes one value into g through a static q1_2 method and returns this for chaining.
 */
package app.audio;

public final class Q1Builder extends com.google.android.gms.internal.ads.xq<com.google.android.gms.internal.ads.q1_2, Q1Builder> {
    public Q1Builder() {
        super(com.google.android.gms.internal.ads.q1_2.k0());
    }

    public final Q1Builder setIntField(int value) {
        if (this.h) {
            m();
            this.h = false;
        }
        com.google.android.gms.internal.ads.q1_2.e0(this.g, value);
        return this;
    }

    public final Q1Builder setStringField(String value) {
        if (this.h) {
            m();
            this.h = false;
        }
        com.google.android.gms.internal.ads.q1_2.r0(this.g, value);
        return this;
    }

    /**
     * Takes a String like setStringField but writes through X, not r0, so the two setters fill
     * different fields.
     */
    public final Q1Builder setNameField(String value) {
        if (this.h) {
            m();
            this.h = false;
        }
        com.google.android.gms.internal.ads.q1_2.X(this.g, value);
        return this;
    }

    public final Q1Builder setLongField(long value) {
        if (this.h) {
            m();
            this.h = false;
        }
        com.google.android.gms.internal.ads.q1_2.B0(this.g, value);
        return this;
    }
}
