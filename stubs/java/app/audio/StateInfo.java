// Stand-in for an ads SDK playback state description.
package app.audio;

public final class StateInfo {
}
