// Stand-in for an ads SDK event log writer.
package app.audio;

public final class EventLogWriter {
    public final EventLog log;

    public EventLogWriter(EventLog log) {
        this.log = log;
    }
}
