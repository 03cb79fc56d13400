/*
 * Opens a TCP socket and hands its streams to an FTP client, which then reads the server's
 * greeting, and notifies registered listeners of replies. The object must really be an FtpClient:
 * connect and fireEvent both cast this to that type and throw ClassCastException otherwise.
 * connect must run before getRemoteAddress, because socket starts as null and only connect assigns
 * it.
 */
package net;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.nio.charset.Charset;
import java.util.EventListener;

import javax.net.ServerSocketFactory;
import javax.net.SocketFactory;

import ftp.FtpClient;
import org.apache.commons.net.ftp.FTPReply;
import org.apache.commons.net.io.CRLFLineReader;

public abstract class SocketClient {

	public final static SocketFactory DEFAULT_SOCKET_FACTORY = SocketFactory.getDefault();
	public final static ServerSocketFactory DEFAULT_SERVER_SOCKET_FACTORY = ServerSocketFactory.getDefault();

	{
		Charset.defaultCharset();
	}
	public Socket socket = null;
	public InputStream input = null;
	public OutputStream output = null;
	public SocketFactory socketFactory = DEFAULT_SOCKET_FACTORY;

	public ServerSocketFactory serverSocketFactory = DEFAULT_SERVER_SOCKET_FACTORY;

    /**
     * Resolves the host and connects with no connect timeout, so this can block indefinitely. It
     * then builds CRLF line reading and buffered writing in the client's encoding before reading
     * replies.
     */
    public void connect(String host, int port) throws SocketException, IOException {
        InetAddress inetAddress = InetAddress.getByName(host);
        socket = socketFactory.createSocket();
        socket.connect(new InetSocketAddress(inetAddress, port), 0);

        final FtpClient ftpClient = FtpClient.class.cast(this);
        {
            // A read timeout of zero means reads on this socket wait for the server with no limit.
            socket.setSoTimeout(0);
            ftpClient.input = socket.getInputStream();
            ftpClient.output = socket.getOutputStream();
            ftpClient.lineReader = new CRLFLineReader(new InputStreamReader(input, ftpClient.encoding));
            ftpClient.writer = new BufferedWriter(new OutputStreamWriter(output, ftpClient.encoding));

            ftpClient.readReply();
            // a preliminary reply is followed by another one
            if (FTPReply.isPositivePreliminary(ftpClient.replyCode))
                ftpClient.readReply();
            ftpClient.afterConnect();
        }
    }

	public InetAddress getRemoteAddress() {
		return socket.getInetAddress();
	}

	/**
	 * This must be an FtpClient and every listener a StateListener, or a cast throws.
	 * Listeners run in list order on the caller's thread, and an exception from one skips the
	 * rest.
	 */
	public void fireEvent(int code, String message){
        final FtpClient ftpClient = FtpClient.class.cast(this);
		// The event object is built only when at least one listener is registered.
		if (ftpClient.eventSupport.listeners.getListenerCount() > 0) {
            final StateEvent event = new StateEvent(ftpClient.eventSupport.source, code, message);
            for (EventListener listener : ftpClient.eventSupport.listeners) {
                StateListener.class.cast(listener).onReply(event);
            }
		}
	}
}
