package app.encoding;

/**
 * Passed with each ProtoFieldTag; every tag in these encoders uses DEFAULT.
 */
public enum IntegerEncoding {
    DEFAULT,
    SIGNED,
    FIXED;
}
