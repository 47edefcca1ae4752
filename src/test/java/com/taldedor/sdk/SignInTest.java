/*
 * Starts the account SDK with its game key through Robolectric and drives its sign-in screens as a
 * player would: SMS sign-in, password sign-in and reset, quick registration, cached accounts, and
 * refused calls. Each test sets StandIn flags, starts the game, and reads the backend's kept
 * passports, accounts and codes to check what the SDK received. The click helper here does not run
 * the main looper, so tests call StandIn.idle or a waiting helper before each check. Sign-in is
 * seen through event 1 on the SDK's listener and through the welcome banner, which entered reads
 * and then lets close.
 */
package com.taldedor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Looper;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.taldedor.sdk.db.UserOperator;
import com.taldedor.sdk.entity.SDKUser;
import com.taldedor.sdk.manager.DialogHelper;
import com.taldedor.sdk.manager.InitManager;
import com.taldedor.sdk.manager.LoginManager;
import com.taldedor.sdk.manager.UserManager;
import com.taldedor.sdk.model.DialogConfig;
import com.taldedor.sdk.ui.dialog.AntiAddictionDialog;
import com.taldedor.sdk.ui.dialog.CacheLoginDialog;
import com.taldedor.sdk.ui.dialog.FastRegisterDialog;
import com.taldedor.sdk.ui.dialog.FindPwdDialog;
import com.taldedor.sdk.ui.dialog.OtherLoginDialog;
import com.taldedor.sdk.ui.dialog.PwdLoginDialog;
import com.taldedor.sdk.ui.dialog.RegisterDialog;
import com.taldedor.sdk.ui.dialog.ResetPwdLoginDialog;
import com.taldedor.sdk.ui.dialog.SmsDialog;
import com.taldedor.sdk.ui.dialog.TopLoginDialog;
import com.torlenor.huawei.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.StandIn;

