package app.encoding;

import app.encoders.EncoderContext;
import app.encoders.ObjectEncoder;

import java.io.IOException;
import java.util.HashMap;

public final class GlobalMetricsEncoder implements ObjectEncoder {
    public static final GlobalMetricsEncoder INSTANCE = new GlobalMetricsEncoder();

    // field descriptors, one per proto tag
    static {
        IntegerEncoding integerEncoding = IntegerEncoding.DEFAULT;
        ProtoFieldTag tag = new ProtoFieldTag(1, integerEncoding);
        HashMap map = new HashMap<>();
        FieldDescriptors.create(tag, map, tag, map);
        integerEncoding = IntegerEncoding.DEFAULT;
        tag = new ProtoFieldTag(2, integerEncoding);
        map = new HashMap<>();
        FieldDescriptors.create(tag, map, tag, map);
        integerEncoding = IntegerEncoding.DEFAULT;
        tag = new ProtoFieldTag(3, integerEncoding);
        map = new HashMap<>();
        FieldDescriptors.create(tag, map, tag, map);
    }

    @Override
    public final void encode(Object o, Object o1) throws IOException {
        GlobalMetrics globalMetrics = (GlobalMetrics) o;
        EncoderContext encoderContext = (EncoderContext) o1;
        // always fails with a NullPointerException
        throw null;
    }
}
