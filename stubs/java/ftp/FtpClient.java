// Stand-in for Apache Commons Net's FTP client (reply reading); its FTP class hides these fields.
package ftp;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.EOFException;
import java.io.IOException;

import net.EventSupport;
import net.SocketClient;

public class FtpClient extends SocketClient {
    public String encoding = "ISO-8859-1";
    public BufferedReader lineReader;
    public BufferedWriter writer;
    public int replyCode;
    public EventSupport eventSupport = new EventSupport(this);

    /** Reads one reply (a "nnn-" line opens a multi-line reply closed by "nnn ") and fires it. */
    public void readReply() throws IOException {
        String line = readLine();
        // A short or non-numeric code throws an unchecked exception here, where Commons Net throws
        // MalformedServerReplyException.
        replyCode = Integer.parseInt(line.substring(0, 3));
        StringBuilder reply = new StringBuilder(line).append("\r\n");
        if (line.length() > 3 && line.charAt(3) == '-') {
            String end = line.substring(0, 3) + " ";
            do {
                line = readLine();
                reply.append(line).append("\r\n");
            } while (!line.startsWith(end));
        }
        // A 421 reply throws nothing here, unlike Commons Net, which throws
        // FTPConnectionClosedException.
        fireEvent(replyCode, reply.toString());
    }

    private String readLine() throws IOException {
        String line = lineReader.readLine();
        if (line == null) {
            throw new EOFException("Connection closed without indication.");
        }
        return line;
    }

    public void afterConnect() {
    }
}