/** The account SDK as a game runs it: started with its game key, then signing players in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends AccountSdkGame {

    @Before
    public void defaults() throws Exception {
        // Clears every flag this class uses, so a flag one test set does not reach the next.
        StandIn.set("td_apisecret=&td_init.auto_login=&td_init.fast_reg=&td_init.w_red_envelopes=&td_init.use_fcm=");
        UserManager.getInstance().setChangeAccount(false);
    }

    @Test
    public void initRepliesLandInInitManagerAndDialogHelper() throws Exception {
        // %23 is the form's encoding of #, which arrives in the after-sign-in slot of the fcm
        // config.
        StandIn.set("td_init.auto_login=1&td_init.fast_reg=2&td_init.w_red_envelopes=0&td_init.use_fcm=%23,30");
        start();
        // The init reply the backend sent is kept in its state, so the SDK's values can be
        // compared with it field by field.
        JsonObject sent = state().getAsJsonObject("init");
        InitManager init = InitManager.getInstance();
        assertEquals(sent.get("gameid").getAsString(), init.getGameId());
        assertEquals(sent.get("apisecret").getAsString(), init.getApisecret());
        assertTrue(init.autoLogin());
        assertEquals(2, init.isFast());
        assertEquals(0, init.getRedEnvelopes());
        assertEquals("https://api.sdk.example/images/logo.png", init.getLogin_pic());
        // mConfig is read by reflection; the two use_fcm slots become its after-login and
        // after-pay fields.
        DialogConfig tips = (DialogConfig) field(DialogHelper.getInstance(), "mConfig");
        assertEquals("#", tips.fcm_after_login);
        assertEquals("30", tips.fcm_after_pay);
        assertEquals("*", tips.bindphone_after_login);
    }

    @Test
    public void firstSignInBySmsRegistersThePassport() throws Exception {
        start();
        LoginManager.getInstance().login(activity);
        RegisterDialog register = shown(RegisterDialog.class);
        type(register, R.id.pywx_et_login_account, "1380013800");
        click(register, R.id.pywx_btn_entergame);
        // click here does not run the looper, so the toast only exists after this idle.
        StandIn.idle();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

        // The banner masks the middle four digits of the phone number.
        SDKUser user = smsSignIn(register, "13800138001", "138****8001，欢迎进入游戏");
        JsonObject passport = passports().getAsJsonObject("13800138001");
        // The first game account of a new passport becomes the signed-in user, and its token is
        // the passport token.
        assertEquals(passport.getAsJsonArray("game_account").get(0).getAsString(), user.getUserName());
        assertEquals(passport.get("passport_token").getAsString(), user.getPhoneNoToken());
        assertFalse(register.isShowing());
        // The cached last login is kept under the phone number.
        assertEquals("13800138001", UserOperator.getInstance().getLastLoginUserInfo().getUserName());
    }

    @Test
    public void passwordSignInAndReset() throws Exception {
        StandIn.set("td_passport.13700137002=oldpass1");
        start();
        SmsDialog sms = phoneEntered("13700137002");
        // The first code is kept so that the reset step can wait for a different one.
        String firstCode = code("13700137002", null);
        StandIn.waitFor(() -> sms.findViewById(R.id.pywx_tv_pwd).getVisibility() == android.view.View.VISIBLE);
        click(sms, R.id.pywx_tv_pwd);
        PwdLoginDialog pwd = shown(PwdLoginDialog.class);
        type(pwd, R.id.pywx_et_login_account, "oldpass9");
        click(pwd, R.id.pywx_btn_entergame);
        // Event 4 carries the backend's refusal text under sdk_extra_erro.
        StandIn.waitFor(() -> events.contains(4));
        assertEquals("账号或密码错误", last.getString("sdk_extra_erro"));

        click(pwd, R.id.pywx_tv_forget);
        click(shown(FindPwdDialog.class), R.id.pywx_btn_entergame);
        SmsDialog find = shown(SmsDialog.class);
        click(find, R.id.pywx_img_dagou);
        // code waits until the backend's code differs from firstCode, so the reset step does not
        // reuse the first code.
        type(find, R.id.pywx_tv_sms, code("13700137002", firstCode));
        ResetPwdLoginDialog reset = shown(ResetPwdLoginDialog.class);
        type(reset, R.id.pywx_et_login_account, "newpass2");
        click(reset, R.id.pywx_btn_entergame);
        assertEquals("137****7002，欢迎进入游戏", entered());
        assertEquals("13700137002", ((SDKUser) last.getSerializable("sdk_extra_user")).getPhoneNo());
    }

    @Test
    public void quickRegisterEntersTheGame() throws Exception {
        start();
        LoginManager.getInstance().login(activity);
        RegisterDialog register = shown(RegisterDialog.class);
        String name = quickRegister(register);
        assertEquals(name, ((SDKUser) last.getSerializable("sdk_extra_user")).getUserName());
        assertTrue(accounts().has(name));
        assertFalse(register.isShowing());
    }

    @Test
    public void returnVisitSignsInSilentlyOrWithACachedAccount() throws Exception {
        start();
        LoginManager.getInstance().login(activity);
        String name = quickRegister(shown(RegisterDialog.class));

        // start resets InitManager and makes a new Activity, and the cached account then signs in
        // without any screen.
        start(); // the game runs again
        LoginManager.getInstance().login(activity);
        assertEquals(name + "，欢迎进入游戏", entered());

        // With change account on, logout shows the cached-login dialog.
        UserManager.getInstance().setChangeAccount(true); // the user centre's "change account"
        UserManager.getInstance().logout();
        click(shown(CacheLoginDialog.class), R.id.pywx_tv_fast_re);
        OtherLoginDialog other = shown(OtherLoginDialog.class);
        type(other, R.id.pyw_et_login_account, "13600136005");
        click(other, R.id.pywx_btn_entergame);
        // The number was typed in OtherLoginDialog, so smsSignIn gets no register screen.
        smsSignIn(null, "13600136005", "136****6005，欢迎进入游戏");

        UserManager.getInstance().setChangeAccount(true);
        UserManager.getInstance().logout();
        CacheLoginDialog cache = shown(CacheLoginDialog.class);
        assertEquals("136****6005", text(cache, R.id.pywx_tv_user_name));
        click(cache, R.id.pywx_iv_xiala);
        ListView list = cache.findViewById(R.id.pywx_listView);
        assertEquals(2, list.getAdapter().getCount());
        // Row 1 is the quick-registered account, since the phone account signed in last.
        list.performItemClick(null, 1, 1);
        click(cache, R.id.pywx_btn_entergame);
        assertEquals(name + "，欢迎进入游戏", entered());

        UserManager.getInstance().setChangeAccount(true);
        UserManager.getInstance().logout();
        CacheLoginDialog again = shown(CacheLoginDialog.class);
        click(again, R.id.pywx_tv_delete);
        ListView rows = again.findViewById(R.id.pywx_listView);
        // In delete mode, the xiala view in row 1, the phone account, deletes it, and the backend
        // records the deletion.
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.pywx_iv_xiala).performClick();
        StandIn.waitFor(() -> {
            JsonElement deleted = state().get("deleted");
            return deleted.toString().contains("13600136005");
        });
        // Only the quick account is left in the local cache, and it is also the last login.
        assertEquals(1, UserOperator.getInstance().getUserInfos().size());
        assertEquals(name, UserOperator.getInstance().getLastLoginUserInfo().getUserName());
    }

    @Test
    public void callsSignedWithAnOldSecretOrAWrongCodeAreRefused() throws Exception {
        start();
        // The secret is changed after init, so the SDK still signs calls with the old one.
        StandIn.set("td_apisecret=rotated-secret");
        LoginManager.getInstance().login(activity);
        click(shown(RegisterDialog.class), R.id.pywx_fast_re);
        FastRegisterDialog fast = shown(FastRegisterDialog.class);
        toast("签名错误");
        // The refused call leaves the generated name empty.
        assertEquals("", text(fast, R.id.pywx_tv_user_name));

        start(); // init hands out the new secret
        SmsDialog sms = phoneEntered("13500135006");
        String code = code("13500135006", null);
        // The typed code is always one that differs from the real one.
        type(sms, R.id.pywx_tv_sms, code.equals("000000") ? "111111" : "000000");
        // The agreement was not ticked, so its dialog appears before the code is checked.
        click(shown(AntiAddictionDialog.class), R.id.pyw_btn_exit_ensure); // the agreement comes first
        toast("验证码错误");
        assertTrue(sms.isShowing());
        // The wrong code keeps the SMS screen open and sends no sign-in event.
        assertFalse(events.contains(1));
    }

    /** Signs in from the first screen with the phone number; gives the screen that takes its SMS code. */
    private SmsDialog phoneEntered(String phone) throws Exception {
        LoginManager.getInstance().login(activity);
        RegisterDialog register = shown(RegisterDialog.class);
        type(register, R.id.pywx_et_login_account, phone);
        click(register, R.id.pywx_btn_entergame);
        return shown(SmsDialog.class);
    }

    /** From the phone number's screen: the code the backend sent, the agreement tick, the game. */
    private SDKUser smsSignIn(RegisterDialog register, String phone, String banner) throws Exception {
        // A null register means the phone number was already entered on another screen.
        if (register != null) {
            type(register, R.id.pywx_et_login_account, phone);
            click(register, R.id.pywx_btn_entergame);
        }
        SmsDialog sms = shown(SmsDialog.class);
        click(sms, R.id.pywx_img_dagou);
        // Typing the code with the agreement ticked starts sign-in with no tap.
        type(sms, R.id.pywx_tv_sms, code(phone, null));
        assertEquals(banner, entered());
        assertFalse(sms.isShowing());
        SDKUser user = (SDKUser) last.getSerializable("sdk_extra_user");
        assertEquals(phone, user.getPhoneNo());
        return user;
    }

    private String quickRegister(RegisterDialog register) throws Exception {
        click(register, R.id.pywx_fast_re);
        FastRegisterDialog fast = shown(FastRegisterDialog.class);
        // The name comes from the backend, so the test waits until the field is filled.
        StandIn.waitFor(() -> !text(fast, R.id.pywx_tv_user_name).isEmpty());
        String name = text(fast, R.id.pywx_tv_user_name);
        click(fast, R.id.pywx_btn_entergame);
        StandIn.idle();
        // Entering without the tick is refused with the privacy toast.
        assertEquals("请先阅读并同意隐私政策", ShadowToast.getTextOfLatestToast());
        click(fast, R.id.pywx_img_dagou);
        click(fast, R.id.pywx_btn_entergame);
        assertEquals(name + "，欢迎进入游戏", entered());
        assertFalse(fast.isShowing());
        return name;
    }

    /** Waits for event 1 and gives the banner's text; the banner then closes by itself. */
    private String entered() throws Exception {
        StandIn.waitFor(() -> events.contains(1));
        // Clearing the events makes the next wait for event 1 need a new sign-in.
        events.clear();
        String banner = text(shown(TopLoginDialog.class), R.id.pyw_tv_account_name);
        // Two seconds of looper time let the banner's own timer close it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return banner;
    }

    private static JsonObject passports() {
        return state().getAsJsonObject("passports");
    }

    private static JsonObject accounts() {
        return state().getAsJsonObject("accounts");
    }

    /** Taps the view with the id on the dialog; the main looper is not run after it. */
    private static void click(Dialog dialog, int id) {
        // Because the looper is not run here, a test sees a tap's effects only through a later
        // wait or idle.
        view(dialog, id).performClick();
    }

    @Test
    public void passwordLoginTellsItsCallerOfSuccess() throws Exception {
        start();
        LoginManager.getInstance().login(activity);
        String name = quickRegister(shown(RegisterDialog.class));
        boolean[] told = new boolean[1];
        // The password comes from the local cache that quick registration wrote, and the callback
        // records whether doLogin reported success.
        LoginManager.getInstance().doLogin(name, UserOperator.getInstance().getLastLoginUserInfo().getPwd(), () -> told[0] = true);
        assertEquals(name + "，欢迎进入游戏", entered());
        assertTrue(told[0]);
    }

    @Test
    public void cachedAccountShowsHowLongAgoItSignedIn() throws Exception {
        start();
        LoginManager.getInstance().login(activity);
        quickRegister(shown(RegisterDialog.class));
        SQLiteOpenHelper cache = (SQLiteOpenHelper) field(UserOperator.getInstance(), "mHelper");
        // login_time is in milliseconds, so subtracting 40 days' worth makes the dialog show forty
        // days ago.
        cache.getWritableDatabase().execSQL("UPDATE user SET login_time = login_time - ?",
                new Object[]{Duration.ofDays(40).toMillis()}); // its last sign-in was 40 days ago
        UserManager.getInstance().setChangeAccount(true);
        UserManager.getInstance().logout();
        assertEquals("40天前", text(shown(CacheLoginDialog.class), R.id.pywx_tv_user_time));
    }
}
