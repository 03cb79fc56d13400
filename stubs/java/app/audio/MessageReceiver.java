// Stand-in for an ads SDK message receiver.
package app.audio;

public interface MessageReceiver {
    void register(String name, MessageHandler handler);
}
