/*
 * Drives each of the SDK's own screens end to end under Robolectric, building them with their
 * constructors as a caller would. A typical test takes a host activity from Screens.host() and
 * often signs a user up with Screens.signUp(). It then shows a dialog, types into fields found by
 * their hint and clicks views found by their text. Next it waits with StandIn.waitFor for a toast,
 * a callback, a new top dialog, or a change in the stored user and account records read through
 * Screens.user and Screens.accounts. Screens.later moves time forward for countdowns, auto-hiding
 * and delayed reopening, and codes that were sent are read back with Screens.code. Screens.forget
 * runs after every test because UserInfoData.userId, SpUtil and the ImTools listener are all
 * reached statically.
 */
package cn.valnonix.paysdk.servicelayout;

import static cn.valnonix.paysdk.servicelayout.Screens.click;
import static cn.valnonix.paysdk.servicelayout.Screens.code;
import static cn.valnonix.paysdk.servicelayout.Screens.dialog;
import static cn.valnonix.paysdk.servicelayout.Screens.later;
import static cn.valnonix.paysdk.servicelayout.Screens.root;
import static cn.valnonix.paysdk.servicelayout.Screens.shows;
import static cn.valnonix.paysdk.servicelayout.Screens.toast;
import static cn.valnonix.paysdk.servicelayout.Screens.type;
import static cn.valnonix.paysdk.servicelayout.Screens.user;
import static cn.valnonix.paysdk.servicelayout.Screens.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.StandIn.first;
import static standin.StandIn.idle;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;

import cn.galsavo.core.common.ChooseGameAccount;
import cn.galsavo.core.common.ChooseGameAccountNew;
import cn.galsavo.core.common.ChooseGameAccountNewByCenter;
import cn.galsavo.core.common.DialogInfo;
import cn.galsavo.core.handler.LoginHandler;
import cn.galsavo.core.handler.SwitchAccountHandler;
import cn.valnonix.paysdk.core.net.FusionHttpUtil;
import cn.valnonix.paysdk.servicebase.base.BaseDialog;
import cn.valnonix.paysdk.servicebase.bean.OnResponseListener;
import cn.valnonix.paysdk.servicebase.constants.UserInfoData;
import cn.valnonix.paysdk.servicebase.listener.IListener;
import cn.valnonix.paysdk.servicebase.dialog.DebugSettingDialog;
import cn.valnonix.paysdk.servicebase.dialog.LoadingDialog;
import cn.valnonix.paysdk.servicebase.tools.CommonTools;
import cn.valnonix.paysdk.servicebase.tools.ResTools;
import cn.valnonix.paysdk.servicebase.tools.SpUtil;
import cn.valnonix.paysdk.servicebase.tools.VersionDataTools;
import cn.valnonix.paysdk.servicebase.view.common.DancingView;
import cn.valnonix.paysdk.servicebase.view.custom.PandaPopView;
import cn.valnonix.paysdk.servicebase.view.widget.SwitchButton;
import cn.valnonix.paysdk.servicedata.service.IRequestService;
import cn.valnonix.paysdk.servicelayout.dialog.LoginDialog;
import cn.valnonix.paysdk.servicelayout.dialog.ExplainDialog;
import cn.valnonix.paysdk.servicelayout.dialog.InfoSetDialog;
import cn.valnonix.paysdk.servicelayout.dialog.LoginPhoneDialog;
import cn.valnonix.paysdk.servicelayout.dialog.PandaSdkDialog;
import cn.valnonix.paysdk.servicelayout.dialog.RealNameAuthenticationDialog;
import cn.valnonix.paysdk.servicelayout.dialog.RegisterSuccessDialog;
import cn.valnonix.paysdk.servicelayout.layout.CommonTitleLayout;
import cn.valnonix.paysdk.servicelayout.utils.tools.ImTools;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.StandIn;

