// Stand-in for the Mirerio ad server, which can't be had here: a small HTTP server on this
// machine. GET /ad?unit=U answers "TYPE KEY" as given to answer() for U, an empty body for an
// unknown unit; GET /click?unit=U counts a click.
package com.mirerio.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class AdServer {
    private final HttpServer server;
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final AtomicInteger clicks = new AtomicInteger();

    /** Starts the server on the host and port of url, the app's ad server setting. */
    public AdServer(String url) throws IOException {
        URI uri = URI.create(url);
        server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext("/ad", exchange -> reply(exchange, answers.getOrDefault(unit(exchange), "")));
        server.createContext("/click", exchange -> {
            clicks.incrementAndGet();
            reply(exchange, "");
        });
        server.start();
    }

    public void answer(String unit, int type, String key) {
        answers.put(unit, type + " " + key);
    }

    public int clicks() {
        return clicks.get();
    }

    public void stop() {
        server.stop(0);
    }

    private static String unit(HttpExchange exchange) {
        String query = exchange.getRequestURI().getQuery();
        return query != null && query.startsWith("unit=") ? query.substring(5) : "";
    }

    private static void reply(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
