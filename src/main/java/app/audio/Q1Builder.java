package app.audio;

public final class Q1Builder extends com.google.android.gms.internal.ads.xq<com.google.android.gms.internal.ads.q1_2, Q1Builder> {
    public Q1Builder() {
        super(com.google.android.gms.internal.ads.q1_2.k0());
    }

    /**
     * While h is set, m() runs and h is cleared before the write to g. Every setter below keeps
     * this same order.
     */
    public final Q1Builder setIntField(int i) {
        if (this.h) {
            m();
            this.h = false;
        }
        com.google.android.gms.internal.ads.q1_2.e0(this.g, i);
        return this;
    }

    public final Q1Builder setStringField(String str) {
        if (this.h) {
            m();
            this.h = false;
        }
        com.google.android.gms.internal.ads.q1_2.r0(this.g, str);
        return this;
    }

    public final Q1Builder setNameField(String str) {
        if (this.h) {
            m();
            this.h = false;
        }
        com.google.android.gms.internal.ads.q1_2.X(this.g, str);
        return this;
    }

    public final Q1Builder setLongField(long j) {
        if (this.h) {
            m();
            this.h = false;
        }
        com.google.android.gms.internal.ads.q1_2.B0(this.g, j);
        return this;
    }
}
