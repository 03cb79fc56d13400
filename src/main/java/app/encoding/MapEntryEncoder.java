package app.encoding;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;

import java.io.IOException;
import java.util.Map;

public final class MapEntryEncoder implements ObjectEncoder {
    public static final MapEntryEncoder INSTANCE = new MapEntryEncoder();

    /**
     * Writes the key first and then the value, under the shared KEY and VALUE descriptors from
     * ProtoEncoder.
     */
    @Override
    public final void encode(Object o, Object o1) throws IOException {
        Map.Entry entry = (Map.Entry) o;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) o1;
        encoderContext.add(ProtoEncoder.KEY_DESCRIPTOR, entry.getKey());
        encoderContext.add(ProtoEncoder.VALUE_DESCRIPTOR, entry.getValue());
    }
}
