package cn.valnonix.paysdk.servicelayout;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.StandIn.first;
import static standin.StandIn.idle;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;

import cn.galsavo.core.handler.LoginHandler;
import cn.valnonix.paysdk.servicebase.bean.OnResponseListener;
import cn.valnonix.paysdk.servicebase.bean.UserInfoBean;
import cn.valnonix.paysdk.servicebase.constants.Constants;
import cn.valnonix.paysdk.servicebase.constants.UserInfoData;
import cn.valnonix.paysdk.servicebase.tools.CommonTools;
import cn.valnonix.paysdk.servicebase.tools.SpUtil;
import cn.valnonix.paysdk.servicedata.service.IRequestService;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandIn;

/** Test helpers for the SDK's code-built screens: a host activity, finding views by text, toasts. */
final class Screens {

    private Screens() {
    }

    /**
     * A fresh host activity with the SDK's statics cleared, as in a game that has not started
     * PandaSDK and has not signed in yet.
     */
    static Activity host() throws Exception {
        StandIn.start();
        // Static references to an earlier host are cleared so the SDK binds to this new one.
        Constants.activity = null;
        CommonTools.getInstance().setActivity(null);
        // Cleared first, so only BOX_ID is set when the SDK starts.
        SpUtil.clear();
        SpUtil.put("BOX_ID", "0"); // box "0": the client's own defaults (box app deep link, icons)
        UserInfoData.userId = "";
        UserInfoData.mUploadAccountUserId = null;
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Leaves nothing of a test in the SDK's statics; its settings store outlives the test's application. */
    static void forget() {
        SpUtil.clear();
        UserInfoData.userId = "";
    }

    static void later(long millis) {
        // Moves the main looper's clock forward by millis and runs every task that falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Like StandIn.waitFor, but lets the clock run too: Picasso hands decoded pictures over after
     * a delay on its own thread.
     */
    static void awaitWithClock(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds of 50 ms on the clock plus 50 ms of real time, about 10 s in all,
        // before failing.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            later(50);
            Thread.sleep(50);
        }
        // Checked once more, so the failure reflects the final state.
        assertTrue("condition not reached in time", condition.getAsBoolean());
    }

    static View root(Dialog dialog) {
        return dialog.getWindow().getDecorView();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The shown view with this text. */
    static View view(View root, String text) {
        // Only shown views with exactly this text count, so hidden copies on other pages are
        // skipped. shows matches on contains instead.
        View v = first(root, x -> x instanceof TextView && x.isShown() && text.equals(((TextView) x).getText().toString()));
        assertNotNull("no view showing " + text, v);
        return v;
    }

    static boolean shows(View root, String text) {
        return first(root, x -> x instanceof TextView && x.isShown() && ((TextView) x).getText().toString().contains(text)) != null;
    }

    /** Taps the positive button of the latest alert dialog. */
    static void confirm() {
        // Only alert dialogs are found here; with none shown, this throws.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** A tap on the shown text: the nearest view up from it that takes clicks gets it. */
    static void click(View root, String text) {
        View v = view(root, text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    static void type(View root, String hint, String text) {
        // String.valueOf makes a field without a hint compare as "null".
        View field = first(root, x -> x instanceof EditText && x.isShown() && hint.equals(String.valueOf(((EditText) x).getHint())));
        assertNotNull("no field " + hint, field);
        ((EditText) field).setText(text);
    }

    /** Text of the latest toast, including the SDK's own styled ones. */
    static String toast() {
        // idle first so a toast posted by pending work is already shown.
        idle();
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        View text = toast.getView() == null ? null : first(toast.getView(), x -> x instanceof TextView);
        return text == null ? ShadowToast.getTextOfLatestToast() : ((TextView) text).getText().toString();
    }

    /** A login handler that notes the id of each success, and "fail: why" of each failure. */
    static LoginHandler recorder(List<String> results) {
        return new LoginHandler() {
            @Override
            public void onResultSuccess(String desc, String id) {
                results.add(id);
            }

            @Override
            public void onResultFail(String desc, String id) {
                // The "fail: " prefix keeps failures apart from ids in the same list.
                results.add("fail: " + desc);
            }
        };
    }

    /** Registers a player through the SDK's own calls and keeps it as the signed-in user, as the SDK does after sign-in. */
    static String signUp() throws InterruptedException {
        // An array, so the anonymous callbacks can set the result through a final local.
        UserInfoBean[] info = new UserInfoBean[1];
        IRequestService.getInstance().quickRegister("pw-0", new OnResponseListener<UserInfoBean>() {
            @Override
            public void onSuccess(int code, String msg, UserInfoBean bean) {
                // Set before getUserInfo, which takes no id of its own.
                UserInfoData.userId = bean.getUser_id();
                IRequestService.getInstance().getUserInfo(new OnResponseListener<UserInfoBean>() {
                    @Override
                    public void onSuccess(int code, String msg, UserInfoBean bean) {
                        UserInfoData.setUserInfoBean(bean);
                        info[0] = bean;
                    }
                });
            }
        });
        // Only success callbacks exist, so a failed registration leaves info[0] null and waitFor
        // fails.
        StandIn.waitFor(() -> info[0] != null);
        return info[0].getUser_id();
    }

    /** The SMS code the stand-in sent to this phone. */
    static String code(String phone) {
        return accounts("codes").get(phone).getAsString();
    }

    /** One part of what the stand-in keeps of players: "users", "codes" or "gameAccounts". */
    static JsonObject accounts(String part) {
        return StandIn.state().getAsJsonObject("accounts").getAsJsonObject(part);
    }

    static String user(String id, String field) {
        return accounts("users").getAsJsonObject(id).get(field).getAsString();
    }
}
