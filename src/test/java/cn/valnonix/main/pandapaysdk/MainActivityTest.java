/*
 * Drives the demo MainActivity under Robolectric by clicking its buttons. It checks the results in
 * toasts, dialogs, screens started for a result, and the state StandIn's backend keeps (players,
 * orders, requests). The backend starts once for the class. Before each test the signed-in user
 * and the backend flags are reset, and after each test the sign-in and purchase switches are
 * turned off. The helpers build on one another: click performs a click and then calls
 * StandIn.idle; login waits for the success toast; finishStartedScreen builds the screen the SDK
 * started and feeds its result back. Tests share static state (UserInfoData, CommonTools, SpUtil),
 * so each must undo what it changes.
 */
package cn.valnonix.main.pandapaysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.jos.games.buoy.BuoyClient;
import com.huawei.hms.support.account.AccountAuthManager;
import com.torlenor.huawei.R;

import cn.galsavo.core.handler.SwitchAccountHandler;
import cn.valnonix.paysdk.core.PandaSDK;
import cn.valnonix.paysdk.servicebase.constants.Constants;
import cn.valnonix.paysdk.servicebase.constants.UserInfoData;
import cn.valnonix.paysdk.servicebase.tools.CommonTools;
import cn.valnonix.paysdk.servicebase.tools.SpUtil;
import cn.valnonix.paysdk.servicebase.tools.VersionDataTools;
import cn.valnonix.paysdk.servicelayout.dialog.CancelLoginDialog;
import cn.valnonix.paysdk.servicelayout.dialog.PayTypeDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;

import standin.StandIn;

