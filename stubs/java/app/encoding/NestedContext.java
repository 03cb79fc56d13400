// Stand-in for firebase-encoders-proto's ProtobufValueEncoderContext (package-private in the jar).
package app.encoding;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.IOException;

/** Writes the one value a ValueEncoder gives under {@link #field}; {@link #inline} is set once a value is written. */
public final class NestedContext implements ValueEncoderContext {
    public final ProtoEncoder encoder;
    /**
     * Nothing here resets this flag, field or skipDefault, whereas the library resets its context
     * before each value, so a reused instance must be reset by hand.
     */
    public boolean inline;
    public FieldDescriptor field;
    public boolean skipDefault;

    public NestedContext(ProtoEncoder encoder) {
        this.encoder = encoder;
    }

    private void checkNotUsed() {
        if (inline) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        inline = true;
    }

    @Override
    public ValueEncoderContext add(String value) throws IOException {
        checkNotUsed();
        encoder.encodeValue(field, value, skipDefault);
        return this;
    }

    @Override
    public ValueEncoderContext add(float value) throws IOException {
        checkNotUsed();
        encoder.encodeValue(field, value, skipDefault);
        return this;
    }

    @Override
    public ValueEncoderContext add(double value) throws IOException {
        checkNotUsed();
        encoder.encodeValue(field, value, skipDefault);
        return this;
    }

    @Override
    public ValueEncoderContext add(int value) throws IOException {
        checkNotUsed();
        encoder.encodeInt(field, value, skipDefault);
        return this;
    }

    @Override
    public ValueEncoderContext add(long value) throws IOException {
        checkNotUsed();
        encoder.encodeLong(field, value, skipDefault);
        return this;
    }

    @Override
    public ValueEncoderContext add(boolean value) throws IOException {
        checkNotUsed();
        encoder.encodeInt(field, value ? 1 : 0, skipDefault);
        return this;
    }

    @Override
    public ValueEncoderContext add(byte[] value) throws IOException {
        checkNotUsed();
        encoder.encodeValue(field, value, skipDefault);
        return this;
    }
}
