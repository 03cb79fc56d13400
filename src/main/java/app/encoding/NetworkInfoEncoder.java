/*
 * Encoder for NetworkInfo values, used through one shared INSTANCE. When the class loads, its
 * static block registers proto tags 1 to 4; for each it builds a TaggedField with DEFAULT integer
 * encoding and a new HashMap and passes both to EncoderConfigUtil.addEncoderMapping.
 */
package app.encoding;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;

import java.io.IOException;
import java.util.HashMap;

public final class NetworkInfoEncoder implements ObjectEncoder {
    /**
     * Static initialisers run in source order, so INSTANCE exists before the four tag mappings are
     * registered.
     */
    public static final NetworkInfoEncoder INSTANCE = new NetworkInfoEncoder();

    // field descriptors, one per proto tag
    static {
        IntegerEncoding intEncoding = IntegerEncoding.DEFAULT;
        TaggedField tag = new TaggedField(1, intEncoding);
        HashMap map = new HashMap<>();
        EncoderConfigUtil.addEncoderMapping(tag, map, tag, map);
        intEncoding = IntegerEncoding.DEFAULT;
        tag = new TaggedField(2, intEncoding);
        map = new HashMap<>();
        EncoderConfigUtil.addEncoderMapping(tag, map, tag, map);
        intEncoding = IntegerEncoding.DEFAULT;
        tag = new TaggedField(3, intEncoding);
        map = new HashMap<>();
        EncoderConfigUtil.addEncoderMapping(tag, map, tag, map);
        intEncoding = IntegerEncoding.DEFAULT;
        tag = new TaggedField(4, intEncoding);
        map = new HashMap<>();
        EncoderConfigUtil.addEncoderMapping(tag, map, tag, map);
    }

    @Override
    public final void encode(Object value, Object target) throws IOException {
        // A value that is not a NetworkInfo fails here with ClassCastException first.
        NetworkInfo networkInfo = (NetworkInfo) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) target;
        // always fails with a NullPointerException
        throw null;
    }
}
