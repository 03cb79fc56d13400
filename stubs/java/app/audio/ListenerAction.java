// Stand-in for an ads SDK listener action (called with each listener).
package app.audio;

public interface ListenerAction {
    void accept(Object listener);
}
