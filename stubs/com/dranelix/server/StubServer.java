// Stand-in for the app's backend server (not available): answers the config query and serves placeholder images.
package com.dranelix.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Plain JDK HTTP server on the loopback address. {@code /api/queryConfigByKey?key=..} (GET query or POST form)
 * answers the entry for key from {@link #config}; {@code GET /img/<file>} serves dir/img/<file> as image/png.
 */
public final class StubServer {

    /** key -> entry JSON text, loaded from dir/config.json by start; tests may put their own entries. */
    public static final Map<String, String> config = new ConcurrentHashMap<>();

    /** The answer for a key that has no entry. */
    public static final String NOT_FOUND = "{\"code\":404,\"closeAd\":0,\"vacation\":0,\"obj\":null}";

    private StubServer() {
    }

    /** Loads dir/config.json (entries already in config are kept), starts serving and returns the server. */
    public static HttpServer start(int port, File dir) throws IOException {
        File json = new File(dir, "config.json");
        if (json.isFile()) {
            try (Reader reader = Files.newBufferedReader(json.toPath(), StandardCharsets.UTF_8)) {
                JsonObject all = JsonParser.parseReader(reader).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : all.entrySet()) {
                    config.putIfAbsent(e.getKey(), e.getValue().toString());
                }
            }
        }
        File imgDir = new File(dir, "img");
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/queryConfigByKey", StubServer::queryConfig);
        server.createContext("/img/", ex -> image(ex, imgDir));
        server.createContext("/", ex -> send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8)));
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8321;
        File dir = new File("stubs/server");
        start(port, dir);
        System.out.println("StubServer listening on http://localhost:" + port + "/ serving " + dir.getAbsolutePath());
    }

    private static void queryConfig(HttpExchange ex) throws IOException {
        String form;
        if ("POST".equals(ex.getRequestMethod())) {
            form = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        } else if ("GET".equals(ex.getRequestMethod())) {
            form = ex.getRequestURI().getRawQuery();
        } else {
            send(ex, 405, "text/plain", new byte[0]);
            return;
        }
        String key = parseForm(form).get("key");
        String entry = key == null ? null : config.get(key);
        byte[] body = (entry != null ? entry : NOT_FOUND).getBytes(StandardCharsets.UTF_8);
        send(ex, 200, "application/json; charset=utf-8", body);
    }

    private static void image(HttpExchange ex, File imgDir) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/img/".length());
        File file = new File(imgDir, name);
        if (!"GET".equals(ex.getRequestMethod()) || name.isEmpty() || name.contains("/") || name.contains("..")
                || !file.isFile()) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, "image/png", Files.readAllBytes(file.toPath()));
    }

    private static Map<String, String> parseForm(String form) {
        Map<String, String> params = new HashMap<>();
        if (form == null || form.isEmpty()) return params;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return params;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
