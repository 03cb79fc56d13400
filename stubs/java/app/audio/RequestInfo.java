// Stand-in for an ads SDK request description.
package app.audio;

public final class RequestInfo {
}
