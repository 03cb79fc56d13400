// Stand-in for an ads SDK event log.
package app.audio;

import java.util.ArrayList;
import java.util.List;

public final class EventLog {
    public final List<String> entries = new ArrayList<>();
}
