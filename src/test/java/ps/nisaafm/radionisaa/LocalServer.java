/*
 * Runs a JDK HttpServer on a free loopback port around each test as a JUnit rule. It points the
 * app at that server through the system properties nisaa.base.url and nisaa.radio.url and clears
 * them afterwards. Tests set status and feed before a request, and the server threads read them,
 * which is why they are volatile. waitFor lets a test block while the main looper delivers the
 * HTTP callbacks.
 */
package ps.nisaafm.radionisaa;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * Serves the feeds (/api/...) and a stream (/stream) on 127.0.0.1, with the app's address
 * settings pointed at them for each test.
 */
final class LocalServer extends ExternalResource {

    volatile int status = 200;
    volatile String feed = "[]";
    final AtomicInteger streamRequests = new AtomicInteger();

    private final ExecutorService executor = Executors.newCachedThreadPool();
    private HttpServer server;

    @Override
    protected void before() throws IOException {
        // Port 0 lets the system pick a free port, which is read back below; a backlog of 0 uses
        // the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A cached pool, so a long /stream response does not hold up feed requests.
        server.setExecutor(executor);
        server.createContext("/api/", this::serveFeed);
        server.createContext("/stream", this::serveStream);
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("nisaa.base.url", url);
        System.setProperty("nisaa.radio.url", url + "/stream");
    }

    @Override
    protected void after() {
        server.stop(0);
        executor.shutdownNow();
        System.clearProperty("nisaa.base.url");
        System.clearProperty("nisaa.radio.url");
    }

    private void serveFeed(HttpExchange exchange) throws IOException {
        byte[] bytes = feed.getBytes(StandardCharsets.UTF_8);
        // A length of 0 would mean chunked output to this API, so an empty feed is sent as -1,
        // meaning no body.
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A kilobyte every 50 ms for at most 10 s, until the client goes. */
    private void serveStream(HttpExchange exchange) throws IOException {
        streamRequests.incrementAndGet();
        // A length of 0 selects chunked output with no set end.
        exchange.sendResponseHeaders(200, 0);
        try (OutputStream out = exchange.getResponseBody()) {
            // 200 writes of 1024 bytes, 50 ms apart, come to about 10 s and 200 KB.
            for (int i = 0; i < 200; i++) {
                out.write(new byte[1024]);
                out.flush();
                Thread.sleep(50);
            }
        } catch (IOException | InterruptedException e) {
            // The client went.
        }
    }

    /** Runs the main looper until the condition holds, for at most 10 s. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // The HTTP callbacks are posted to the main looper, which Robolectric runs only when
            // it is idled, so without this call the condition could never change.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
