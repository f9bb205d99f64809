/*
 * Stand-in for the ad server that the ad SDK core asks (not reachable here): a local HTTP server.
 * POST /ad records the request's form parameters and answers with the native response file the
 * run passes (or the body given to answer()), with "{server}" replaced by this server's base URL;
 * GET /files/NAME serves the files beside the response file (the ad's images); GET /track/...
 * records the tracker URL it was sent. Point the core at it with the setting
 * IAConfigManager.AD_REQUEST_URL_SETTING = getAdRequestUrl().
 */
package stubs.adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LocalAdServer implements AutoCloseable {
    private final Path responseFile;
    private final HttpServer server;
    private final List<Map<String, String>> adRequests = new ArrayList<>();
    private final List<String> trackedUrls = new ArrayList<>();
    private String answer;

    public LocalAdServer(Path responseFile) throws IOException {
        this.responseFile = responseFile;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/ad", this::handleAd);
        server.createContext("/files/", this::handleFile);
        server.createContext("/track/", this::handleTrack);
        server.start();
    }

    public String getBaseUrl() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public String getAdRequestUrl() {
        return getBaseUrl() + "/ad";
    }

    /** Answers ad requests with this body instead of the response file. */
    public synchronized void answer(String body) {
        this.answer = body;
    }

    public synchronized List<Map<String, String>> getAdRequests() {
        return new ArrayList<>(adRequests);
    }

    public synchronized List<String> getTrackedUrls() {
        return new ArrayList<>(trackedUrls);
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handleAd(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        String form = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String body;
        synchronized (this) {
            adRequests.add(params);
            body = answer != null ? answer : new String(Files.readAllBytes(responseFile), StandardCharsets.UTF_8);
        }
        reply(exchange, 200, "application/json", body.replace("{server}", getBaseUrl()).getBytes(StandardCharsets.UTF_8));
    }

    private void handleFile(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        Path file = responseFile.resolveSibling(name).normalize();
        if (name.contains("/") || !Files.isRegularFile(file)) {
            reply(exchange, 404, "text/plain", new byte[0]);
        } else {
            reply(exchange, 200, name.endsWith(".png") ? "image/png" : "application/octet-stream", Files.readAllBytes(file));
        }
    }

    private void handleTrack(HttpExchange exchange) throws IOException {
        synchronized (this) {
            trackedUrls.add(getBaseUrl() + exchange.getRequestURI());
        }
        reply(exchange, 200, "text/plain", new byte[0]);
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }
}
