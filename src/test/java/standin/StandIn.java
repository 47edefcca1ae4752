package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.Permission;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * Test helper: starts the stand-in backend (stubs/standin/BackendServer) once, in its own process,
 * sets its flags, reads what it recorded, and idles the main looper until a reply has arrived;
 * also finds views and checks that an action ends the process.
 */
public final class StandIn {

    private static Process process;

    private StandIn() {
    }

    public static synchronized void start() throws Exception {
        // A backend that is already running, from an earlier test class or another run, is reused,
        // since a second one would compete for the same ports.
        if (process != null || reachable()) return;
        File target = new File("target");
        // Surefire's test class path is preferred so that the child process can load the test
        // classes; outside Surefire this JVM's class path is used.
        String classPath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
        process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-Djava.awt.headless=true", "-cp", classPath, "standin.BackendServer", "443", "80",
                new File(target, "standin.p12").getAbsolutePath(), "standin").inheritIO().start();
        // The child is destroyed when this JVM exits, so its ports are freed.
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        // This tries up to 100 times, 100 ms apart, which is about ten seconds; start returns even
        // if the backend never answers, and later calls then fail.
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
    public static JsonObject state() {
        try {
            return new Gson().fromJson(call("GET", "/__test/state", null), JsonObject.class);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String call(String method, String path, String body) throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL("https://pay.payhost.example" + path).openConnection();
        con.setRequestMethod(method);
        // A 2 s connect timeout keeps reachable() quick while the backend is still starting.
        con.setConnectTimeout(2000);
        if (body != null) {
            con.setDoOutput(true);
            try (OutputStream out = con.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // getInputStream throws on an error status, so an error reply surfaces as an exception and
        // reachable() answers false.
        try (InputStream in = con.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds with a 50 ms sleep each is about ten seconds, plus the time spent idling.
        for (int i = 0; i < 200; i++) {
            // The looper is idled before each check, so replies that were posted to it are
            // delivered before the condition is read.
            idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("condition not reached in time");
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        // Work posted to the main looper runs only when it is idled here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view, depth first from the root, that passes the test; null if none does. */
    public static View first(View root, Predicate<View> test) {
        // The root is tested before its children, so a matching ViewGroup wins over its
        // descendants.
        if (test.test(root)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = first(((ViewGroup) root).getChildAt(i), test);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Runs the action, which must end the process with status 0: a SecurityManager turns the exit into an exception. */
    public static void assertExits(Runnable action) {
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Every other permission is allowed, so that installing this manager blocks only the
            // exit.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // An exit with any status other than 0 fails on the message.
            SecurityException exit = assertThrows("no exit", SecurityException.class, action::run);
            assertEquals("exit 0", exit.getMessage());
        } finally {
            // The earlier manager is restored even when an assertion failed.
            System.setSecurityManager(before);
        }
    }
}
