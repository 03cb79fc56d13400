/*
 * Holds a fixed array of four int identifiers as a single shared static field.
 */
package res.attrs;

public final class AttrIds {
    public static final int[] ids = new int[] {2130968815, 2130968816, 2130968817, 2130968818};
}
