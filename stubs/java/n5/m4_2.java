// Stand-in for ML Kit's logged image source.
package n5;

public enum m4_2 {
    BITMAP
}
