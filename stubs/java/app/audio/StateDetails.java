// Stand-in for an ads SDK player state detail value.
package app.audio;

public final class StateDetails {
}
