// Stand-in for an ads SDK pending result.
package app.audio;

public interface PendingResult {
}
