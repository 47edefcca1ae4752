/*
 * Runs the SDK sign-in flow from one shared instance. login chooses a path from the locally stored
 * users and the account-switch state: it shows the cached-login dialog, replays stored
 * credentials, fast-registers and signs in, or shows the register dialog. Each network path runs a
 * task whose callback ends in showTopView on success or in loginFail or a fallback dialog on
 * failure. Success closes the dialogs registered through add, opens the top login dialog and
 * notifies the stored LoginCallback. Failure clears the current user and dispatches event 4 with
 * the message.
 */
package com.taldedor.sdk.manager;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.taldedor.framework.base.BaseDialog;
import com.taldedor.sdk.db.UserOperator;
import com.taldedor.sdk.entity.SDKUser;
import com.taldedor.sdk.model.LoginResponse;
import com.taldedor.sdk.protocol.CreatAccountTask;
import com.taldedor.sdk.protocol.FastRegisterTask;
import com.taldedor.sdk.protocol.NewLoginTask;
import com.taldedor.sdk.protocol.NoPwdLoginTask;
import com.taldedor.sdk.protocol.PassportRegisterTask;
import com.taldedor.sdk.ui.dialog.CacheLoginDialog;
import com.taldedor.sdk.ui.dialog.CustomProgressDialog;
import com.taldedor.sdk.ui.dialog.RegisterDialog;
import com.taldedor.sdk.ui.dialog.TopLoginDialog;
import com.taldedor.sdk.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginManager {
    private Activity mActivity;
    /**
     * Gates login; while true, each call to login runs checkLoginType.
     */
    private boolean isLoginable = true;
    /**
     * Dialogs collected through add and closed together by gc when a login succeeds.
     */
    private List<BaseDialog> dialogs = new ArrayList<>();
    /**
     * Set only by the three-argument doLogin and cleared in showTopView after one success
     * notification.
     */
    private LoginCallback call;
    /**
     * Filled by checkNewAccount from the server user list; doLoginForNoPwd reads its first entry.
     */
    private List<SDKUser> mUsers;
    private CustomProgressDialog progressDialog;


    /**
     * A password containing this marker is sent to PassportRegisterTask with the marker removed,
     * e.g. "abcis_check_smscode" is sent as "abc"; other passwords go to NewLoginTask.
     */
    private String code = "is_check_smscode";

    /**
     * Holder idiom: the JVM creates INSTANCE once, on the first getInstance call.
     */
    private static class LoginManagerHolder {
        private static LoginManager INSTANCE = new LoginManager();
    }

    public static LoginManager getInstance() {
        return LoginManagerHolder.INSTANCE;
    }

    /**
     * The activity is kept for later dialogs, each of which is shown only while mActivity is
     * non-null.
     */
    public void login(Activity activity) {
        this.mActivity = activity;
        if (isLoginable) {
            checkLoginType();
        }
    }

    // 判断登陆类型
    private void checkLoginType() {
        // With stored users, a change-account type of 40963 or a pending account switch shows the
        // cache dialog; otherwise the last user's credentials are replayed, falling back to
        // auto-login if either is empty.
        if (hasCache()) {
            if (UserManager.getInstance().getChangeAccountType() == 40963 || UserManager.getInstance().isChangeAccount()) {
                doLoginCacheDialog();
            } else {
                SDKUser lastLoginUserInfo = UserOperator.getInstance().getLastLoginUserInfo();
                String pwd = lastLoginUserInfo.getPwd();
                String userName = lastLoginUserInfo.getUserName();
                if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(userName)) {
                    tryToAutoLogin();
                } else {
                    doLogin(userName, pwd);
                }
            }
        } else {
            tryToAutoLogin();
        }
    }

    private void doLoginCacheDialog() {
        if (mActivity != null) {
            new CacheLoginDialog(mActivity).show();
        }
    }

    //尝试自动登陆
    private void tryToAutoLogin() {
        // Fast registration runs only when auto-login is enabled and isFast is nonzero; otherwise
        // the user registers through the dialog.
        if (InitManager.getInstance().autoLogin() && (InitManager.getInstance().isFast() != 0)) {// 开启了自动登录功能
            doAutoRegAndLogin();
        } else {
            showRegisterDialog();
        }
    }

    // 显示注册界面
    private void showRegisterDialog() {
        if (mActivity != null) {
            new RegisterDialog(mActivity).show();
        }
    }

    // 登陆请求 Login
    public void doLogin(String userName, String pwd, LoginCallback callback) {
        this.call = callback;
        if (pwd.contains(code)) {
            new PassportRegisterTask(new LoginResponse()) {
                @Override
                public void callback(LoginResponse response) {
                    handleResult(response);
                }
            }.request(userName, pwd.replace(code, ""));
        } else {
            new NewLoginTask(new LoginResponse()) {
                @Override
                public void callback(LoginResponse response) {
                    handleResult(response);
                }
            }.request(userName, pwd);
        }
    }


    // 密码登陆
    public void doLogin(String userName, String pwd) {
        // A failed replay of stored credentials reopens the cached login dialog instead of
        // reporting the error through loginFail.
        if (pwd.contains(code)) {
            new PassportRegisterTask(new LoginResponse()) {
                @Override
                public void callback(LoginResponse response) {
                    handleResult(response, 1);
                }
            }.request(userName, pwd.replace(code, ""));
        } else {
            new NewLoginTask(new LoginResponse()) {
                @Override
                public void callback(LoginResponse response) {
                    handleResult(response, 1);
                }
            }.request(userName, pwd);
        }
    }

    /**
     * A null response only dismisses progress; a rejected one reopens the cached login dialog.
     */
    private void handleResult(LoginResponse loginResponse, int type) {
        dismissProgress();
        if (loginResponse != null) {
            if (loginResponse.isOk()) {
                setContentGoTo();
            } else {
                doLoginCacheDialog();
            }
        }
    }

    //登录结果处理
    private void handleResult(LoginResponse loginResponse) {
        dismissProgress();
        if (loginResponse != null) {
            if (loginResponse.isOk()) {
                setContentGoTo();
            } else {
                loginFail(loginResponse.getErrorMsg());
            }
        }
    }

    /**
     * Account type 1 goes through the server user list to sign in to an existing account or create
     * one; any other type is shown as signed in at once.
     */
    private void setContentGoTo() {
        SDKUser currentUser = UserManager.getInstance().getCurrentUserForSDK();
        if (currentUser.getAccountType() == 1) {
            checkNewAccount();
        } else {
            showTopView(currentUser.getUserName());
        }
    }

    private void checkNewAccount() {
        JSONArray userList = UserManager.getInstance().getUserList();
        mUsers = new ArrayList<>();
        // An entry without an "account" string throws JSONException and is skipped, so mUsers can
        // be shorter than the array.
        for (int i = 0; i < userList.length(); i++) {
            try {
                JSONObject jsonObject = (JSONObject) userList.get(i);
                SDKUser sdkUser = new SDKUser();
                sdkUser.setUserName(jsonObject.getString("account"));
                mUsers.add(sdkUser);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The branch is chosen by the parsed accounts, so an array whose entries all lack an
        // account creates a new account rather than signing in to none.
        if (mUsers.size() > 0) {
            doLoginForNoPwd();
        } else {
            doAddAccountLogin();
        }
    }

    // 创建新账号
    private void doAddAccountLogin() {
        // Creates an account on the server; success shows the new account's user name.
        new CreatAccountTask(new LoginResponse()) {
            @Override
            public void callback(LoginResponse loginResponse) {
                if (loginResponse != null) {
                    if (loginResponse.isOk()) {
                        showTopView(loginResponse.getUser().getUserName());
                    } else {
                        loginFail(loginResponse.getErrorMsg());
                    }
                }
                dismissProgress();
            }
        }.request();
    }

    // 自动登陆
    public void doAutoRegAndLogin() {
        // First step: a mode 1 request with empty credentials, whose returned user is passed to
        // doAutoLogin for a mode 2 request. On failure the register dialog opens as the fallback.
        showProgress();
        new FastRegisterTask(new LoginResponse()) {
            @Override
            public void callback(LoginResponse response) {
                if (response.isOk()) {
                    doAutoLogin(response.getUser());
                } else {
                    ToastUtil.showMsg(response.getErrorMsg());
                    loginFail(response.getErrorMsg());
                    showRegisterDialog();
                    dismissProgress();
                }
            }
        }.request("", "", 1);
    }

    // 登陆请求
    public void doAutoLogin(SDKUser sdkUser) {
        // Second step: sends the registered name and password with mode 2; failure also falls back
        // to the register dialog.
        new FastRegisterTask(new LoginResponse()) {
            @Override
            public void callback(LoginResponse loginResponse) {
                if (loginResponse != null) {
                    if (loginResponse.isOk()) {
                        showTopView(loginResponse.getUser().getUserName());
                    } else {
                        ToastUtil.showMsg(loginResponse.getErrorMsg());
                        loginFail(loginResponse.getErrorMsg());
                        showRegisterDialog();
                    }
                }
                dismissProgress();
            }
        }.request(sdkUser.getUserName(), sdkUser.getPwd(), 2);
    }

    // 关闭已记录的对话框并显示登录成功界面
    private void showTopView(String userName) {
        // Tracked dialogs are dismissed before the success dialog opens, so earlier login screens
        // do not stay on top.
        gc();
        if (mActivity != null) {
            new TopLoginDialog(mActivity, userName).show();
        }
        // The stored callback hears of the success once, then is cleared.
        if (call != null) {
            call.onLoginSuccess();
            call = null;
        }
    }

    // 判断是否有缓存
    private boolean hasCache() {
        // Any stored user info counts as a cache; an empty list sends checkLoginType to
        // auto-login.
        return UserOperator.getInstance().getUserInfos().size() != 0;
    }

    // 当没有密码时登陆请求
    private void doLoginForNoPwd() {
        showProgress();
        // The name comes from the switch-account info when the change-account type is 40963,
        // otherwise from the first parsed server account; checkNewAccount calls this only when
        // mUsers is non-empty.
        String userName = UserManager.getInstance().getChangeAccountType() == 40963 ? UserOperator.getInstance().getChangeAccountInfo() : mUsers.get(0).getUserName();
        new NoPwdLoginTask(new LoginResponse()) {
            @Override
            public void callback(LoginResponse loginResponse) {
                if (loginResponse != null) {
                    if (loginResponse.isOk()) {
                        // The name shown is the current SDK user's, not necessarily the one
                        // requested.
                        showTopView(UserManager.getInstance().getCurrentUserForSDK().getUserName());
                    } else {
                        // A fixed failure text is used when the response carries no error message.
                        loginFail(loginResponse.getErrorMsg() != null ? loginResponse.getErrorMsg() : "登录失败");
                    }
                }
                dismissProgress();
            }
        }.request(userName);
    }

    // 登陆失败 回到调用方
    private void loginFail(String msg) {
        // Shows the message, clears the current user, then dispatches event 4 with the message
        // under "sdk_extra_erro".
        ToastUtil.showMsg(msg);
        UserManager.getInstance().cleanCurrenUser();
        Bundle bundle = new Bundle();
        bundle.putString("sdk_extra_erro", msg);
        SDKEventDispatcher.sendEventNow(4, bundle);
    }

    private void showProgress() {
    }

    private void dismissProgress() {
        // Only a dialog that exists and is showing is dismissed, so the several callbacks that
        // call this can each do so.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void add(BaseDialog dialog) {
        // The list is recreated if null, so add never fails on a missing list.
        if (dialogs == null) {
            dialogs = new ArrayList<>();
        }
        dialogs.add(dialog);
    }

    public void gc() {
        // Only showing dialogs are dismissed, but the list is emptied either way, so each
        // registered dialog is handled by at most one gc call.
        for (BaseDialog dialog : dialogs) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        dialogs.clear();
    }

    /**
     * Implemented by callers of the three-argument doLogin; onLoginSuccess is called once, after
     * the success dialog is shown.
     */
    public interface LoginCallback {
        void onLoginSuccess();
    }
}
