/*
 * Runs one shared HTTP server, and on request an HTTPS twin, inside the test JVM; both send every
 * request through dispatch, which looks up a handler by exact path in a static map. A test calls
 * reset or resetWithTls first, which empties the map but keeps the servers for the rest of the
 * JVM. It then registers answers with serve and calls idleUntil to pump the Robolectric main
 * looper while the app's requests complete. reply writes a whole response and closes the exchange.
 */
package testsupport;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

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
    /**
     * Created by the first reset and never stopped, so every later test in the JVM reuses it.
     */
    private static HttpServer server;
    private static HttpsServer tlsServer;
    /**
     * Read by server threads while the test thread writes, hence the concurrent map.
     */
    private static final Map<String, HttpHandler> handlers = new ConcurrentHashMap<>();
    /**
     * Both servers share this one dispatcher, so HTTP and HTTPS give identical answers and any
     * path with no handler gets a 404.
     */
    private static final HttpHandler dispatch = exchange -> {
        // getPath leaves out the query string, so a request for "/feed?page=2" is answered by the
        // handler for "/feed".
        HttpHandler handler = handlers.get(exchange.getRequestURI().getPath());
        if (handler == null) {
            reply(exchange, 404, "text/plain", "not found".getBytes());
        } else {
            handler.handle(exchange);
        }
    };

    private LocalSites() {
    }

    /** Starts the server once, and forgets the answers of earlier tests. */
    public static synchronized void reset() throws IOException {
        // Cleared before the server check, so answers from an earlier test never leak into the
        // next even though the server survives.
        handlers.clear();
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("localhost"), 80), 16);
            // A cached pool runs each exchange on its own thread, so a slow handler does not hold
            // up other requests or the test thread.
            server.setExecutor(Executors.newCachedThreadPool());
            server.createContext("/", dispatch);
            server.start();
        }
    }

    /**
     * Like reset, and serves the same answers over HTTPS on port 443 too, with a certificate made
     * for this run that names every host of the hosts file; the JVM's HTTPS connections trust it.
     */
    public static synchronized void resetWithTls() throws Exception {
        reset();
        // The certificate and the HTTPS server are made only once per JVM; later calls just clear
        // the answers through reset.
        if (tlsServer == null) {
            File store = File.createTempFile("localsites", ".p12");
            // createTempFile only reserves a unique name; the empty file is removed so keytool
            // creates a fresh keystore there instead of finding a file it cannot load.
            store.delete();
            store.deleteOnExit();
            StringBuilder names = new StringBuilder("dns:localhost");
            // jdk.net.hosts.file must be set, since Paths.get(null) throws NullPointerException.
            for (String line : Files.readAllLines(Paths.get(System.getProperty("jdk.net.hosts.file")))) {
                String[] fields = line.trim().split("\\s+");
                // fields[0] is the address and is skipped; a line starting with "#" adds nothing,
                // and a blank line splits to [""], whose length of 1 also adds nothing.
                for (int i = 1; i < fields.length && !fields[0].startsWith("#"); i++) {
                    names.append(",dns:").append(fields[i]);
                }
            }
            // An EC key pair valid for two days; keytool's output is discarded so it cannot fill a
            // pipe nobody reads and stall the process.
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool",
                    "-genkeypair", "-keystore", store.getPath(), "-storetype", "PKCS12",
                    "-storepass", "localsites", "-alias", "site", "-keyalg", "EC",
                    "-dname", "CN=localsites", "-validity", "2", "-ext", "san=" + names)
                    .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            // Blocks until keytool exits; a nonzero exit means no usable keystore was written.
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
            char[] password = "localsites".toCharArray();
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (FileInputStream in = new FileInputStream(store)) {
                keys.load(in, password);
            }
            // This trust store holds only the generated certificate, so once it is installed below
            // the JVM's default HTTPS connections trust these local servers and no public
            // certificate authority.
            KeyStore trusted = KeyStore.getInstance("PKCS12");
            trusted.load(null, null);
            trusted.setCertificateEntry("site", keys.getCertificate("site"));
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, password);
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(trusted);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
            // The HTTPS server binds the same local address as the HTTP one, with a backlog of 16
            // pending connections.
            tlsServer = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("localhost"), 443), 16);
            tlsServer.setHttpsConfigurator(new HttpsConfigurator(tls));
            tlsServer.setExecutor(Executors.newCachedThreadPool());
            tlsServer.createContext("/", dispatch);
            tlsServer.start();
            // Affects HttpsURLConnection instances created after this call; hostname verification
            // still applies, which is why every host name is listed in the certificate.
            HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        }
    }

    /**
     * Replaces any earlier handler for the same path; the path must match the request path
     * exactly.
     */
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
        // The body length is sent as a fixed Content-Length; for an empty body sendResponseHeaders
        // takes 0 to mean chunked encoding, so the reply ends with an empty chunk.
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        // Closing the exchange after the stream lets the server finish the request and reuse the
        // connection.
        exchange.close();
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void idleUntil(java.util.function.BooleanSupplier condition) {
        // The deadline is wall-clock time, not looper time, because the answers come from real
        // server threads.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Runs main-looper tasks that are due now; the short sleep gives server and worker
            // threads time to post their results back before the condition is checked again.
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
