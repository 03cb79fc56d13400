// Stand-in for an ads SDK event posted to a handler.
package app.audio;

public final class EventPayload {
}
