/*
 * Holds an event source and a listener list that SocketClient.fireEvent reads to notify listeners.
 */
package net;

import java.io.Serializable;

public class EventSupport implements Serializable {

    public final Object source;

	public final org.apache.commons.net.util.ListenerList listeners = new org.apache.commons.net.util.ListenerList();

	public EventSupport(Object source) {
		this.source = source;
	}
}
