// Stand-in for Volley's RequestEventListener (bundled in the ads SDK).
package app.audio;

public interface RequestEventListener {
    /**
     * Takes no arguments; Volley's gets the request and an event code.
     */
    void onRequestEvent();
}
