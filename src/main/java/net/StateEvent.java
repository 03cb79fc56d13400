package net;

import java.util.EventObject;

public class StateEvent extends EventObject {

	// Only the source is kept; the message arguments are not stored.
	public StateEvent(Object source, String msg, String data) {
        super(source);
    }

    /**
     * Like the other constructor, result code and message are not stored.
     */
    public StateEvent(Object source, int resultCode, String msg) {
        super(source);
    }

}
