/*
 * Writes a Map.Entry as two fields through one shared INSTANCE, the key under
 * ProtoEncoder.KEY_DESCRIPTOR and then the value under VALUE_DESCRIPTOR; unlike the other
 * encoders, it has no static tag setup.
 */
package app.encoding;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;

import java.io.IOException;
import java.util.Map;

public final class MapEntryEncoder implements ObjectEncoder {
    public static final MapEntryEncoder INSTANCE = new MapEntryEncoder();

    @Override
    public final void encode(Object value, Object target) throws IOException {
        Map.Entry entry = (Map.Entry) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) target;
        encoderContext.add(ProtoEncoder.KEY_DESCRIPTOR, entry.getKey());
        encoderContext.add(ProtoEncoder.VALUE_DESCRIPTOR, entry.getValue());
    }
}
