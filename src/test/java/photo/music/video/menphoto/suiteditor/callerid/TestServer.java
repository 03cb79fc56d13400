/*
 * Holds one BackendServer for all tests in the JVM. The first start() picks a free port, serves
 * stubs/server/data and sets app.server, and later calls only return the same base URL;
 * synchronized keeps concurrent first calls from starting two servers.
 */
package photo.music.video.menphoto.suiteditor.callerid;

import java.io.File;
import java.io.IOException;

import server.BackendServer;

/** Starts the backend stand-in once per JVM on loopback and points native-lib at it (property app.server). */
public final class TestServer {
    private static BackendServer server;

    public static synchronized String start() throws IOException {
        if (server == null) {
            server = BackendServer.start(0, new File("stubs/server/data"));
            System.setProperty("app.server", server.baseUrl());
        }
        return server.baseUrl();
    }
}
