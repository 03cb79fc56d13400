// Stand-in for an ads SDK event log.
package app.audio;

public final class EventLog {
}
