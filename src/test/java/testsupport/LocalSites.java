package testsupport;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import org.robolectric.shadows.ShadowLooper;

/**
 * Serves the sites that the app talks to from this machine, on port 80 of the address that the
 * test hosts file (src/test/resources/hosts, named by surefire's argLine) gives "localhost" and
 * the sites' host names, so the code's own URLs are fetched unchanged. Answers are set per path.
 */
public final class LocalSites {
    private static HttpServer server;
    private static final Map<String, HttpHandler> handlers = new ConcurrentHashMap<>();

    private LocalSites() {
    }

    /** Starts the server once, and forgets the answers of earlier tests. */
    public static synchronized void reset() throws IOException {
        handlers.clear();
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("localhost"), 80), 16);
            server.setExecutor(Executors.newCachedThreadPool());
            server.createContext("/", exchange -> {
                HttpHandler handler = handlers.get(exchange.getRequestURI().getPath());
                if (handler == null) {
                    reply(exchange, 404, "text/plain", "not found".getBytes());
                } else {
                    handler.handle(exchange);
                }
            });
            server.start();
        }
    }

    public static void serve(String path, HttpHandler handler) {
        handlers.put(path, handler);
    }

    public static void serve(String path, String contentType, String body) {
        serve(path, contentType, body.getBytes(StandardCharsets.UTF_8));
    }

    public static void serve(String path, String contentType, byte[] body) {
        serve(path, exchange -> reply(exchange, 200, contentType, body));
    }

    public static void reply(HttpExchange exchange, int status, String contentType, byte[] body)
            throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        exchange.close();
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void idleUntil(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
