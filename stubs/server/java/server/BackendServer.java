/*
 * Routes each request on its URL-decoded path alone, never checking the method or query, and
 * buffers the whole reply in memory so the exact length goes out before the body. Only the
 * new-release and top-popular paths read the request body, parsing it as form fields and dropping
 * any icon whose name matches the sender's packagename. Any unknown path, and any missing file
 * under files/ or privacy.html, gets 404 with no body.
 */
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the app's backend: a loopback HTTP server answering the app's requests with JSON built on each
 * request from the files of a data folder (suits/, backgrounds/, newrelease/, toppopular/, stickers/,
 * privacy.html), and serving those files under files/.
 */
public class BackendServer {
    public final HttpServer http;
    public final File data;

    public BackendServer(HttpServer http, File data) {
        this.http = http;
        this.data = data;
    }

    /** Starts a server on the loopback address; port 0 takes any free port. */
    public static BackendServer start(int port, File data) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        BackendServer server = new BackendServer(http, data);
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    /** The base URL, with a trailing slash, e.g. http://127.0.0.1:8080/. */
    public String baseUrl() {
        InetSocketAddress address = http.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public void handle(HttpExchange exchange) throws IOException {
        String path = URLDecoder.decode(exchange.getRequestURI().getRawPath(), StandardCharsets.UTF_8);
        String type = "application/json";
        byte[] body = null;
        if (path.equals("/suit.php") || path.equals("/Suits/suit.php")) {
            List<Object> suits = new ArrayList<>();
            for (File category : list(new File(data, "suits"))) {
                List<Object> links = new ArrayList<>();
                for (File suit : list(category)) {
                    if (!suit.getName().equals("icon.png")) links.add(Map.of("link", url(suit)));
                }
                suits.add(Map.of("category", category.getName(), "suiticon", url(new File(category, "icon.png")), "suitlist", links));
            }
            body = json("suit", suits);
        } else if (path.equals("/background.php")) {
            List<Object> backgrounds = new ArrayList<>();
            for (File background : list(new File(data, "backgrounds"))) backgrounds.add(Map.of("bgUrl", url(background)));
            body = json("suitbackground", backgrounds);
        } else if (path.equals("/newrelease.php") || path.equals("/toppopular.php")) {
            String own = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).get("packagename");
            List<Object> apps = new ArrayList<>();
            for (File app : list(new File(data, path.substring(1, path.length() - 4)))) {
                for (File icon : list(app)) {
                    String pkg = icon.getName().replaceFirst("\\.png$", "");
                    if (!pkg.equals(own)) apps.add(Map.of("AppName", app.getName(), "PkgName", pkg, "AppIcon", url(icon)));
                }
            }
            body = json("data", apps);
        } else if (path.equals("/stickers.zip")) {
            type = "application/zip";
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                for (File group : list(new File(data, "stickers"))) {
                    zip.putNextEntry(new ZipEntry(group.getName() + "/"));
                    for (File sticker : list(group)) {
                        zip.putNextEntry(new ZipEntry(group.getName() + "/" + sticker.getName()));
                        zip.write(Files.readAllBytes(sticker.toPath()));
                    }
                }
            }
            body = bytes.toByteArray();
        } else if (path.equals("/privacy.html") || path.startsWith("/files/")) {
            File file = new File(data, path.startsWith("/files/") ? path.substring(7) : path.substring(1));
            if (file.isFile()) {
                body = Files.readAllBytes(file.toPath());
                String name = file.getName();
                type = name.endsWith(".html") ? "text/html" : name.endsWith(".png") ? "image/png" : "image/jpeg";
            }
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    /** The folder's entries sorted by name; none for a missing folder. */
    public static List<File> list(File dir) {
        File[] files = dir.listFiles();
        if (files == null) return List.of();
        Arrays.sort(files);
        return Arrays.asList(files);
    }

    public String url(File file) {
        return baseUrl() + "files/" + data.toPath().relativize(file.toPath()).toString().replace(File.separatorChar, '/');
    }

    public static byte[] json(String key, List<Object> items) {
        return new Gson().toJson(Map.of(key, items)).getBytes(StandardCharsets.UTF_8);
    }

    public static Map<String, String> form(String body) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return fields;
    }
}
