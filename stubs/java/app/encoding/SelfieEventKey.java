// Stand-in for ML Kit's Firelog logger options (library name, firelog on, event type).
package app.encoding;

import java.util.Objects;

public class SelfieEventKey {
    public final String name;
    public final boolean enableFirelog;
    public final int firelogEventType;

    public SelfieEventKey(String name, boolean enableFirelog, int firelogEventType) {
        this.name = name;
        this.enableFirelog = enableFirelog;
        this.firelogEventType = firelogEventType;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SelfieEventKey)) {
            return false;
        }
        SelfieEventKey other = (SelfieEventKey) o;
        return name.equals(other.name) && enableFirelog == other.enableFirelog && firelogEventType == other.firelogEventType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, enableFirelog, firelogEventType);
    }
}
