// Stand-in for ML Kit's lazy map of Firelog loggers: one logger per options key.
package app.encoding;

import java.util.HashMap;
import java.util.Map;

public class FirelogCache {
    public final Map<SelfieEventKey, SelfieSegmentationEvent> loggers = new HashMap<>();

    public synchronized SelfieSegmentationEvent get(SelfieEventKey key) {
        return loggers.computeIfAbsent(key, SelfieSegmentationEvent::new);
    }
}
