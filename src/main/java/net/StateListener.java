/*
 * Receives StateEvent callbacks; SocketClient.fireEvent delivers replies through onReply.
 */
package net;

import java.util.EventListener;

public interface StateListener extends EventListener {

	void onStart(StateEvent event);

	// 远程主机操作反馈代码
	void onReply(StateEvent event);
}
