// Stand-in for an ads SDK event runnable posted to a handler.
package util;

import app.audio.EventPayload;
import app.audio.MultiTypeHandler;

public final class PostedEvent implements Runnable {
    public final MultiTypeHandler handler;
    public final EventPayload payload;

    public PostedEvent(MultiTypeHandler handler, EventPayload payload) {
        this.handler = handler;
        this.payload = payload;
    }

    /** The handler's callback is a marker with no members, so the event reaches no one. */
    @Override
    public void run() {
    }
}
