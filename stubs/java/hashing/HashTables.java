// Stand-in for Guava's CompactHashing (package-private in the jar); its tables are never allocated here.
package hashing;

public final class HashTables {
    /** Returns the index of the removed entry, or -1: no table is ever allocated, so nothing is found. */
    public static int removeEntry(Object key, Object value, int mask, Object table, int[] entries, Object[] keys, Object[] values) {
        return -1;
    }
}
