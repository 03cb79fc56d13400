package app.encoding;

/**
 * Passed with each TaggedField; every tag in these encoders uses DEFAULT.
 */
public enum IntegerEncoding {
    DEFAULT,
    SIGNED,
    FIXED;
}
