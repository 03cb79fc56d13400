// Stand-in for an ads SDK message payload.
package app.audio;

public final class Payload {
}
