/*
 * Encoder for ValueHolder values, used through one shared INSTANCE. Its static block registers a
 * single proto tag, 1, with DEFAULT integer encoding and a new HashMap through
 * EncoderConfigUtil.addEncoderMapping.
 */
package app.encoding;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;

import java.io.IOException;
import java.util.HashMap;

public final class LogEventEncoder implements ObjectEncoder {
    public static final LogEventEncoder INSTANCE = new LogEventEncoder();

    // field descriptors, one per proto tag
    static {
        IntegerEncoding integerEncoding = IntegerEncoding.DEFAULT;
        TaggedField tag = new TaggedField(1, integerEncoding);
        HashMap map = new HashMap<>();
        EncoderConfigUtil.addEncoderMapping(tag, map, tag, map);
    }

    @Override
    public final void encode(Object value, Object target) throws IOException {
        // A value that is not a ValueHolder fails here with ClassCastException first.
        ValueHolder valueHolder = (ValueHolder) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) target;
        // always fails with a NullPointerException
        throw null;
    }
}
