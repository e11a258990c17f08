package tai.tpbianj.pazhao;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.ConfigServer;

/** The config server stand-in on a free port, answering from a file the tests write. */
public final class TestServer {
    private static ConfigServer server;
    private static File config;

    /** Starts it once and points the app at it: call in @BeforeClass, before the app starts. */
    public static void start() throws IOException {
        if (server == null) {
            config = File.createTempFile("config", ".json");
            config.deleteOnExit();
            server = new ConfigServer(config, 0);
        }
        System.setProperty("api.baseUrl", server.baseUrl());
    }

    /** The config file, with ' for ". */
    public static void answer(String json) throws IOException {
        Files.writeString(config.toPath(), json.replace('\'', '"'));
    }

    /** Runs the main looper until the condition holds: answers come from other threads. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Whether the dialog (a QMUI tip) shows this text. */
    public static boolean shows(Dialog dialog, String text) {
        return dialog.isShowing() && has(dialog.getWindow().getDecorView(), text);
    }

    private static boolean has(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (has(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
