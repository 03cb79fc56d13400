package app.encoding;

import java.util.HashMap;
import java.util.Map;

/**
 * Collects object encoders by type; registering one drops any value encoder for that type.
 */
public final class ProtoEncoderBuilder implements f7.b_2 {
    /**
     * Always 0.
     */
    public static final int DEFAULT_FLAGS;
    public final Map<Class<?>, e7.e_2<?>> objectEncoders = new HashMap<>();
    public final Map<Class<?>, e7.g_2<?>> valueEncoders = new HashMap<>();
    public final e7.e_2<Object> fallbackEncoder = DefaultObjectEncoder.INSTANCE;

    static {
        DEFAULT_FLAGS = 0;
    }

    /**
     * Registering the same class again replaces its encoder. Returns this for chaining.
     */
    @Override
    public final f7.b_2 a(Class clazz,
                          e7.e_2 objectEncoder) {
        objectEncoders.put(clazz, objectEncoder);
        valueEncoders.remove(clazz);
        return this;
    }

}
