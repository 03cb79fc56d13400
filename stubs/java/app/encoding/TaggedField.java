// Stand-in for firebase-encoders-proto's @Protobuf annotation value (its AtProtobuf.ProtobufImpl is package-private).
package app.encoding;

import java.lang.annotation.Annotation;

public final class TaggedField implements Annotation {
    public final int number;
    public final IntegerEncoding encoding;

    public TaggedField(int number, IntegerEncoding encoding) {
        this.number = number;
        this.encoding = encoding;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        // Returns this class, whereas the library's value reports the Protobuf annotation type.
        return TaggedField.class;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TaggedField && ((TaggedField) o).number == number && ((TaggedField) o).encoding == encoding;
    }

    @Override
    public int hashCode() {
        return 31 * number + encoding.hashCode();
    }
}
