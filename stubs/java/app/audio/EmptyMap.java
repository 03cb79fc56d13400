// Stand-in for the ads SDK shared empty map.
package app.audio;

import java.util.Collections;
import java.util.Map;

public final class EmptyMap {
    public static final Map<Object, Object> INSTANCE = Collections.emptyMap();
}
