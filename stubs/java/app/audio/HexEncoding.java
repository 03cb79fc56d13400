// Stand-in for the ads SDK hex digit table.
package app.audio;

public final class HexEncoding {
    public static final char[] DIGITS = "0123456789abcdef".toCharArray();
}
