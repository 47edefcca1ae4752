/*
 * Checks rules and refusals of the SDK's login, real-name and account-centre screens under
 * Robolectric. It covers which login tabs appear for a given param_list, how the backend turns
 * down a wrong code, a wrong password and a malformed ID number, and the account centre opening in
 * portrait with no ImTools listener set. Each test gets its host activity from Screens.host() and
 * drives the dialogs through Screens' helpers. It types into fields found by their hint, clicks
 * views found by their text, and waits with StandIn.waitFor for a toast or a logged request.
 */
package cn.valnonix.paysdk.servicelayout;

import static cn.valnonix.paysdk.servicelayout.Screens.click;
import static cn.valnonix.paysdk.servicelayout.Screens.code;
import static cn.valnonix.paysdk.servicelayout.Screens.root;
import static cn.valnonix.paysdk.servicelayout.Screens.shows;
import static cn.valnonix.paysdk.servicelayout.Screens.toast;
import static cn.valnonix.paysdk.servicelayout.Screens.type;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static standin.StandIn.idle;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;

import cn.valnonix.paysdk.servicebase.base.BaseApplication;
import cn.valnonix.paysdk.servicebase.constants.Constants;
import cn.valnonix.paysdk.servicebase.dialog.RequestInfoDialog;
import cn.valnonix.paysdk.servicelayout.dialog.InfoSetDialog;
import cn.valnonix.paysdk.servicelayout.dialog.LoginDialog;
import cn.valnonix.paysdk.servicelayout.dialog.PandaSdkDialog;
import cn.valnonix.paysdk.servicelayout.dialog.RealNameAuthenticationDialog;
import cn.valnonix.paysdk.servicelayout.utils.tools.ImTools;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.StandIn;

/** The rules and error paths the SDK's screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class SdkScreenRulesTest {

    /**
     * Runs after every test because the SDK keeps its state in static members such as
     * BaseApplication.app and RequestInfoDialog.dataList, which outlive a single test.
     */
    @After
    public void forget() {
        Screens.forget();
    }

    @Test
    public void theApplicationIsTheSdkContextOnceItHasStarted() throws Exception {
        Screens.host();
        // Once Screens.host() has started an activity, the Robolectric application,
        // BaseApplication.app and Constants.getContext() are all the same object.
        assertSame(RuntimeEnvironment.getApplication(), BaseApplication.app);
        assertSame(BaseApplication.app, Constants.getContext());
    }

    @Test
    public void loginTabsFollowTabDataElseTheFlags() throws Exception {
        Activity host = Screens.host();
        // tab_data names the tabs and outweighs phone_login being true: the account and
        // quick-register tabs and the forgot-password link show, but no phone-login tab does.
        LoginDialog byNames = new LoginDialog(host, new JSONObject("{\"param_list\":{\"phone_login\":true,\"tab_data\":[\"账号登录\",\"快速注册\"]}}"), null);
        byNames.show();
        idle();
        assertTrue(shows(root(byNames), "忘记密码"));
        assertTrue(shows(root(byNames), "快速注册") && !shows(root(byNames), "手机登录"));
        // Without tab_data the flags decide: quick_login and quick_register set to false leave the
        // account-login tab and no tab whose text contains 快速.
        LoginDialog byFlags = new LoginDialog(host, new JSONObject("{\"param_list\":{\"quick_login\":false,\"quick_register\":false}}"), null);
        byFlags.show();
        idle();
        assertTrue(shows(root(byFlags), "账号登录") && !shows(root(byFlags), "快速"));
    }

    @Test
    public void theBackendRefusesAWrongCodeAWrongPasswordAndABadIdNumber() throws Exception {
        Activity host = Screens.host();
        List<String> ids = new ArrayList<>();
        LoginDialog login = new LoginDialog(host, new JSONObject("{\"param_list\":{\"phone_login\":true}}"), (ok, id) -> ids.add(id));
        login.show();
        idle();
        View r = root(login);
        type(r, "请输入手机号(无需注册,自动登录)", "13800000009");
        click(r, "获取验证码");
        StandIn.waitFor(() -> Screens.accounts("codes").has("13800000009"));
        // Picks a code that can't match: if the code sent is 000000 it types 111111, and otherwise
        // it types 000000.
        type(r, "请输入验证码", code("13800000009").equals("000000") ? "111111" : "000000");
        click(r, "登录");
        StandIn.waitFor(() -> "验证码错误".equals(toast()));
        click(r, "账号登录");
        type(r, "请输入账号", "13800000009");
        type(r, "请输入密码", "guess");
        click(r, "登录");
        StandIn.waitFor(() -> "账号或密码错误".equals(toast()));
        // Neither refusal reached the login callback, so no user id was recorded.
        assertTrue(ids.isEmpty());

        // Signs a user up first so the real-name request has an account to attach to; 12345 is
        // refused as an ID number, and the dialog must stay open after the refusal.
        Screens.signUp();
        RealNameAuthenticationDialog realName = new RealNameAuthenticationDialog(host);
        realName.show();
        idle();
        type(root(realName), "请输入真实姓名", "王五");
        type(root(realName), "请输入证件号", "12345");
        click(root(realName), "立即认证");
        StandIn.waitFor(() -> "身份信息有误".equals(toast()));
        assertTrue(realName.isShow());
    }

    @Test
    public void theAccountCentreAndItsSheetsOpenForAPortraitGameWithNoMainDialogHook() throws Exception {
        Activity host = Screens.host();
        host.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Screens.signUp();
        // Notes how many requests were logged before the centre opens, so the wait below only
        // searches requests made after that point, looking for the user-posts call.
        int logged = RequestInfoDialog.dataList.size();
        PandaSdkDialog centre = new PandaSdkDialog(host);
        centre.show();
        StandIn.waitFor(() -> shows(root(centre), "选择账号") && RequestInfoDialog.dataList.subList(logged,
                RequestInfoDialog.dataList.size()).stream().anyMatch(b -> b.url.endsWith("/circle/get_user_posts")));
        assertTrue(centre.isShow());

        // Clears the ImTools listener so the sheet opens with no main-dialog hook; it must still
        // render its password-setting title.
        ImTools.getInstance().setOnOperatorListener(null);
        InfoSetDialog sheet = new InfoSetDialog(host, true);
        sheet.setInfoType(InfoSetDialog.INFO_TYPE_PWD_SET);
        sheet.show();
        idle();
        assertTrue(shows(root(sheet), "密码设置"));
    }
}
