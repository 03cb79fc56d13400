// Stand-in for an ads SDK playback event time.
package app.audio;

public final class EventInfo {
}
