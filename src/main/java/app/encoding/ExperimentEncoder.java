/*
 * Encoder for Experiment values, used through one shared INSTANCE. When the class loads, its
 * static block walks proto tags 1 to 6; for each it builds a TaggedField with DEFAULT integer
 * encoding and a new HashMap and passes both to EncoderConfigUtil.addEncoderMapping. The three
 * locals are reused from step to step, each holding the next tag's objects.
 */
package app.encoding;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;

import java.io.IOException;
import java.util.HashMap;

public final class ExperimentEncoder implements ObjectEncoder {
    /**
     * Static initialisers run in source order, so INSTANCE is created before the six tag mappings
     * are registered.
     */
    public static final ExperimentEncoder INSTANCE = new ExperimentEncoder();

    // field descriptors, one per proto tag
    static {
        IntegerEncoding integerEncoding = IntegerEncoding.DEFAULT;
        TaggedField tag = new TaggedField(1, integerEncoding);
        HashMap map = new HashMap<>();
        EncoderConfigUtil.addEncoderMapping(tag, map, tag, map);
        integerEncoding = IntegerEncoding.DEFAULT;
        tag = new TaggedField(2, integerEncoding);
        map = new HashMap<>();
        EncoderConfigUtil.addEncoderMapping(tag, map, tag, map);
        integerEncoding = IntegerEncoding.DEFAULT;
        tag = new TaggedField(3, integerEncoding);
        map = new HashMap<>();
        EncoderConfigUtil.addEncoderMapping(tag, map, tag, map);
        integerEncoding = IntegerEncoding.DEFAULT;
        tag = new TaggedField(4, integerEncoding);
        map = new HashMap<>();
        EncoderConfigUtil.addEncoderMapping(tag, map, tag, map);
        integerEncoding = IntegerEncoding.DEFAULT;
        tag = new TaggedField(5, integerEncoding);
        map = new HashMap<>();
        EncoderConfigUtil.addEncoderMapping(tag, map, tag, map);
        integerEncoding = IntegerEncoding.DEFAULT;
        tag = new TaggedField(6, integerEncoding);
        map = new HashMap<>();
        EncoderConfigUtil.addEncoderMapping(tag, map, tag, map);
    }

    @Override
    public final void encode(Object value, Object target) throws IOException {
        // A value that is not an Experiment fails here with ClassCastException first.
        Experiment experiment = (Experiment) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) target;
        // always fails with a NullPointerException
        throw null;
    }
}
