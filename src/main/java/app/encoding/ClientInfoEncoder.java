package app.encoding;

import app.encoders.EncoderContext;
import app.encoders.ObjectEncoder;

import java.io.IOException;
import java.util.HashMap;

public final class ClientInfoEncoder implements ObjectEncoder {
    public static final ClientInfoEncoder INSTANCE = new ClientInfoEncoder();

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
        // A wrong argument type fails here with ClassCastException before reaching the throw
        // below.
        ClientInfo clientInfo = (ClientInfo) o;
        EncoderContext encoderContext = (EncoderContext) o1;
        // always fails with a NullPointerException
        throw null;
    }
}
