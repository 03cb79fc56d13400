package app.encoding;

import app.encoders.EncoderContext;
import app.encoders.ObjectEncoder;

import java.io.IOException;
import java.util.HashMap;

public final class NetworkInfoEncoder implements ObjectEncoder {
    public static final NetworkInfoEncoder INSTANCE = new NetworkInfoEncoder();

    // field descriptors, one per proto tag
    static {
        IntegerEncoding intEncoding = IntegerEncoding.DEFAULT;
        ProtoFieldTag tag = new ProtoFieldTag(1, intEncoding);
        HashMap map = new HashMap<>();
        FieldDescriptors.create(tag, map, tag, map);
        intEncoding = IntegerEncoding.DEFAULT;
        tag = new ProtoFieldTag(2, intEncoding);
        map = new HashMap<>();
        FieldDescriptors.create(tag, map, tag, map);
        intEncoding = IntegerEncoding.DEFAULT;
        tag = new ProtoFieldTag(3, intEncoding);
        map = new HashMap<>();
        FieldDescriptors.create(tag, map, tag, map);
        intEncoding = IntegerEncoding.DEFAULT;
        tag = new ProtoFieldTag(4, intEncoding);
        map = new HashMap<>();
        FieldDescriptors.create(tag, map, tag, map);
    }

    @Override
    public final void encode(Object o, Object o1) throws IOException {
        NetworkInfo networkInfo = (NetworkInfo) o;
        EncoderContext encoderContext = (EncoderContext) o1;
        // always fails with a NullPointerException
        throw null;
    }
}
