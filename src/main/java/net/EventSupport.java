package net;

import java.io.Serializable;

/**
 * Holds the event source, fixed at construction, and its listener list.
 */
public class EventSupport implements Serializable {

    public final Object source;

	public final util.EventListenerList listeners = new util.EventListenerList();

	public EventSupport(Object that) {
		this.source = that;
	}
}
