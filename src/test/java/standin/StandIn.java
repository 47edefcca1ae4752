package standin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/**
 * Test helper: starts the stand-in backend (stubs/standin/BackendServer) once, in its own process,
 * sets its flags, reads what it recorded, and idles the main looper until a reply has arrived.
 */
public final class StandIn {

    private static Process process;

    private StandIn() {
    }

    public static synchronized void start() throws Exception {
        if (process != null || reachable()) return;
        File target = new File("target");
        String classPath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
        process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-Djava.awt.headless=true", "-cp", classPath, "standin.BackendServer", "443", "80",
                new File(target, "standin.p12").getAbsolutePath(), "standin").inheritIO().start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        for (int i = 0; i < 100 && !reachable(); i++) {
            Thread.sleep(100);
        }
    }

    private static boolean reachable() {
        try {
            call("GET", "/__test/state", null);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Sets flags on the stand-in, as "key=value&amp;...". */
    public static void set(String form) throws Exception {
        call("POST", "/__test/set", form);
    }

    /** What the stand-in has recorded: flags, players, orders, roles, events and requests. */
    public static JsonObject state() throws Exception {
        return new Gson().fromJson(call("GET", "/__test/state", null), JsonObject.class);
    }

    private static String call(String method, String path, String body) throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL("https://pay.payhost.example" + path).openConnection();
        con.setRequestMethod(method);
        con.setConnectTimeout(2000);
        if (body != null) {
            con.setDoOutput(true);
            try (OutputStream out = con.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = con.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("condition not reached in time");
    }
}
