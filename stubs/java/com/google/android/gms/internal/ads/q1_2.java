// Stand-in for a protobuf-lite message of the ads SDK (Q1Builder sets its four fields).
package com.google.android.gms.internal.ads;

public final class q1_2 {
    public int intField;
    public String stringField;
    public String nameField;
    public long longField;

    public static q1_2 k0() {
        return new q1_2();
    }

    public static void e0(q1_2 message, int value) {
        message.intField = value;
    }

    public static void r0(q1_2 message, String value) {
        message.stringField = value;
    }

    public static void X(q1_2 message, String value) {
        message.nameField = value;
    }

    public static void B0(q1_2 message, long value) {
        message.longField = value;
    }
}
