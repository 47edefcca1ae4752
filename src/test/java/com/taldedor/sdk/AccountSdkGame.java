package com.taldedor.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.taldedor.sdk.manager.InitManager;
import com.taldedor.sdk.manager.LoginManager;
import com.taldedor.sdk.manager.SDKEventDispatcher;
import com.taldedor.sdk.open.PYWPlatform;

import org.junit.After;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import standin.StandIn;

/**
 * What the account SDK's tests share: a game whose Activity starts the SDK, what the SDK's listener
 * heard, the backend's account state, and the SDK's screens.
 */
abstract class AccountSdkGame {

    /** The events the SDK's listener heard, oldest first. */
    final List<Integer> events = new ArrayList<>();
    /** The data of the latest event. */
    Bundle last;
    /**
     * The game's Activity; each start() makes a new one.
     */
    Activity activity;

    @BeforeClass
    public static void startBackend() throws Exception {
        // One backend for all the tests of a class.
        StandIn.start();
    }

    @After
    public void closeScreens() throws Exception {
        LoginManager.getInstance().gc();
    }

    /** The game's start: PYWPlatform.init on its Activity, its listener, then init's reply. */
    void start() throws Exception {
        // InitManager's instance is cleared so each start() inits anew, as a fresh run of the game
        // would.
        Field instance = InitManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        beforeInit();
        PYWPlatform.init(activity, "demo-game-key");
        // events is not cleared here, so events from an earlier start in the same test remain.
        SDKEventDispatcher.setListener((event, data) -> {
            events.add(event);
            last = data;
        });
        // The game id arrives with init's reply.
        StandIn.waitFor(() -> InitManager.getInstance().getGameId() != null);
    }

    /** What the game sets on its new Activity before it starts the SDK; nothing here. */
    void beforeInit() {
    }

    /** What the stand-in keeps of the account SDK's backend. */
    static JsonObject state() {
        return StandIn.state().getAsJsonObject("taldedor");
    }

    /** The SMS code the backend made for the phone, once there is one. */
    static String code(String phone) throws Exception {
        return code(phone, null);
    }

    /** The SMS code the backend made for the phone, once it is not the one given. */
    static String code(String phone, String old) throws Exception {
        // A one-cell array, since the lambda can only write through an effectively final local.
        String[] code = new String[1];
        StandIn.waitFor(() -> {
            JsonElement c = state().getAsJsonObject("codes").get(phone);
            code[0] = c == null ? null : c.getAsString();
            // A code equal to old is the previous one, so the wait goes on until a new one is
            // made.
            return code[0] != null && !code[0].equals(old);
        });
        return code[0];
    }

    /** How many dialogs of the type are showing, once the main looper has run what is due. */
    static int showing(Class<? extends Dialog> type) {
        // Runs the main looper first, so dialogs due to show are counted.
        StandIn.idle();
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) n++;
        }
        return n;
    }

    /** The newest showing dialog of the type, once there is one. */
    static <T extends Dialog> T shown(Class<T> type) throws Exception {
        StandIn.waitFor(() -> showing(type) > 0);
        T found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // The last match in the shown list wins.
            if (type.isInstance(d) && d.isShowing()) found = type.cast(d);
        }
        return found;
    }

    /** Waits for the latest toast to say the text. */
    static void toast(String text) throws Exception {
        StandIn.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The view with the id on a dialog or an Activity. */
    static View view(Object on, int id) {
        // Anything that is not a Dialog is cast to Activity.
        return on instanceof Dialog ? ((Dialog) on).findViewById(id) : ((Activity) on).findViewById(id);
    }

    static void type(Object on, int id, String text) {
        ((TextView) view(on, id)).setText(text);
    }

    static String text(Object on, int id) {
        return ((TextView) view(on, id)).getText().toString();
    }

    /** The value of the object's own field of that name, private or not. */
    static Object field(Object on, String name) {
        try {
            // Only fields declared on the object's own class are found, not inherited ones; a
            // missing name throws IllegalStateException.
            Field f = on.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(on);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
