// Stand-in for ML Kit's logged image format.
package n5;

public enum i4_2 {
    BITMAP
}
