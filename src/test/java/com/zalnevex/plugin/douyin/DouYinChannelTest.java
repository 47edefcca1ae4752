/*
 * Drives DouYinChannel through a whole host session under Robolectric: init, lifecycle, login,
 * pay, role reports, logout and exit, against a StandIn backend started once for the class. Each
 * step is checked either in the Results lists that collect what the plug-in hands back or in the
 * backend's recorded state. That state is polled with StandIn.waitFor, because replies arrive on
 * the main looper.
 */
package com.zalnevex.plugin.douyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.huawei.hms.support.account.AccountAuthManager;
import com.zalnevex.entity.UserParams;
import com.zalnevex.plugin.PYWPluginExecutor;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import standin.StandIn;

/** The channel plug-in driven as a plug-in host drives it (README example), against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class DouYinChannelTest {

    /** Records what the plug-in hands back to the host. */
    static class Results implements PYWPluginExecutor.executeCallback, PYWPluginExecutor.Callback {
        /**
         * Holds values in arrival order, and the tests index into it, so got.get(0) is init's
         * result and got.get(1) is login's.
         */
        final List<Object> got = new ArrayList<>();

        @Override
        public void onExecutionSuccess(Object result) {
            // A null success is stored as "success", so init's result can be compared with equals.
            got.add(result == null ? "success" : result);
        }

        @Override
        public void onExecutionFailure(int code, String message) {
            // Code and message are joined by a space, so a failed login shows up in the assertion
            // message.
            got.add(code + " " + message);
        }

        @Override
        public void onCallback(Object result) {
            // Only the arrival of a callback is kept, which is what the logout check looks for.
            got.add("callback");
        }
    }

    @BeforeClass
    public static void startBackend() throws Exception {
        // start returns at once if the backend is already started or reachable.
        StandIn.start();
    }

    @Test
    public void hostDrivesThePlugin() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DouYinChannel channel = new DouYinChannel();
        Results events = new Results();
        Results results = new Results();
        // events and results are separate so the logout callback from setCallback can be told
        // apart from per-call results.
        channel.setCallback(activity, events);

        channel.init(activity, new HashMap<String, Object>(), results);
        // init answers before returning, so index 0 is filled before login starts.
        assertEquals("success", results.got.get(0));
        channel.onStart(activity);
        channel.onResume(activity);

        channel.login(activity, new HashMap<String, Object>(), results);
        // Login finishes on the main looper, so the test idles it until a second result arrives.
        StandIn.waitFor(() -> results.got.size() == 2);
        assertTrue("login: " + results.got, results.got.get(1) instanceof UserParams);
        UserParams user = (UserParams) results.got.get(1);
        String openId = AccountAuthManager.getSignedInAccount().getOpenId();
        // The backend maps each openId to a user id, and the plug-in must hand back that id rather
        // than the openId.
        assertEquals(StandIn.state().getAsJsonObject("players").get(openId).getAsString(), user.getSdkUserID());

        HashMap<String, Object> order = new HashMap<>();
        order.put("orderID", "game-1");
        order.put("channel_order_info", "cp-order-1");
        order.put("productId", "gold60");
        order.put("productName", "60 gold");
        order.put("price", "6");
        channel.pay(activity, order, results);
        // pay hands nothing back to wait for, so the preorder stored under channel_order_info
        // "cp-order-1" proves it reached the backend.
        StandIn.waitFor(() -> preOrder("cp-order-1") != null);
        // A price of "6" must reach the backend as total_amount "6.0", and productName as
        // goods_name.
        assertEquals("6.0", preOrder("cp-order-1").get("total_amount").getAsString());
        assertEquals("60 gold", preOrder("cp-order-1").get("goods_name").getAsString());

        HashMap<String, Object> role = new HashMap<>();
        role.put("serverArea", "7");
        role.put("serverAreaName", "Seven");
        role.put("roleid", "r1");
        role.put("roleName", "Hero");
        role.put("roleLevel", "12");
        channel.getRoleMessage(activity, role, results);
        // The check matches the raw JSON text of the recorded roles.
        StandIn.waitFor(() -> StandIn.state().get("roles").toString().contains("\"role_id\":\"r1\""));
        // Even without roleLevel a second report must be sent, giving two entries for r1.
        role.remove("roleLevel");
        channel.getRoleMessage(activity, role, results);
        StandIn.waitFor(() -> roles("r1").size() == 2);

        channel.logout(activity, new HashMap<String, Object>(), results);
        // Logout is announced through the callback given to setCallback, not through results.
        assertTrue(events.got.contains("callback"));

        channel.onPause(activity);
        channel.onStop(activity);
        channel.onDestroy(activity);

        // gameExit must end the process with status 0, and assertExits turns that exit into an
        // exception so the test run goes on.
        StandIn.assertExits(() -> channel.gameExit(activity, new HashMap<String, Object>(), results));
    }

    private static JsonObject preOrder(String tradeNo) {
        // Returns null while no order exists under that trade number, which waitFor treats as not
        // yet done.
        return StandIn.state().getAsJsonObject("orders").getAsJsonObject(tradeNo);
    }

    @Test
    public void laterRoleDataIsReportedAsType3() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DouYinChannel channel = new DouYinChannel();
        Results results = new Results();
        channel.setCallback(activity, results);
        channel.init(activity, new HashMap<String, Object>(), results);
        channel.login(activity, new HashMap<String, Object>(), results);
        StandIn.waitFor(() -> results.got.size() == 2);
        HashMap<String, Object> role = new HashMap<>();
        role.put("serverArea", "7");
        role.put("roleid", "r3");
        role.put("roleLevel", "12");
        channel.getRoleMessage(activity, role, results);
        StandIn.waitFor(() -> roles("r3").size() == 1);
        role.put("roleLevel", "13");
        channel.getRoleMessage(activity, role, results);
        StandIn.waitFor(() -> roles("r3").size() == 2);
        // The first report of r3 is recorded as event_type 1, and a later one with level 13 as
        // event_type 3.
        assertEquals("1", roles("r3").get(0).get("event_type").getAsString());
        assertEquals("3", roles("r3").get(1).get("event_type").getAsString());
    }

    @Test
    public void lifecycleEventsBeforeInitAreIgnored() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DouYinChannel channel = new DouYinChannel();
        // These three calls come before setCallback and init and must not throw, and init
        // afterwards still succeeds.
        channel.onConfigurationChanged(new Configuration(activity.getResources().getConfiguration()));
        channel.onActivityResult(1, Activity.RESULT_OK, null);
        channel.onNewIntent(new Intent());
        Results results = new Results();
        channel.setCallback(activity, results);
        channel.init(activity, new HashMap<String, Object>(), results);
        assertEquals("success", results.got.get(0));
    }

    private static List<JsonObject> roles(String roleId) {
        List<JsonObject> found = new ArrayList<>();
        // Entries keep the backend's recording order, so index 0 is the first report of the role.
        for (JsonElement role : StandIn.state().getAsJsonArray("roles")) {
            if (roleId.equals(role.getAsJsonObject().get("role_id").getAsString())) {
                found.add(role.getAsJsonObject());
            }
        }
        return found;
    }
}
