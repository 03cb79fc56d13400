// Stand-in for ML Kit's logged event type.
package n5;

public enum s4_2 {
    INPUT_IMAGE_CONSTRUCTION
}
