// Stand-in for an ads SDK track event value.
package app.audio;

public final class TrackEventData {
    public int value;
}
