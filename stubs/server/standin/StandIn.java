/*
 * Base of the server stand-ins (the app's own server, the YouTube Data API and Google's OAuth
 * endpoint cannot be had here): a JDK HttpServer on 127.0.0.1 that answers in JSON with Gson.
 */
package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves every request on a loopback port through one handler, and unlike Google's APIs, an error
 * body holds only {"error":{"code":status}}, with no message or errors list.
 */
public abstract class StandIn {
    private final HttpServer http;
    /** Requests still to succeed, by action, before one of them answers 503 (see gagalkan). */
    protected final Map<String, Integer> gangguan = new HashMap<>();

    protected StandIn() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /**
     * For tests of the app's error paths: after this many more requests to the action (the aksi
     * field, else the last part of the path) succeed, the next one answers 503.
     */
    public synchronized void gagalkan(String aksi, int setelah) {
        gangguan.put(aksi, setelah);
    }

    /** The JSON answer to a request with these query and form fields, or an Integer HTTP error status. */
    protected abstract Object answer(String path, Map<String, String> params);

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        Object answer;
        synchronized (this) {
            String path = exchange.getRequestURI().getPath();
            String aksi = params.getOrDefault("aksi", path.substring(path.lastIndexOf('/') + 1));
            Integer sisa = gangguan.remove(aksi);
            if (sisa != null && sisa > 0) {
                gangguan.put(aksi, sisa - 1);
            }
            answer = sisa != null && sisa == 0 ? 503 : answer(path, params);
        }
        int status = answer instanceof Integer ? (Integer) answer : 200;
        byte[] body = new Gson().toJson(status == 200 ? answer : Map.of("error", Map.of("code", status))).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parse(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }
}
