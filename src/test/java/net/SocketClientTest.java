/*
 * Runs FtpClient.connect against a one-shot loopback server that writes a fixed greeting and then
 * closes, while a listener records every reply event. The tests check which reply code ends the
 * greeting read, how many reply events fire and what source they carry, and that a stream closed
 * in the middle of a reply ends in EOFException.
 */
package net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import ftp.FtpClient;

import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class SocketClientTest {
    /**
     * Filled by the listener that connect attaches to each client; JUnit makes a new test instance
     * per method, so the list starts empty in each test.
     */
    final List<StateEvent> events = new ArrayList<>();

    FtpClient connect(String greeting) throws Exception {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        // Port 0 picks any free port, and a backlog of 1 is enough for the single client.
        try (ServerSocket server = new ServerSocket(0, 1, loopback)) {
            Thread thread = new Thread(() -> {
                try (Socket socket = server.accept(); OutputStream out = socket.getOutputStream()) {
                    out.write(greeting.getBytes("ISO-8859-1"));
                } catch (IOException ignored) {
                }
            });
            thread.start();
            FtpClient client = new FtpClient();
            client.eventSupport.listeners.addListener(new StateListener() {
                @Override
                public void onStart(StateEvent event) {
                }

                @Override
                public void onReply(StateEvent event) {
                    events.add(event);
                }
            });
            try {
                client.connect(loopback.getHostAddress(), server.getLocalPort());
            } finally {
                // Joined in finally, capped at 10 s, so the writer thread is done even when
                // connect throws.
                thread.join(10000);
            }
            return client;
        }
    }

    @Test
    public void connectReadsMultiLineGreetingAndFiresReplies() throws Exception {
        FtpClient client = connect("120 wait\r\n220-Hello\r\n220 ready\r\n");
        assertEquals(220, client.replyCode);
        assertEquals(2, events.size());
        assertSame(client, events.get(1).getSource());
        assertEquals(InetAddress.getLoopbackAddress(), client.getRemoteAddress());
    }

    @Test
    public void greetingEndsAfterOneReplyOrFailsOnClosedStream() throws Exception {
        // A 230 reply ends the greeting at once, so the 150 line after it is never read and only
        // one event fires.
        assertEquals(230, connect("230 ok\r\n150 later\r\n").replyCode);
        assertEquals(1, events.size());
        try {
            // The server closes after the first line of a multi-line reply, so the read reaches
            // end of stream before the reply ends.
            connect("220-Hello\r\n");
            fail();
        } catch (EOFException expected) {
        }
    }
}