/** The SDK's own screens, each opened by its constructor as a caller would, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class SdkScreensTest {

    /**
     * Runs after every test, since login state, SpUtil values and the ImTools listener are static
     * and would otherwise be seen by the next test.
     */
    @After
    public void forget() {
        Screens.forget();
    }

    @Test
    public void loginDialogSignsInByPhoneQuickRegisterAndAccount() throws Exception {
        Activity host = Screens.host();
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // A one-slot array lets the anonymous listener pass the channel config back out to the
        // test; waitFor then blocks until it has been set.
        String[] config = new String[1];
        IRequestService.getInstance().channelConfig("", new OnResponseListener<String>() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                config[0] = data;
            }
        });
        StandIn.waitFor(() -> config[0] != null);
        List<String> ids = new ArrayList<>();
        // Built from the real channel config, so all four tabs checked below are expected to be
        // present.
        LoginDialog login = new LoginDialog(host, new JSONObject(config[0]), (ok, id) -> ids.add(id));
        login.show();
        idle();
        View r = root(login);
        for (String tab : new String[]{"手机登录", "快速登录", "快速注册", "账号登录"}) {
            assertTrue(tab, shows(r, tab));
        }

        type(r, "请输入手机号(无需注册,自动登录)", "13800000001");
        click(r, "获取验证码");
        StandIn.waitFor(() -> "验证码发送成功，请注意查收短信".equals(toast()));
        // One second after the code is sent, the resend label reads 59s, which shows the countdown
        // is running.
        later(1000);
        assertTrue(shows(r, "59s后重新获取"));
        // Screens.code returns the code last sent to this number, so this login is expected to
        // succeed and call back exactly once.
        type(r, "请输入验证码", code("13800000001"));
        click(r, "登录");
        StandIn.waitFor(() -> ids.size() == 1);
        // The backend record for the returned id holds the typed mobile number, so the phone login
        // created or found that user.
        assertEquals("13800000001", user(ids.get(0), "mobile"));

        click(r, "快速登录");
        // The app quick-login button starts an activity through a URI carrying type=1, the package
        // name and a timestamp; only the prefix is compared because the timestamp changes on every
        // run.
        click(r, VersionDataTools.getSdkName() + "APP快速登录");
        assertTrue(shadowOf(host).getNextStartedActivity().getDataString()
                .startsWith("panda://cn.panda.gamebox/oauth?type=1&package_name=com.torlenor.huawei&timestamp="));

        click(r, "账号登录");
        click(r, "忘记密码");
        // Opening password recovery hides the login dialog and puts a new top dialog titled 忘记密码
        // in front of it.
        assertFalse(login.isShow());
        View forget = root(dialog());
        assertTrue(shows(forget, "忘记密码"));
        // Clicking the first image view in the recovery dialog's title bar and waiting 400 ms
        // brings the login dialog back.
        first(first(forget, v -> v instanceof CommonTitleLayout), v -> v instanceof ImageView).performClick();
        later(400);
        assertTrue(login.isShow());

        click(r, "快速注册");
        type(r, "请输入密码", "pw-1");
        // Quick registration needs only a password; confirming the success dialog passes the new
        // user id to the callback, making two ids in all.
        click(r, "注册");
        StandIn.waitFor(() -> dialog() instanceof RegisterSuccessDialog);
        assertTrue(shows(root(dialog()), "成功,账号为:"));
        click(root(dialog()), "确定");
        assertEquals(2, ids.size());

        // A fresh dialog logs in with the registered nick name and pw-1, and its callback must
        // carry the same id that registration produced.
        LoginDialog again = new LoginDialog(host, new JSONObject(config[0]), (ok, id) -> ids.add(id));
        again.show();
        idle();
        r = root(again);
        click(r, "账号登录");
        String nick = user(ids.get(1), "nick_name");
        type(r, "请输入账号", nick);
        type(r, "请输入密码", "pw-1");
        click(r, "登录");
        StandIn.waitFor(() -> ids.size() == 3);
        assertEquals(ids.get(1), ids.get(2));
        LoginDialog third = new LoginDialog(host, new JSONObject(config[0]), null);
        third.show();
        idle();
        click(root(third), "账号登录");
        // A third dialog shows that nick name in its account tab, so the last account used is
        // remembered from one dialog to the next.
        assertTrue(shows(root(third), nick));
    }

    @Test
    public void loginPhoneDialogSignsInByCodeThenFromTheSavedList() throws Exception {
        Activity host = Screens.host();
        List<String> results = new ArrayList<>();
        // results collects both what the handler from Screens.recorder reports and the fixed
        // marker that needsRealName adds when the dialog calls onDataSuccess.
        LoginHandler handler = Screens.recorder(results);
        IListener.OnOperatorListener needsRealName = new IListener.OnOperatorListener() {
            @Override
            public void onDataSuccess(String data, int count) {
                results.add("real name needed");
            }
        };
        LoginPhoneDialog phone = new LoginPhoneDialog(host, handler, needsRealName);
        phone.show();
        idle();
        View r = root(phone);
        type(r, "请输入手机号", "13800000002");
        click(r, "获取验证码");
        StandIn.waitFor(() -> "验证码发送成功，请注意查收短信".equals(toast()));
        later(1000);
        // This dialog labels its countdown differently from LoginDialog, as 重新获取(59秒) after one
        // second.
        assertTrue(shows(r, "重新获取(59秒)"));
        type(r, "请输入验证码", code("13800000002"));
        click(r, "登录");
        StandIn.waitFor(() -> results.size() == 1);
        // A new phone user has no real name yet, so the first result is the marker rather than a
        // login.
        assertEquals("real name needed", results.get(0));
        String userId = UserInfoData.userId;
        // The number is saved under LOGIN_PHONE_LIST, which the second dialog reads in order to
        // list it.
        assertTrue(SpUtil.get("LOGIN_PHONE_LIST").contains("13800000002"));

        // Records a real name directly through the service so that the next login passes the
        // real-name step and reports the user id.
        IRequestService.getInstance().realNameAuthentication("张三", "110101199003070012", new OnResponseListener<String>() {
            @Override
            public void onSuccess(int code, String msg, String data) {
            }
        });
        StandIn.waitFor(() -> user(userId, "real_name").equals("张三"));
        LoginPhoneDialog again = new LoginPhoneDialog(host, handler, needsRealName);
        again.show();
        idle();
        r = root(again);
        // The saved number is shown without being typed, and tapping 登录 logs in with it and closes
        // the dialog.
        assertTrue(shows(r, "13800000002"));
        click(r, "登录");
        StandIn.waitFor(() -> results.size() == 2);
        assertEquals(userId, results.get(1));
        assertFalse(again.isShow());
    }

    @Test
    public void realNameDialogRefusesEmptyFieldsThenRecordsNameAndIdNumber() throws Exception {
        Activity host = Screens.host();
        String id = Screens.signUp();
        boolean[] done = {false};
        RealNameAuthenticationDialog realName = new RealNameAuthenticationDialog(host);
        realName.setOnOperatorListener(new IListener.OnOperatorListener() {
            @Override
            public void onSuccess(boolean isSuccess) {
                done[0] = isSuccess;
            }
        });
        realName.show();
        idle();
        View r = root(realName);
        // Empty fields are refused one at a time, name first and then the ID number; each toast is
        // read without waiting, so the check happens before any reply.
        click(r, "立即认证");
        assertEquals("请输入姓名", toast());
        type(r, "请输入真实姓名", "李四");
        click(r, "立即认证");
        assertEquals("请输入证件号", toast());
        type(r, "请输入证件号", "11010119900307001X");
        click(r, "立即认证");
        // An ID number ending in X is accepted, and done only becomes true when the listener
        // reports isSuccess.
        StandIn.waitFor(() -> done[0]);
        assertEquals("李四", user(id, "real_name"));
        assertEquals("11010119900307001X", user(id, "id_card_no"));
        // The name and ID number end up only in the backend record; neither one is cached in
        // SpUtil under real_name or id_number.
        assertNull(SpUtil.get("real_name"));
        assertNull(SpUtil.get("id_number"));
        assertFalse(realName.isShow());
    }

    @Test
    public void accountCentreBindsAPhoneSetsAPasswordAndManagesSubAccounts() throws Exception {
        Activity host = Screens.host();
        String id = Screens.signUp();
        PandaSdkDialog centre = new PandaSdkDialog(host);
        List<String> results = new ArrayList<>();
        centre.setLoginHandler(Screens.recorder(results));
        // Records whether the centre is being shown or hidden in the same list as the login
        // results, so order can be checked across the two.
        ImTools.getInstance().setOnOperatorListener(new IListener.OnOperatorListener() {
            @Override
            public void onSuccess(boolean show) {
                results.add(show ? "centre shown" : "centre hidden");
            }
        });
        centre.show();
        View r = root(centre);
        // The centre is ready once its account chooser shows and the backend holds a game account
        // for this user.
        StandIn.waitFor(() -> shows(r, "选择账号") && Screens.accounts("gameAccounts").has(id));

        click(r, "更多");
        // 更多 opens a popup window, and its 设置 item switches the centre to settings, where the user
        // id is shown.
        click(shadowOf(host.getApplication()).getLatestPopupWindow().getContentView(), "设置");
        assertTrue(shows(r, id));
        // Waits while moving the clock until the switch exists; toggling it stores IS_AUTO_LOGIN
        // as false, which is read here with true as the default.
        Screens.awaitWithClock(() -> first(r, v -> v instanceof SwitchButton) != null);
        first(r, v -> v instanceof SwitchButton).performClick();
        assertFalse(SpUtil.getBoolean("IS_AUTO_LOGIN", true));

        // Opening the security sheet hides the centre, recorded as the first listener result.
        click(r, "账号安全设置");
        assertEquals("centre hidden", results.get(0));
        View sheet = root(dialog());
        type(sheet, "请输入手机号码", "13800000004");
        click(sheet, "获取验证码");
        StandIn.waitFor(() -> "验证码发送成功，请注意查收短信".equals(toast()));
        type(sheet, "请输入验证码", code("13800000004"));
        click(sheet, "确定");
        // After the bind the sheet shows the bound-phone text and the backend record holds the new
        // number.
        StandIn.waitFor(() -> shows(sheet, "已绑定手机号码"));
        assertEquals("13800000004", user(id, "mobile"));
        // The sheet's title-bar image view closes it, and 400 ms later the centre reports itself
        // shown again.
        first(first(sheet, v -> v instanceof CommonTitleLayout), v -> v instanceof ImageView).performClick();
        later(400);
        assertEquals("centre shown", results.get(1));

        click(r, "修改密码");
        View pwd = root(dialog());
        assertTrue(shows(pwd, "密码设置"));
        type(pwd, "请输入密码", "pw-2");
        type(pwd, "请再次输入密码", "pw-2");
        // Changing the password needs a code sent to the bound phone, which is why the bind above
        // has to come first.
        click(pwd, "获取验证码");
        StandIn.waitFor(() -> "验证码发送成功，请注意查收短信".equals(toast()));
        type(pwd, "请输入验证码", code("13800000004"));
        click(pwd, "确定");
        StandIn.waitFor(() -> "密码修改成功".equals(toast()));
        // The backend now holds pw-2, and 400 ms after the success toast the password sheet has
        // closed itself.
        assertEquals("pw-2", user(id, "password"));
        later(400);
        assertFalse(((BaseDialog) dialog()).isShow());

        click(r, "子账号");
        // Each added sub-account makes an ExplainDialog the top dialog and adds a list entry that
        // starts with the name followed by an opening parenthesis.
        for (String name : new String[]{"大号", "小号"}) {
            click(r, "添加账号");
            type(root(dialog()), "请输入新账号名称", name);
            click(root(dialog()), "确定");
            StandIn.waitFor(() -> dialog() instanceof ExplainDialog && shows(r, name + "("));
        }
        // The explanation announces the new account, prefixed bx_; confirming it logs into that
        // account and closes the centre, so the latest result is the second sub-account.
        assertTrue(shows(root(dialog()), "新账号创建完成，新账号是：bx_"));
        click(root(dialog()), "确定");
        String second = results.get(results.size() - 1);
        assertTrue(second.startsWith("bx_"));
        later(400);
        assertFalse(centre.isShow());

        centre.show();
        later(100);
        // After reopening the centre, the delete control asks for a code to the bound phone before
        // removing the 大号 account.
        r.findViewById(ResTools.ID_CHILD_ACCOUNT_DEL).performClick();
        View tip = root(dialog());
        click(tip, "获取验证码");
        StandIn.waitFor(() -> "验证码获取成功".equals(toast()));
        type(tip, "请输入验证码", code("13800000004"));
        click(tip, "删除");
        // Waits while moving the clock until the 大号 entry has gone; afterwards the user has
        // exactly one game account and entering the game uses the second one.
        Screens.awaitWithClock(() -> !shows(r, "大号("));
        assertEquals(1, Screens.accounts("gameAccounts").getAsJsonArray(id).size());
        click(r, "进入游戏");
        assertEquals(second, results.get(results.size() - 1));

        centre.show();
        later(100);
        // The 客服 and 钱包 items switch the centre to fixed text pages, a customer-service notice and
        // a voucher page showing Test:0.
        click(r, "客服");
        assertTrue(shows(r, "此功能尚未开放,请加客服\n客服QQ:10000"));
        click(r, "钱包");
        assertTrue(shows(r, "代金券") && shows(r, "Test:0"));
    }

    @Test
    public void floatButtonTakesTapsShrinksAndHidesItselfAndLoadingDialogDances() throws Exception {
        Activity host = Screens.host();
        // IS_AUTO_HIDE is set before the view is built so the button later hides itself.
        SpUtil.put("IS_AUTO_HIDE", true);
        PandaPopView pop = new PandaPopView(host, VersionDataTools.getIcLogo(), false);
        int[] taps = {0};
        pop.setOnClickListener(v -> taps[0]++);
        // Waits while moving the clock for the logo drawable before showing the button.
        Screens.awaitWithClock(() -> pop.getDrawable() != null);
        pop.showButton();
        assertTrue(pop.isShowPanda());
        // A press and release one pixel apart counts as a tap rather than a drag, so the click
        // listener fires exactly once.
        pop.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pop.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 21, 21, 0));
        assertEquals(1, taps[0]);
        // After five idle seconds the button fades to half alpha and shrinks to half of its 40 dp
        // width.
        later(5000);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) pop.getLayoutParams();
        assertEquals(0.5f, params.alpha, 0f);
        assertEquals(CommonTools.dp2px(40f) / 2, params.width);
        // After a further HidePopTime seconds the button is hidden completely.
        later(PandaPopView.HidePopTime * 1000L);
        assertFalse(pop.isShowPanda());

        LoadingDialog loading = new LoadingDialog(host);
        loading.show();
        idle();
        // While the loading dialog is shown its DancingView is visible, and a back press dismisses
        // the dialog.
        assertTrue(first(root(loading), v -> v instanceof DancingView).isShown());
        loading.onBackPressed();
        idle();
        assertFalse(loading.isShowing());
    }

    @Test
    public void sevenQuickTapsOpenTheDeveloperMenuBehindItsPasscode() throws Exception {
        Activity host = Screens.host();
        Screens.signUp();
        LoginPhoneDialog phone = new LoginPhoneDialog(host, null, null);
        phone.show();
        later(600);
        // Six taps on the title leave the phone dialog on top; the seventh opens
        // DebugSettingDialog.
        for (int i = 0; i < 6; i++) {
            click(root(phone), "手机号登录");
        }
        assertTrue(dialog() == phone);
        click(root(phone), "手机号登录");
        View menu = root(dialog());
        assertTrue(dialog() instanceof DebugSettingDialog);
        // A wrong passcode is refused with a 密码错误 toast, and only the expected one unlocks the
        // settings list.
        type(menu, "请输入校验码", "123456");
        click(menu, "确定");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        type(menu, "请输入校验码", "YOUR_DEBUG_PASSCODE");
        click(menu, "确定");
        later(100);
        assertTrue(shows(menu, "4:AppNo") && shows(menu, "10001"));
        assertTrue(shows(menu, "6:https://pay.payhost.example"));
        // 切换IP stores the production environment type and shows the production host in the list.
        click(menu, "切换IP");
        assertEquals("ENVIRONMENT_TYPE_PRODUCE", SpUtil.get("ENVIRONMENT_TYPE"));
        assertTrue(shows(menu, "https://prod.sdkhost.example"));
        ListView list = (ListView) first(menu, v -> v instanceof ListView);
        // Scrolling to position 12 brings entry 11 and the Box_Id button into view; tapping entry
        // 11 opens the input, and the 7 typed there is saved as BOX_ID.
        list.setSelection(12);
        later(100);
        click(menu, "11:\t0\t");
        type(menu, "请输入内容...", "7");
        click(menu, "Box_Id设置");
        assertEquals("7", SpUtil.get("BOX_ID"));
        // 点击 opens the request log, and searching for the path finds the quick_register call made
        // by signUp above.
        click(menu, "点击");
        View requests = root(dialog());
        click(requests, "接口请求信息");
        type(requests, "请输入搜索信息", "/gameuser/quick_register");
        click(requests, "搜索");
        later(100);
        assertTrue(shows(requests, "https://pay.payhost.example/gameuser/quick_register"));
    }

    @Test
    public void accountChoiceDialogsCreateChooseAndDeleteGameAccounts() throws Exception {
        Activity host = Screens.host();
        String id = Screens.signUp();
        FusionHttpUtil http = new FusionHttpUtil(host);
        List<String> results = new ArrayList<>();
        LoginHandler handler = Screens.recorder(results);
        // With no game account yet, ChooseGameAccount offers to create one, and tapping 创建 logs in
        // with the new account.
        new ChooseGameAccount(http, host).requestGameAccount(id, handler);
        StandIn.waitFor(() -> dialog() != null && shows(root(dialog()), "账号创建"));
        click(root(dialog()), "创建");
        StandIn.waitFor(() -> results.size() == 1);
        String first = results.get(0);
        // A second request, now that an account exists, logs straight in with that same account
        // without any tap.
        new ChooseGameAccount(http, host).requestGameAccount(id, handler);
        StandIn.waitFor(() -> results.size() == 2);
        assertEquals(first, results.get(1));

        ChooseGameAccountNew picker = new ChooseGameAccountNew(http, host);
        picker.requestGameAccount(id, handler);
        StandIn.waitFor(() -> shows(root(dialog()), "选择账号"));
        assertTrue(shows(root(dialog()), "上次登录"));
        // Adding an account asks for a name in an AlertDialog; the name is set directly in its
        // EditText and then confirmed.
        click(root(dialog()), "添加账号");
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) first(root(ask), v -> v instanceof EditText)).setText("小号");
        Screens.confirm();
        later(1000);
        // A second alert announces the new account, and confirming it logs in with a bx_ account
        // that differs from the first.
        StandIn.waitFor(() -> String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).startsWith("新账号创建完成"));
        Screens.confirm();
        String second = results.get(2);
        assertTrue(second.startsWith("bx_") && !second.equals(first));

        picker.requestGameAccount(id, handler);
        StandIn.waitFor(() -> shows(root(dialog()), "小号("));
        // Clicking the view tagged with the first account asks to delete it, and the confirm below
        // accepts the deletion.
        first(root(dialog()), v -> first.equals(v.getTag())).performClick();
        Screens.confirm();
        StandIn.waitFor(() -> "账号已删除".equals(ShadowToast.getTextOfLatestToast()));
        // The deleted entry must be gone from the list, matched by its name without the first
        // three characters, so bx_123 would appear as (123.
        StandIn.waitFor(() -> dialog().isShowing() && shows(root(dialog()), "选择账号") && !shows(root(dialog()), "(" + first.substring(3)));
        click(root(dialog()), "进入游戏");
        assertEquals(second, results.get(3));
        // Entering the game also stores the chosen account in SpUtil under game_account.
        assertEquals(second, SpUtil.get("game_account"));

        List<String> switched = new ArrayList<>();
        // The centre variant reports through switchAccount instead of a LoginHandler; only
        // switches are recorded, and logout is ignored.
        SwitchAccountHandler centre = new SwitchAccountHandler() {
            @Override
            public void switchAccount(String userId) {
                switched.add(userId);
            }

            @Override
            public void logout() {
            }
        };
        ChooseGameAccountNewByCenter byCenter = new ChooseGameAccountNewByCenter(http, host);
        byCenter.requestGameAccount(id, centre);
        StandIn.waitFor(() -> shows(root(dialog()), "账号列表"));
        // Entries read as name(account without its first three characters), for the 小号 account
        // created above.
        assertTrue(shows(root(dialog()), "小号(" + second.substring(3) + ")"));
        click(root(dialog()), "进入游戏");
        assertEquals(second, switched.get(0));
        byCenter.requestGameAccount(id, centre);
        StandIn.waitFor(() -> dialog().isShowing() && shows(root(dialog()), "账号列表"));
        click(root(dialog()), "添加账号");
        ((EditText) first(root(ShadowAlertDialog.getLatestAlertDialog()), v -> v instanceof EditText)).setText("三号");
        Screens.confirm();
        later(1000);
        StandIn.waitFor(() -> String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).startsWith("新账号创建完成"));
        Screens.confirm();
        // An account added from the centre variant is switched to at once and differs from the
        // earlier one.
        assertTrue(switched.get(1).startsWith("bx_") && !switched.get(1).equals(second));
        byCenter.requestGameAccount(id, centre);
        StandIn.waitFor(() -> dialog().isShowing() && shows(root(dialog()), "三号("));
        // The list's image button closes the dialog without switching accounts.
        first(root(dialog()), v -> v instanceof ImageButton).performClick();
        assertFalse(dialog().isShowing());

        new DialogInfo().showInfo(host);
        // DialogInfo shows fixed about-us text and closes when 关闭 is tapped.
        assertTrue(shows(root(dialog()), "关于我们") && shows(root(dialog()), "即将上线，请期待"));
        click(root(dialog()), "关闭");
        assertFalse(dialog().isShowing());
    }

    @Test
    public void developerMenuKeepsTheBoxIdWhenItsInputWasNotOpened() throws Exception {
        Activity host = Screens.host();
        // Unlocks the menu and taps Box_Id设置 without ever opening entry 11's input; BOX_ID must
        // then be stored as 0.
        DebugSettingDialog debug = new DebugSettingDialog(host);
        debug.show();
        View menu = root(debug);
        type(menu, "请输入校验码", "YOUR_DEBUG_PASSCODE");
        click(menu, "确定");
        later(100);
        ((ListView) first(menu, v -> v instanceof ListView)).setSelection(12);
        later(100);
        click(menu, "Box_Id设置");
        assertEquals("0", SpUtil.get("BOX_ID"));
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp-port-xxhdpi")
    public void infoDialogFitsATallPortraitScreen() throws Exception {
        Activity host = Screens.host();
        new DialogInfo().showInfo(host);
        idle();
        // The content view two levels above the body text must start on screen and end within the
        // display width; the message gives both numbers when it doesn't.
        View content = (View) view(root(dialog()), "即将上线，请期待").getParent().getParent();
        int[] at = new int[2];
        content.getLocationOnScreen(at);
        int screenWidth = host.getResources().getDisplayMetrics().widthPixels;
        assertTrue(at[0] + "+" + content.getWidth() + " > " + screenWidth, at[0] >= 0 && at[0] + content.getWidth() <= screenWidth);
    }

    @Test
    public void infoDialogShownTwiceClosesEachByItsOwnButton() throws Exception {
        Activity host = Screens.host();
        // One DialogInfo shows two dialogs, and closing the first must leave the second showing,
        // so each close button dismisses its own dialog.
        DialogInfo info = new DialogInfo();
        info.showInfo(host);
        Dialog first = dialog();
        info.showInfo(host);
        Dialog second = dialog();
        click(root(first), "关闭");
        assertFalse(first.isShowing());
        assertTrue(second.isShowing());
    }

    @Test
    public void loginDialogKeepsThePasswordOnlyWhenRememberPasswordIsChecked() throws Exception {
        Activity host = Screens.host();
        String id = Screens.signUp();
        List<String> ids = new ArrayList<>();
        // Even with a null config the dialog offers an account-login tab.
        LoginDialog login = new LoginDialog(host, null, (ok, userId) -> ids.add(userId));
        login.show();
        idle();
        View r = root(login);
        click(r, "账号登录");
        type(r, "请输入账号", user(id, "nick_name"));
        // Logging in with pw-0 succeeds, so that is the password the signed-up user has.
        type(r, "请输入密码", "pw-0");
        click(r, "登录");
        StandIn.waitFor(() -> ids.size() == 1);
        LoginDialog again = new LoginDialog(host, null, (ok, userId) -> ids.add(userId));
        again.show();
        idle();
        View r2 = root(again);
        click(r2, "账号登录");
        // The second dialog prefills the visible password field with pw-0, so remember-password
        // starts out checked.
        View pwd = first(r2, v -> v instanceof EditText && v.isShown() && "请输入密码".equals(String.valueOf(((EditText) v).getHint())));
        assertEquals("pw-0", ((EditText) pwd).getText().toString());
        // Unchecking remember-password before logging in must still log in the same user but leave
        // app_password empty.
        click(r2, "记住密码");
        click(r2, "登录");
        StandIn.waitFor(() -> ids.size() == 2);
        assertEquals(id, ids.get(1));
        assertTrue(TextUtils.isEmpty(SpUtil.get("app_password")));
    }

    @Test
    public void loginPhoneDialogSignsInTheChosenSavedPhoneOnEachTap() throws Exception {
        Activity host = Screens.host();
        List<String> results = new ArrayList<>();
        IListener.OnOperatorListener needsRealName = new IListener.OnOperatorListener() {
            @Override
            public void onDataSuccess(String data, int count) {
                results.add(UserInfoData.userId);
            }
        };
        LoginPhoneDialog phone = new LoginPhoneDialog(host, Screens.recorder(results), needsRealName);
        phone.show();
        idle();
        View r = root(phone);
        // Logs in two numbers one after the other; 61 seconds outlasts the 60-second resend
        // countdown, so the next code can be requested.
        for (String number : new String[]{"13800000121", "13800000122"}) {
            type(r, "请输入手机号", number);
            click(r, "获取验证码");
            StandIn.waitFor(() -> Screens.accounts("codes").has(number));
            type(r, "请输入验证码", code(number));
            // before is taken inside the loop so each wait expects exactly one new result.
            int before = results.size();
            click(r, "登录");
            StandIn.waitFor(() -> results.size() == before + 1);
            later(61000);
        }
        LoginPhoneDialog again = new LoginPhoneDialog(host, Screens.recorder(results), needsRealName);
        again.show();
        later(100);
        View r2 = root(again);
        // The most recent number is the one shown in the new dialog.
        assertTrue(shows(r2, "13800000122"));
        // Tapping the phone field background opens a popup of saved numbers; choosing the first
        // number and logging in twice must give the first user's id both times.
        r2.findViewById(ResTools.ID_LOGIN_PHONE_BG).performClick();
        later(100);
        click(shadowOf(host.getApplication()).getLatestPopupWindow().getContentView(), "13800000121");
        click(r2, "登录");
        StandIn.waitFor(() -> results.size() == 3);
        // A second tap, without choosing again, must still log in the chosen number rather than
        // the one first shown.
        click(r2, "登录");
        StandIn.waitFor(() -> results.size() == 4);
        assertEquals(results.get(0), results.get(2));
        assertEquals(results.get(0), results.get(3));
    }

    @Test
    public void accountCentreEntersTheChosenAccountAfterAnEarlierOneIsDeleted() throws Exception {
        Activity host = Screens.host();
        String id = Screens.signUp();
        OnResponseListener<String> none = new OnResponseListener<String>() {
            @Override
            public void onSuccess(int code, String msg, String data) {
            }
        };
        // Sets up through the service directly: bind a phone so deletion codes can be sent, then
        // create two game accounts.
        IRequestService.getInstance().rebindVerCode("13800000123", none);
        StandIn.waitFor(() -> Screens.accounts("codes").has("13800000123"));
        IRequestService.getInstance().rebindMobile("13800000123", code("13800000123"), none);
        StandIn.waitFor(() -> "13800000123".equals(user(id, "mobile")));
        IRequestService.getInstance().createGameAccount("大号", none);
        StandIn.waitFor(() -> Screens.accounts("gameAccounts").has(id));
        IRequestService.getInstance().createGameAccount("小号", none);
        StandIn.waitFor(() -> Screens.accounts("gameAccounts").getAsJsonArray(id).size() == 2);
        // The second entry in the user's game-account array is the 小号 account, which is kept and
        // entered later.
        String kept = Screens.accounts("gameAccounts").getAsJsonArray(id).get(1).getAsJsonObject().get("game_account").getAsString();
        List<String> results = new ArrayList<>();
        PandaSdkDialog centre = new PandaSdkDialog(host);
        centre.setLoginHandler(Screens.recorder(results));
        centre.show();
        View r = root(centre);
        StandIn.waitFor(() -> shows(r, "小号("));
        later(100);
        // Selects 小号 before the deletion; after 大号 disappears, entering the game must use 小号, the
        // account chosen earlier.
        click(r, "小号(" + kept.substring(3) + ")");
        later(100);
        r.findViewById(ResTools.ID_CHILD_ACCOUNT_DEL).performClick();
        View tip = root(dialog());
        click(tip, "获取验证码");
        StandIn.waitFor(() -> "验证码获取成功".equals(toast()));
        type(tip, "请输入验证码", code("13800000123"));
        click(tip, "删除");
        Screens.awaitWithClock(() -> !shows(r, "大号("));
        click(r, "进入游戏");
        assertEquals(kept, results.get(results.size() - 1));
    }

    @Test
    public void quickRegisterOnAPhoneWithAnImeiKeepsTheImeiOutOfTheLog() throws Exception {
        Activity host = Screens.host();
        // Grants phone-state permission and sets an IMEI so sign-up can read one; the logs are
        // cleared first so only sign-up's output is searched.
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) host.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setImei(0, "860000000000017");
        ShadowLog.clear();
        Screens.signUp();
        // No log line written during sign-up may contain the IMEI.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains("860000000000017")));
    }

    @Test
    public void passwordSheetFieldsTellTheKeyboardTheyHoldAPassword() throws Exception {
        Activity host = Screens.host();
        Screens.signUp();
        // Clears the ImTools listener, as in the account-centre rules test, so the sheet opens on
        // its own.
        ImTools.getInstance().setOnOperatorListener(null);
        InfoSetDialog sheet = new InfoSetDialog(host, true);
        sheet.setInfoType(InfoSetDialog.INFO_TYPE_PWD_SET);
        sheet.show();
        idle();
        for (String hint : new String[]{"请输入密码", "请再次输入密码"}) {
            EditText field = (EditText) first(root(sheet), v -> v instanceof EditText && hint.equals(String.valueOf(((EditText) v).getHint())));
            EditorInfo keyboard = new EditorInfo();
            // onCreateInputConnection fills the EditorInfo with the input type a keyboard would
            // see, and masking with TYPE_MASK_VARIATION keeps only the variation, which must be
            // the text-password one for both fields.
            field.onCreateInputConnection(keyboard);
            assertEquals(hint, InputType.TYPE_TEXT_VARIATION_PASSWORD, keyboard.inputType & InputType.TYPE_MASK_VARIATION);
        }
    }
}
