// Stand-in for an ads SDK message handler.
package app.audio;

public interface MessageHandler {
}
