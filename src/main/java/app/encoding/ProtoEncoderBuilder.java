/*
 * Holds per-class object and value encoder maps plus a fallback, the same three things a
 * ProtoEncoder is constructed with. Each registration replaces any earlier encoder of either kind
 * for that class, so the later call wins and a class never sits in both maps.
 */
package app.encoding;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.config.EncoderConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Collects object encoders by type; registering one drops any value encoder for that type.
 */
public final class ProtoEncoderBuilder implements EncoderConfig<ProtoEncoderBuilder> {
    public static final int DEFAULT_FLAGS;
    public final Map<Class<?>, ObjectEncoder<?>> objectEncoders = new HashMap<>();
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders = new HashMap<>();
    /**
     * DefaultObjectEncoder throws for every value, so classes with no registration fail when
     * encoded.
     */
    public final ObjectEncoder<Object> fallbackEncoder = DefaultObjectEncoder.INSTANCE;

    static {
        DEFAULT_FLAGS = 0;
    }

    @Override
    public final ProtoEncoderBuilder registerEncoder(Class clazz,
                          ObjectEncoder objectEncoder) {
        objectEncoders.put(clazz, objectEncoder);
        valueEncoders.remove(clazz);
        return this;
    }

    @Override
    public final ProtoEncoderBuilder registerEncoder(Class clazz, ValueEncoder valueEncoder) {
        valueEncoders.put(clazz, valueEncoder);
        objectEncoders.remove(clazz);
        return this;
    }

}
