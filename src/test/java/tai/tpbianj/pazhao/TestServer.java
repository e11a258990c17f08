/*
 * Keeps one ConfigServer serving a temporary JSON file that tests rewrite, and puts its base URL
 * in the api.baseUrl system property. The first server is created with port 0 and the port it
 * reports is kept, so a start after stop comes back on the same port and URL.
 */
package tai.tpbianj.pazhao;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.ConfigServer;

/** The config server stand-in on one port, answering from a file the tests write. */
public final class TestServer {
    private static ConfigServer server;
    private static File config;
    private static int port;

    /** (Re)starts it and points the app at it: call in @BeforeClass, before the app starts. */
    public static void start() throws IOException {
        // The file is created once and kept across restarts, so an answer written before stop is
        // still served after start.
        if (config == null) {
            config = File.createTempFile("config", ".json");
            config.deleteOnExit();
        }
        if (server == null) {
            server = new ConfigServer(config, port);
            port = URI.create(server.baseUrl()).getPort();
        }
        System.setProperty("api.baseUrl", server.baseUrl());
    }

    public static void stop() {
        server.stop();
        // Clearing the reference makes the next start build a new server.
        server = null;
    }

    /** The config file, with ' for ". */
    public static void answer(String json) throws IOException {
        // Overwrites the whole file; each answer replaces the previous one.
        Files.writeString(config.toPath(), json.replace('\'', '"'));
    }

    /** Runs the main looper until the condition holds: answers come from other threads. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 100 rounds, each sleeping 20 ms and advancing the looper clock 100 ms so delayed
        // tasks also fire.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(condition.getAsBoolean());
    }
}