/** The demo game screen, driven by its buttons against the HMS and backend stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * startsWithItsButtons checks that each of these ids has a click listener, so a button added
     * to the layout is only checked once its id is added here.
     */
    private static final int[] BUTTONS = {R.id.loginBtn, R.id.payBtn, R.id.logoutBtn, R.id.infoBtn,
            R.id.submitGameRoleData, R.id.exitBtn, R.id.gameBtn};

    private MainActivity activity;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Runs once, before any test; all tests share this backend and rely on freshSession to
        // reset its flags.
        StandIn.start();
    }

    @Before
    public void freshSession() throws Exception {
        // The signed-in user lives in a static, so without this a login from the previous test
        // would carry over and pay-before-login checks would see a session.
        UserInfoData.fusionUserId = "";
        // Default flags for each test: pay not limited and no third-party pay. Tests that need
        // other values call set again after start or login.
        StandIn.set("limit_status=0&is_third_pay=false");
    }

    @After
    public void resetStandIns() {
        // These switches are static and would leak into the next test; @After runs even when a
        // test fails.
        AccountAuthManager.setSilentSignInFailForTest(false);
        AccountAuthManager.setSignInCancelledForTest(false);
        IapClient.setPaidForTest(false);
    }

    private void start() {
        // setup() takes the activity through create, start and resume, so the SDK's start-up calls
        // have run before the test goes on.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void click(int id) {
        // The listener runs at once, and StandIn.idle then lets the work the click posted finish
        // before the test checks results.
        activity.findViewById(id).performClick();
        StandIn.idle();
    }

    /** Text of the latest toast: the SDK shows its own view with one TextView in it. */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Gives "" rather than null, so callers can call startsWith without a null check.
        if (toast == null) return "";
        View view = toast.getView();
        // With a ViewGroup, the first child is taken as the TextView. Any other view falls back to
        // Robolectric's text of the latest toast.
        return view instanceof ViewGroup ? String.valueOf(((TextView) ((ViewGroup) view).getChildAt(0)).getText())
                : ShadowToast.getTextOfLatestToast();
    }

    private void waitForToast(String start) throws InterruptedException {
        // Matches a prefix because the messages end with data that changes, such as a user id or
        // an order number.
        StandIn.waitFor(() -> toast().startsWith(start));
    }

    /** Runs the screen the SDK started for a result (a stand-in's) and hands its result back. */
    private void finishStartedScreen() throws Exception {
        // The get call removes the intent from the queue, so each call handles the next started
        // screen exactly once; with nothing started it is null and .intent throws.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The class comes from the intent's component name, so whichever activity the SDK targeted
        // is the one that gets built.
        Class<? extends Activity> screen = Class.forName(started.intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity done = Robolectric.buildActivity(screen, started.intent).setup().get();
        // Hands the finished screen's result code and data to activity as if it had returned,
        // which drives the SDK's result handling.
        shadowOf(activity).receiveResult(started.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        StandIn.idle();
    }

    private String login() throws Exception {
        click(R.id.loginBtn);
        waitForToast("login success:");
        // The id is whatever follows the prefix; "login success:42" gives "42".
        String userId = toast().substring("login success:".length());
        String openId = AccountAuthManager.getSignedInAccount().getOpenId();
        // The backend must have mapped the signed-in account's openId to the same user id the
        // toast shows.
        assertEquals(StandIn.state().getAsJsonObject("players").get(openId).getAsString(), userId);
        return userId;
    }

    private String pay() {
        // Clearing the toasts first means an earlier message, such as the login toast, can't be
        // read as the pay result.
        ShadowToast.reset();
        click(R.id.payBtn);
        return toast();
    }

    /** The cashier screen the SDK starts for a pay, once it has started it. */
    private Intent cashier() throws InterruptedException {
        // peek leaves the intent queued, so finishStartedScreen can still take it afterwards.
        StandIn.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        return shadowOf(activity).peekNextStartedActivityForResult().intent;
    }

    private static JsonObject order(String tradeNo) throws Exception {
        // Orders in the backend state are keyed by trade number.
        return StandIn.state().getAsJsonObject("orders").getAsJsonObject(tradeNo);
    }

    @Test
    public void startsWithItsButtons() {
        start();
        for (int id : BUTTONS) {
            Button button = activity.findViewById(id);
            assertTrue(button.hasOnClickListeners());
            System.out.println("button on screen: " + button.getText());
        }
        // Start-up has already queried product info, and the query included id "76001".
        assertTrue(IapClient.getLastProductInfoReqForTest().getProductIds().contains("76001"));
        assertTrue(BuoyClient.isFloatWindowShown());
    }

    @Test
    public void startFetchesAndCachesTheConfigThenTheChannelConfigAndBuildsTheFloatButton() throws Exception {
        // BOX_ID picks the config path of the float button's logo: "7" should lead to a request
        // for /sdk/config/7/sdk_logo.png.
        SpUtil.put("BOX_ID", "7");
        // Clearing the cached config makes start fetch it again instead of reusing one from an
        // earlier test.
        CommonTools.LoginConfigInfo = null;
        start();
        // The config must be both written to its file and cached in memory.
        StandIn.waitFor(() -> VersionDataTools.getConfigFile().exists() && CommonTools.LoginConfigInfo != null);
        assertTrue(CommonTools.LoginConfigInfo.contains("param_list"));
        StandIn.waitFor(() -> {
            // A throw while reading the state counts as "not yet", so the wait keeps polling
            // instead of failing.
            try {
                return StandIn.state().getAsJsonArray("requests").toString().contains("/sdk/config/7/sdk_logo.png");
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void loginSignsInSilentlyAndVerifiesOnTheBackend() throws Exception {
        start();
        String userId = login();
        // Login also leaves the id in UserInfoData.fusionUserId, which the logout and exit tests
        // expect to be cleared.
        assertEquals(userId, UserInfoData.fusionUserId);
    }

    @Test
    public void cancelledSignInShowsCancelLoginDialogWhoseButtonSignsInAgain() throws Exception {
        // Silent sign-in fails, so a sign-in screen is started, and the cancel switch makes that
        // screen return a cancel.
        AccountAuthManager.setSilentSignInFailForTest(true);
        AccountAuthManager.setSignInCancelledForTest(true);
        start();
        click(R.id.loginBtn);
        // Receiving the cancelled result is what makes the SDK show CancelLoginDialog.
        finishStartedScreen();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CancelLoginDialog && dialog.isShowing());

        // Turned off before the dialog's button is clicked, so the second sign-in screen succeeds.
        AccountAuthManager.setSignInCancelledForTest(false);
        // The dialog's button with this exact text starts sign-in again, and finishStartedScreen
        // then completes it.
        clickText(dialog.getWindow().getDecorView(), "登录");
        StandIn.idle();
        finishStartedScreen();
        waitForToast("login success:");
    }

    @Test
    public void payNeedsLoginThenIsUnpaidUnlessTheCashierPays() throws Exception {
        start();
        // Before login, pay answers at once with the not-signed-in description, read from the
        // toast.
        assertTrue(pay().contains("resultDesc=请先登录"));

        login();
        pay();
        // The cashier intent carries the SDK's trade number as developerPayload, and that number
        // keys the backend order, whose total_amount must be "10.0".
        String tradeNo = cashier().getStringExtra("developerPayload");
        assertEquals("10.0", order(tradeNo).get("total_amount").getAsString());
        // With the paid switch off, the returned result counts as a cancel: the game gets FAIL and
        // the order stays "created".
        finishStartedScreen();
        waitForToast("resultCode=FAIL resultDesc=用户取消支付");
        assertTrue(toast().endsWith("订单号：" + tradeNo));
        assertEquals("created", order(tradeNo).get("status").getAsString());

        // With the switch on, the same flow ends in SUCCESS and the backend marks the order
        // "delivered".
        IapClient.setPaidForTest(true);
        click(R.id.payBtn);
        String paidTradeNo = cashier().getStringExtra("developerPayload");
        finishStartedScreen();
        waitForToast("resultCode=SUCCESS");
        assertTrue(toast().endsWith("订单号：" + paidTradeNo));
        assertEquals("delivered", order(paidTradeNo).get("status").getAsString());
    }

    @Test
    public void thirdPayShowsPayTypeDialogAndEachChoiceFiresItsIntent() throws Exception {
        start();
        login();
        // Set after login, so sign-in runs with the default flags; pay should now show
        // PayTypeDialog instead of starting the cashier.
        StandIn.set("is_third_pay=true");
        // Each row holds a choice's label and the prefix that the data URI of its fired intent
        // must have.
        String[][] choices = {{"支付宝", "alipays://platformapi/startapp?saId=10000007&qrcode="}, {"微信", "scheme://"}};
        for (String[] choice : choices) {
            click(R.id.payBtn);
            // The dialog can follow a backend reply, so the test waits for it rather than trusting
            // a single idle.
            StandIn.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PayTypeDialog
                    && ShadowDialog.getLatestDialog().isShowing());
            View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            clickText(dialog, choice[0]);
            clickText(dialog, "确定");
            StandIn.idle();
            // The intent is started on the application, so it is read from the application's
            // shadow, not the activity's.
            Intent fired = shadowOf(activity.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, fired.getAction());
            assertTrue(fired.getDataString(), fired.getDataString().startsWith(choice[1]));
        }
    }

    @Test
    public void payIsRefusedWhenTheBackendLimitsIt() throws Exception {
        start();
        login();
        // Set after login, so only the pay call meets the limit.
        StandIn.set("limit_status=1");
        pay();
        waitForToast("resultCode=ERR resultDesc=禁止充值");
    }

    @Test
    public void logoutClearsTheSessionAndTellsTheSwitchAccountHandler() throws Exception {
        start();
        login();
        AtomicInteger logouts = new AtomicInteger();
        // Reflection puts a counting handler into PandaSDK's private field on the activity's sdk
        // instance.
        Field handler = PandaSDK.class.getDeclaredField("mSwitchAccountHandler");
        handler.setAccessible(true);
        Field sdk = MainActivity.class.getDeclaredField("sdk");
        sdk.setAccessible(true);
        handler.set(sdk.get(activity), new SwitchAccountHandler() {
            @Override
            public void switchAccount(String userId) {
            }

            @Override
            public void logout() {
                logouts.incrementAndGet();
            }
        });
        click(R.id.logoutBtn);
        // Logout must clear the user and call the handler's logout exactly once; after that, pay
        // asks for login again.
        assertEquals("", UserInfoData.fusionUserId);
        assertEquals(1, logouts.get());
        assertTrue(pay().contains("resultDesc=请先登录"));
    }

    @Test
    public void infoOpensNothingInThisBuild() {
        start();
        // Clears any dialog from start-up so it isn't taken for one the info button opened.
        ShadowDialog.reset();
        click(R.id.infoBtn);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void exitClearsTheSessionAndAsksForExit() throws Exception {
        start();
        login();
        // assertExits runs the click and checks that an exit was asked for; the session must then
        // be empty too.
        StandIn.assertExits(() -> click(R.id.exitBtn));
        assertEquals("", UserInfoData.fusionUserId);
    }

    /** Clicks the first view under the root whose text is the given one. */
    private static void clickText(View root, String text) {
        // Text must match exactly, and a view found this way is the first match under root; with
        // no match the result is null, which the next assertion reports by text.
        View view = StandIn.first(root, v -> v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText())));
        assertNotEquals("no view shows " + text, null, view);
        view.performClick();
    }

    @Test
    public void paidOrderTheBackendRejectsIsReportedToTheGameAsFailed() throws Exception {
        start();
        login();
        IapClient.setPaidForTest(true);
        pay();
        Intent cashier = cashier();
        // Read before the payload is changed, because the failure toast must still end with the
        // SDK's own trade number.
        String tradeNo = cashier.getStringExtra("developerPayload");
        cashier.putExtra("developerPayload", "no-such-order"); // a paid purchase for an order the backend does not know
        finishStartedScreen();
        waitForToast("resultCode=FAIL resultDesc=支付失败 syncOrder: 订单不存在");
        assertTrue(toast().endsWith("订单号：" + tradeNo));

        // the purchase stays owned: consume it, so that no later sign-in syncs it again
        Iap.getIapClient(activity).obtainOwnedPurchases(new OwnedPurchasesReq()).addOnSuccessListener(owned -> {
            // Each owned purchase's data is JSON, and its purchaseToken is what consumption needs.
            for (String data : owned.getInAppPurchaseDataList()) {
                ConsumeOwnedPurchaseReq req = new ConsumeOwnedPurchaseReq();
                req.setPurchaseToken(new Gson().fromJson(data, JsonObject.class).get("purchaseToken").getAsString());
                Iap.getIapClient(activity).consumeOwnedPurchase(req);
            }
        });
        // Lets the consume calls finish before the test ends.
        StandIn.idle();
    }

    @Test
    public void startAndSignInKeepTheSdkSettingsOutOfTheGamesOwnStore() throws Exception {
        // SpUtil keeps its preferences in a static field. Setting it to null makes the SDK open
        // its store again, and finally puts the old one back for later tests.
        Field store = SpUtil.class.getDeclaredField("mSharedPreferences");
        store.setAccessible(true);
        Object kept = store.get(null);
        store.set(null, null); // as in a fresh process: the SDK opens its store on this application
        Constants.activity = null;
        try {
            // The game's default store gets app_id "game-app-1". After start and login, that value
            // must be unchanged while the SDK's own store reads "10001", so the two stores stay
            // apart.
            SharedPreferences game = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
            game.edit().putString("app_id", "game-app-1").commit();
            start();
            login();
            assertEquals("game-app-1", game.getString("app_id", null));
            assertEquals("10001", SpUtil.read("app_id"));
        } finally {
            store.set(null, kept);
        }
    }
}
