/*
 * Builds a login dialog with up to four modes (quick login, quick register, account login and
 * phone login), shown as tabs over one card whose views for every mode are created at once and
 * switched by visibility. The constructor parses the JSON config into mode flags and an optional
 * list of tab names, then initConfigInfo adds default tabs if none came in. initData later draws
 * the tabs and views and shows the group for selectMenuName, and tab clicks route through
 * getClickItemType and setViewVisible. The account and phone handlers store a login record under
 * LOGIN_INFO_BEAN and report the user id to the OnQuickRegisterListener; quick register hands that
 * listener to a success dialog instead.
 */
package cn.valnonix.paysdk.servicelayout.dialog;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valnonix.paysdk.servicebase.base.BaseDialog;
import cn.valnonix.paysdk.servicebase.bean.LoginBean;
import cn.valnonix.paysdk.servicebase.bean.LoginInfoBean;
import cn.valnonix.paysdk.servicebase.bean.OnResponseListener;
import cn.valnonix.paysdk.servicebase.bean.PandaTabBean;
import cn.valnonix.paysdk.servicebase.bean.UserInfoBean;
import cn.valnonix.paysdk.servicebase.constants.UserInfoData;
import cn.valnonix.paysdk.servicebase.listener.IListener;
import cn.valnonix.paysdk.servicebase.tools.CommonTools;
import cn.valnonix.paysdk.servicebase.tools.ResTools;
import cn.valnonix.paysdk.servicebase.tools.SpUtil;
import cn.valnonix.paysdk.servicebase.tools.VersionDataTools;
import cn.valnonix.paysdk.servicebase.tools.common.Tus;
import cn.valnonix.paysdk.servicebase.tools.file.ImageTools;
import cn.valnonix.paysdk.servicebase.tools.listener.TimerListener;
import cn.valnonix.paysdk.servicebase.tools.tool.ChannelTools;
import cn.valnonix.paysdk.servicebase.tools.tool.LogUtil;
import cn.valnonix.paysdk.servicebase.tools.tool.OAuthTools;
import cn.valnonix.paysdk.servicebase.tools.tool.Tools;
import cn.valnonix.paysdk.servicebase.tools.utils.JsonUtils;
import cn.valnonix.paysdk.servicebase.tools.view.LayoutTools;
import cn.valnonix.paysdk.servicebase.tools.view.ShapeTools;
import cn.valnonix.paysdk.servicedata.service.IApiService;
import cn.valnonix.paysdk.servicedata.service.IRequestService;
import cn.galsavo.core.handler.HandlerUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 登录弹窗
 */
public class LoginDialog extends BaseDialog implements IListener.OnOperatorListener {
    private boolean isDownloadGameBoxClient = false;
    /**
     * Mode switches with their defaults, overwritten by setLoginConfig when the config has a
     * param_list; they only matter to initConfigInfo, which reads them only when the config
     * supplied no tab names.
     */
    private boolean quickLogin = true, quickRegister = true, accountLogin = true,
            phoneLogin = false;

    private JSONObject config;

    private RelativeLayout rootLayout;
    private LinearLayout llTab;
    /**
     * Tab names in display order; list index i is tab slot i in llTab, and getClickItemType
     * resolves the names to views. It is filled either from the config's tab_data or by
     * initConfigInfo, never both in one constructor run.
     */
    private List<PandaTabBean> tabList = new ArrayList<>();


    /**
     * These strings serve both as tab titles and as the keys getClickItemType matches on, so a
     * configured tab name must equal one of them exactly to show its own view.
     */
    private final String PHONE_LOGIN = "手机登录", PHONE_REGISTER_LOGIN = "手机注册登录",
            QUICK_LOGIN = "快速登录", QUICK_REGISTER = "快速注册", ACCOUNT_LOGIN = "账号登录";
    /**
     * Name of the active tab; set by setLoginConfig or initConfigInfo before the views exist, then
     * read in initData to pick the first visible group, and updated on every tab click.
     */
    private String selectMenuName;

    private View vPhoneLoginLine, vQuickRegisterLine;
    private ImageView ivQuickLoginLogo, ivQuickRegisterLogo,
            ivAccountLoginLogo, ivAccountLoginCheck, ivPhoneLoginLogo;
    private EditText etPhoneLoginMobile, etPhoneLoginVerCode, etQuickRegisterPwd,
            etAccountLoginAccount, etAccountLoginPwd;
    private TextView tvLogin, tvQuickRegisterConfirm,
            tvAccountLoginCheckText, tvAccountLoginForgetPwd, tvAccountLoginBtn,
            tvPhoneLoginVerCodeBtn, tvPhoneLoginConfirm;

    /**
     * Field initializers such as tabList run after super(context) returns, so tabList already
     * exists when setLoginConfig appends to it here; a null config keeps the default flags.
     */
    public LoginDialog(@NonNull Context context, JSONObject config, IListener.OnQuickRegisterListener onQuickRegisterListener) {
        super(context);
        this.config = config;
        this.onQuickRegisterListener = onQuickRegisterListener;
        if (config != null) {
            setLoginConfig(config.toString());
        }
        // Must follow setLoginConfig, because the size check inside only adds defaults when the
        // config gave no tab names.
        initConfigInfo();
    }

    private void initConfigInfo() {
        // Defaults are skipped when tab_data filled the list. With default flags (phoneLogin
        // false) this yields quick login (selected), quick register, account login.
        if (tabList.size() == 0) {
            if (phoneLogin) {
                if (tabList.size() == 0)
                    selectMenuName = PHONE_LOGIN;
                // The size check is evaluated before add, so only the first tab added gets true
                // and also becomes selectMenuName; later tabs get false.
                tabList.add(new PandaTabBean(PHONE_LOGIN, tabList.size() == 0));
            }

            if (quickLogin) {
                if (tabList.size() == 0)
                    selectMenuName = QUICK_LOGIN;
                tabList.add(new PandaTabBean(QUICK_LOGIN, tabList.size() == 0));
            }
            if (quickRegister) {
                if (tabList.size() == 0)
                    selectMenuName = QUICK_REGISTER;
                tabList.add(new PandaTabBean(QUICK_REGISTER, tabList.size() == 0));
            }
            if (accountLogin) {
                if (tabList.size() == 0)
                    selectMenuName = ACCOUNT_LOGIN;
                tabList.add(new PandaTabBean(ACCOUNT_LOGIN, tabList.size() == 0));
            }
        }
    }

    @Override
    protected void initView() {
        // A fixed 295×253 dp white rounded card, centred horizontally inside mRootView; every
        // mode's views are positioned inside it relative to view ids.
        rootLayout = new RelativeLayout(context);
        rootLayout.setBackground(ShapeTools.getBgWhiteR15());
        mRootView.addView(rootLayout, new RelativeLayout.LayoutParams(ResTools.dp295, ResTools.dp253));
        ((RelativeLayout.LayoutParams) rootLayout.getLayoutParams()).addRule(RelativeLayout.CENTER_HORIZONTAL);
        LayoutTools.setPadding(rootLayout, 0);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        // Tapping outside does not close the dialog, so the user leaves only through a login path
        // or an explicit cancel.
        setCanceledOnTouchOutside(false);
        llTab = new LinearLayout(context);
        llTab.setId(ResTools.ID_TAB_LL);
        // Always four tab slots are laid out; slots beyond tabList get a null bean and no
        // listener, and names after the fourth are never shown.
        for (int i = 0; i < 4; ++i) {
            if (i < tabList.size()) {
                PandaTabBean pandaTabBean = tabList.get(i);
                // Tabs report clicks to onOperatorListener, the field below, not to this class's
                // own onItemClick, so tab recolouring happens there.
                LayoutTools.addLoginTab(llTab, pandaTabBean, i, onOperatorListener);
            } else {
                LayoutTools.addLoginTab(llTab, null, i, null);
            }
        }

        rootLayout.addView(llTab, new ViewGroup.LayoutParams(-1, ResTools.dp44));
        LayoutTools.mlpLeftRight(llTab, ResTools.dp10);
        //设置TAB的线
        int idTabLine = ResTools.ID_TAB_TITLE_LINE;
        // The divider takes ID_TAB_TITLE_LINE, and the first logo of each mode is anchored below
        // that id.
        LayoutTools.addLine(rootLayout, -1, ResTools.dp1, ResTools.ID_TAB_LL, 0).setId(idTabLine);

        ivQuickLoginLogo = LayoutTools.addImageView(rootLayout, ResTools.ID_TAB_LOGIN_LOGO, VersionDataTools.getIcApp(), ResTools.dp57, idTabLine, ResTools.dp30, true);

        // Title of the quick-login button is the SDK name from VersionDataTools followed by a
        // fixed suffix.
        String loginTitleStr = VersionDataTools.getSdkName() + "APP快速登录";
        tvLogin = LayoutTools.addTextView(rootLayout, loginTitleStr, ResTools.dp245, ResTools.dp35, true, ResTools.ID_TAB_LOGIN_LOGO, ResTools.dp115, ResTools.ColorFFFFFF, 15, ShapeTools.gd1088edAnd31afefAnd50());
        tvLogin.setOnClickListener(quickLoginListener);

        ivQuickRegisterLogo = LayoutTools.addImageView(rootLayout, ResTools.ID_TAB_LOGIN_LOGO, VersionDataTools.getIcApp(), ResTools.dp45, idTabLine, ResTools.dp15, true);
        etQuickRegisterPwd = LayoutTools.addEditText(rootLayout, ResTools.ID_EDIT_TEXT_QUICK_REGISTER_PWD, ResTools.ColorTransparent, true, ResTools.dp240, "请输入密码", ResTools.ID_TAB_LOGIN_LOGO, 1, ResTools.dp10);
        // Watches the quick-register password so the register button's look follows whether the
        // field is empty.
        etQuickRegisterPwd.addTextChangedListener(quickRegisterTextWatcher);
        etQuickRegisterPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        etQuickRegisterPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());

        vQuickRegisterLine = LayoutTools.addLine(rootLayout, -1, ResTools.dp1, ResTools.ID_EDIT_TEXT_QUICK_REGISTER_PWD, ResTools.dp30);
        tvQuickRegisterConfirm = LayoutTools.addTextView(rootLayout, "注册", ResTools.dp245, ResTools.dp35, true, ResTools.ID_EDIT_TEXT_QUICK_REGISTER_PWD, ResTools.dp25, ResTools.Color999999, 15, ShapeTools.gradientDrawable(ResTools.ColorTransparent, 0));
        tvQuickRegisterConfirm.setSelected(false);
        tvQuickRegisterConfirm.setOnClickListener(quickRegisterListener);
        ivAccountLoginLogo = LayoutTools.addImageView(rootLayout, ResTools.ID_TAB_ACCOUNT_LOGIN_LOGO, VersionDataTools.getIcApp(), ResTools.dp36, idTabLine, ResTools.dp5, true);
        etAccountLoginAccount = LayoutTools.addEditText(rootLayout, ResTools.ID_EDIT_TEXT_ACCOUNT_LOGIN_ACCOUNT, ResTools.BG_ET, true, ResTools.dp240, "请输入账号", ResTools.ID_TAB_ACCOUNT_LOGIN_LOGO, 19, ResTools.dp3);
        etAccountLoginAccount.setSingleLine(true);
        etAccountLoginPwd = LayoutTools.addEditText(rootLayout, ResTools.ID_EDIT_TEXT_ACCOUNT_LOGIN_PWD, ResTools.BG_ET, true, ResTools.dp240, "请输入密码", ResTools.ID_EDIT_TEXT_ACCOUNT_LOGIN_ACCOUNT, 19, ResTools.dp10);
        etAccountLoginPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        etAccountLoginPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());

        // The checkbox starts with the checked image and selected state; initAccountLoginData may
        // change both from saved preferences at the end of initData.
        ivAccountLoginCheck = LayoutTools.addImageView(rootLayout, ResTools.ID_IV_ACCOUNT_LOGIN_CHECK, "https://assets.example/sdk/icon/panda_icon_checkbox_checked.png", ResTools.dp30, ResTools.ID_EDIT_TEXT_ACCOUNT_LOGIN_PWD, ResTools.dp1, ResTools.dp7, false);
        LayoutTools.mlpLeft(ivAccountLoginCheck, ResTools.dp25);
        ivAccountLoginCheck.setSelected(true);
        // The icon and the 记住密码 label share one listener, so a tap on either toggles the
        // remember-password state.
        ivAccountLoginCheck.setOnClickListener(clickCheckListener);

        tvAccountLoginCheckText = LayoutTools.addTextView(rootLayout, "记住密码", ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false, ResTools.ID_EDIT_TEXT_ACCOUNT_LOGIN_PWD, ResTools.dp5, ResTools.Color666666, 15);
        LayoutTools.mlpLeft(tvAccountLoginCheckText, ResTools.dp55);
        tvAccountLoginCheckText.setOnClickListener(clickCheckListener);

        tvAccountLoginForgetPwd = LayoutTools.addTextView(rootLayout, "忘记密码", ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false, ResTools.ID_EDIT_TEXT_ACCOUNT_LOGIN_PWD, ResTools.dp5, ResTools.Color1088ED, 15);
        LayoutTools.alignParentRight(tvAccountLoginForgetPwd);
        LayoutTools.mlpRight(tvAccountLoginForgetPwd, ResTools.dp25);
        tvAccountLoginForgetPwd.setOnClickListener(forgetPwdClickListener);
        tvAccountLoginBtn = LayoutTools.addTextView(rootLayout, "登录", ResTools.dp245, ResTools.dp35, true, ResTools.ID_IV_ACCOUNT_LOGIN_CHECK, ResTools.dp3, ResTools.ColorFFFFFF, 15, ShapeTools.gd1088edAnd31afefAnd50());
        tvAccountLoginBtn.setOnClickListener(accountLoginListener);
        ivPhoneLoginLogo = LayoutTools.addImageView(rootLayout, ResTools.ID_PHONE_LOGIN_LOGO, VersionDataTools.getIcApp(), ResTools.dp45, idTabLine, ResTools.dp5, true);
        // Phone input is single-line and capped at 11 characters by the LengthFilter; the
        // verification code field below is numeric and capped at 10.
        etPhoneLoginMobile = LayoutTools.addEditText(rootLayout, ResTools.ID_PHONE_LOGIN_MOBILE, ResTools.BG_ET, true, -1, "请输入手机号(无需注册,自动登录)", ResTools.ID_PHONE_LOGIN_LOGO, 19, ResTools.dp10);
        etPhoneLoginMobile.setInputType(InputType.TYPE_CLASS_PHONE);
        etPhoneLoginMobile.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        etPhoneLoginMobile.setSingleLine(true);
        LayoutTools.mlpLeftRight(etPhoneLoginMobile, ResTools.dp20);


        etPhoneLoginVerCode = LayoutTools.addEditText(rootLayout, ResTools.ID_PHONE_LOGIN_VER_CODE, ResTools.ColorTransparent, false, ViewGroup.LayoutParams.WRAP_CONTENT, "请输入验证码", ResTools.ID_PHONE_LOGIN_MOBILE, 3, ResTools.dp10);
        etPhoneLoginVerCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        etPhoneLoginVerCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        etPhoneLoginVerCode.setSingleLine(true);
        LayoutTools.setPaddingLeftRightAndTopBottom(etPhoneLoginVerCode, ResTools.dp23, ResTools.dp6);
        GradientDrawable btnVerBg = ShapeTools.gradientDrawableBorder(ResTools.Color31AFEF, ResTools.dp1, ResTools.dp5);
        // Sits at the right edge on the same anchor as the code field, acting as the send-code
        // button next to it.
        tvPhoneLoginVerCodeBtn = LayoutTools.addTextView(rootLayout, ResTools.ID_PHONE_LOGIN_VER_CODE_BTN, "获取验证码", ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false, ResTools.ID_PHONE_LOGIN_MOBILE, ResTools.dp10, ResTools.Color31AFEF, 15);
        tvPhoneLoginVerCodeBtn.setBackground(btnVerBg);
        LayoutTools.alignParentRight(tvPhoneLoginVerCodeBtn);
        LayoutTools.mlpRight(tvPhoneLoginVerCodeBtn, ResTools.dp20);
        tvPhoneLoginVerCodeBtn.setPadding(ResTools.dp15, ResTools.dp5, ResTools.dp15, ResTools.dp5);
        tvPhoneLoginVerCodeBtn.setOnClickListener(verCodeClickListener);

        vPhoneLoginLine = LayoutTools.addLineAndTop(rootLayout, -1, ResTools.dp1, ResTools.ID_PHONE_LOGIN_VER_CODE, ResTools.dp5);
        tvPhoneLoginConfirm = LayoutTools.addTextView(rootLayout, "登录", ResTools.dp245, ResTools.dp35, true, ResTools.ID_PHONE_LOGIN_VER_CODE, ResTools.dp3, ResTools.ColorFFFFFF, 15, ShapeTools.gd1088edAnd31afefAnd50());
        tvPhoneLoginConfirm.setOnClickListener(accountLoginListener);

        LayoutTools.mlpTop(tvPhoneLoginConfirm, ResTools.dp18);
        tvPhoneLoginConfirm.setOnClickListener(phoneLoginClickListener);


        //padding
        LayoutTools.setPaddingLeftRightAndTopBottom(etAccountLoginAccount, ResTools.dp10, ResTools.dp8);
        LayoutTools.setPaddingLeftRightAndTopBottom(etAccountLoginPwd, ResTools.dp10, ResTools.dp8);
        LayoutTools.setPaddingLeftRightAndTopBottom(etPhoneLoginMobile, ResTools.dp10, ResTools.dp8);


        // An unmatched or null selectMenuName maps to 0, so the quick-login group is shown in that
        // case.
        int itemType = getClickItemType(selectMenuName);
        setViewVisible(itemType);

        // Each mode has its own logo view, so all four are wired the same way through CommonTools.
        CommonTools.setTitleClickListener(ivQuickLoginLogo);
        CommonTools.setTitleClickListener(ivQuickRegisterLogo);
        CommonTools.setTitleClickListener(ivAccountLoginLogo);
        CommonTools.setTitleClickListener(ivPhoneLoginLogo);
        initAccountLoginData();
    }

    /**
     * 从本地缓存读取密码信息
     */
    private void initAccountLoginData() {
        // A missing flag means nothing was saved yet, so the box stays checked. A value of "true"
        // restores the account and password; any other value unchecks it and leaves the fields
        // empty.
        String isRemember = SpUtil.get("app_is_remember");
        if (!TextUtils.isEmpty(isRemember)) {
            boolean isSavePwd = isRemember.equals("true");
            setCbSavePwd(isSavePwd);
            if (isSavePwd) {
                etAccountLoginAccount.setText(SpUtil.get("app_account"));
                etAccountLoginPwd.setText(SpUtil.get("app_password"));
            }
        } else {
            ivAccountLoginCheck.setSelected(true);
        }
    }

    /**
     * Routes through setCheckStyle so the selected state and the checkbox image always change
     * together.
     */
    private void setCbSavePwd(boolean isSavePwd) {
        setCheckStyle(isSavePwd);
    }

    private IListener.OnQuickRegisterListener onQuickRegisterListener;

    /**
     * Hides this dialog while the password-reset dialog is open, and shows it again when that
     * dialog reports hideView, so entered text is kept.
     */
    private View.OnClickListener forgetPwdClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            hide();
            InfoSetDialog infoSetDialog = new InfoSetDialog(context);
            infoSetDialog.setInfoType(InfoSetDialog.INFO_TYPE_PWD_RESET);
            infoSetDialog.setOnDialogListener(new IListener.OnDialogListener() {
                @Override
                public void showView() {

                }

                @Override
                public void hideView() {
                    show();
                }
            });
            infoSetDialog.show();
        }
    };

    IListener.OnOperatorListener onOperatorListener = new IListener.OnOperatorListener() {
        @Override
        public void onItemClick(int position, String desc) {
            // Recolours each configured tab title and shows only the underline at the clicked
            // position; views for empty slots are not touched because the loop stops at
            // tabList.size().
            selectMenuName = desc;
            for (int i = 0; i < tabList.size(); ++i) {
                TextView tvTitle = llTab.findViewById(ResTools.IDS_TAB_TITLE[i]);
                tvTitle.setTextColor(position == i ? ResTools.Color168FED : ResTools.Color999999);
                llTab.findViewById(ResTools.IDS_TAB_LINE[i]).setVisibility(position == i ? View.VISIBLE : View.GONE);
            }
            int itemType = getClickItemType(selectMenuName);
            setViewVisible(itemType);
        }
    };
    /**
     * 手机号登录事件
     */
    View.OnClickListener phoneLoginClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both fields must be non-empty before the request; otherwise a toast is shown and
            // nothing is sent.
            String mobile = etPhoneLoginMobile.getText().toString();
            if (TextUtils.isEmpty(mobile)) {
                Tus.s("请输入手机号");
                return;
            }
            String verCode = etPhoneLoginVerCode.getText().toString();
            if (TextUtils.isEmpty(verCode)) {
                Tus.s("请输入验证码");
                return;
            }
            IRequestService.getInstance().verCodeLogin(mobile, verCode, new OnResponseListener<LoginBean>() {
                @Override
                public void onSuccess(int resultCode, String msg, LoginBean bean) {
                    // Loading is turned off on both success and failure, so the indicator does not
                    // stay up after the response.
                    IApiService.getInstance().showLoading(false);
                    LogUtil.i("TestResponse:" + resultCode + "--" + msg + "--" + bean.getNick_name());
                    String userId = bean.getUser_id();
                    // An empty user id counts as no login: nothing is stored and the listener is
                    // not called.
                    if (!TextUtils.isEmpty(userId)) {
                        UserInfoData.userId = userId;
                        LoginInfoBean loginInfoBean = new LoginInfoBean();
                        loginInfoBean.setUser_id(userId);
                        // Login style 1 marks a phone login in the saved record, which keeps the
                        // mobile number; account and quick-register records use 0 and keep a
                        // password.
                        loginInfoBean.setLogin_style(1);
                        loginInfoBean.setMobile(mobile);
                        LogUtil.i("TestPrint-verCodeLogin:" + JsonUtils.toJson(loginInfoBean));
                        // The record is written before the listener is notified, so the listener
                        // can read LOGIN_INFO_BEAN from SpUtil at once.
                        SpUtil.put("LOGIN_INFO_BEAN", JsonUtils.toJson(loginInfoBean));
                        //通知
                        if (onQuickRegisterListener != null) {
                            onQuickRegisterListener.onQuickRegister(true, userId);
                        }
                    }
                }

                @Override
                public void onFailure(int errorCode, String msg, LoginBean bean) {
                    super.onFailure(errorCode, msg, bean);
                    IApiService.getInstance().showLoading(false);
                }
            });
        }
    };



    /**
     * Sets both clickable and enabled so the button ignores taps and also shows as disabled.
     */
    public void setVerCodeTvClickable(boolean clickable) {
        tvPhoneLoginVerCodeBtn.setClickable(clickable);
        tvPhoneLoginVerCodeBtn.setEnabled(clickable);
    }


    /**
     * 手机号获取验证码
     */
    View.OnClickListener verCodeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String mobile = etPhoneLoginMobile.getText().toString();
            if (TextUtils.isEmpty(mobile)) {
                Tus.s("请输入手机号");
                return;
            }

            // The button is disabled before the request goes out, so repeated taps cannot send
            // several codes; the failure branch enables it again.
            setVerCodeTvClickable(false);

            IRequestService.getInstance().getLoginCode(mobile, new OnResponseListener<String>() {
                @Override
                public void onSuccess(int resultCode, String msg, String response) {
                    Tus.s("验证码发送成功，请注意查收短信");
                    tvPhoneLoginVerCodeBtn.setClickable(false);
                    tvPhoneLoginVerCodeBtn.setEnabled(false);
                    // Moves focus to the code field so the user can type the code right away.
                    LayoutTools.requestFocusable(etPhoneLoginVerCode);
                    // Starts a 60-tick countdown: e.g. at time 42 the button reads 42s后重新获取, and
                    // at 0 it is enabled again and shows 获取验证码.
                    HandlerUtils.startLoginTimer(60, new TimerListener() {
                        @Override public void refreshTime(int time) {
                            if (time == 0) {
                                setVerCodeTvClickable(true);
                            }

                            tvPhoneLoginVerCodeBtn.setText(time == 0 ? "获取验证码" : time + "s后重新获取");
                        }
                    });
                }

                @Override
                public void onFailure(int errorCode, String msg, String bean) {
                    setVerCodeTvClickable(true);
                }
            });
        }
    };


    /**
     * 快速登录
     */
    private View.OnClickListener quickLoginListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Hands quick login to OAuthTools with this app's package name; no result is handled
            // in this dialog.
            OAuthTools.startOauth(context, "1", Tools.getPackageName(context));
        }
    };

    /**
     * 快速注册
     */
    private View.OnClickListener quickRegisterListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only a non-empty password is required; the server creates the account and returns
            // its id.
            String pwd = etQuickRegisterPwd.getText().toString();
            if (TextUtils.isEmpty(pwd)) {
                Tus.s("请输入密码");
                return;
            }
            IRequestService.getInstance().quickRegister(pwd, new OnResponseListener<UserInfoBean>() {
                @Override
                public void onSuccess(int errorCode, String msg, UserInfoBean bean) {
                    // All success handling, including closing this dialog, runs only when a
                    // listener is set; without one the dialog stays open after a successful
                    // register.
                    if (onQuickRegisterListener != null) {
                        dismiss();
                        String userId = bean.getUser_id();
                        if (!TextUtils.isEmpty(userId)) {
                            Tus.s("注册成功");
                            UserInfoData.setUserInfoBean(bean);
                            UserInfoData.userId = userId;
                            LoginInfoBean loginInfoBean = new LoginInfoBean();
                            loginInfoBean.setUser_id(userId);
                            loginInfoBean.setLogin_style(0);
                            loginInfoBean.setNick_name(bean.getNick_name());
                            // The record keeps the chosen password so a later automatic login can
                            // reuse it.
                            loginInfoBean.setPassword(pwd);
                            LogUtil.i("TestPrint-quickRegister:" + userId);
                            SpUtil.put("LOGIN_INFO_BEAN", JsonUtils.toJson(loginInfoBean));

                            RegisterSuccessDialog registerSuccessDialog = new RegisterSuccessDialog(context);
                            // The listener goes to the success dialog, which becomes responsible
                            // for reporting the new user id.
                            registerSuccessDialog.setData(userId, bean.getNick_name(), onQuickRegisterListener);
                            registerSuccessDialog.show();
                        }
                    }
                }
            });
        }
    };

    /**
     * 账号登录
     */
    private View.OnClickListener accountLoginListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String etAccount = etAccountLoginAccount.getText().toString();
            if (TextUtils.isEmpty(etAccount)) {
                Tus.s("请输入账号");
                return;
            }
            // Account and password must both be non-empty; each missing field shows its own toast
            // and stops the request.
            String etPwd = etAccountLoginPwd.getText().toString();
            if (TextUtils.isEmpty(etPwd)) {
                Tus.s("请输入密码");
                return;
            }

            IApiService.getInstance().showLoading(true);

            HashMap<String, String> param = new HashMap<>();
            param.put("mobile", etAccount);
            // The account text is sent under the key mobile, together with login_type 0 for
            // account login and the channel app number.
            param.put("password", etPwd);

            //登陆类型，0：账号登陆
            param.put("login_type", "0");
            param.put("app_no", ChannelTools.getInstance().getAppNo());

            // CommonTools adds the device id into the same map before it is posted.
            CommonTools.getInstance().addDeviceIdToMap(param);

            // Preferences are saved before the request, so the remember choice and the account
            // persist whether or not the login succeeds. The password is saved only while the box
            // is checked; otherwise an empty string clears any earlier one.
            SpUtil.put("app_is_remember", ivAccountLoginCheck.isSelected() ? "true" : "false");

            SpUtil.put("app_account", etAccount);
            SpUtil.put("app_password", ivAccountLoginCheck.isSelected() ? etPwd : "");

            // Posts to the account-login endpoint; the response is parsed into a LoginBean.
            IApiService.getInstance().post("/gameuser/login", param, LoginBean.class, new OnResponseListener<LoginBean>() {
                @Override
                public void onSuccess(int resultCode, String msg, LoginBean bean) {
                    IApiService.getInstance().showLoading(false);
                    LogUtil.i("TestResponse:" + resultCode + "--" + msg + "--" + bean.getNick_name());
                    String userId = bean.getUser_id();
                    if (!TextUtils.isEmpty(userId)) {
                        UserInfoData.userId = userId;
                        LoginInfoBean loginInfoBean = new LoginInfoBean();
                        loginInfoBean.setUser_id(bean.getUser_id());
                        loginInfoBean.setLogin_style(0);
                        // The typed account text is stored as the nickname in the record, not the
                        // name returned by the server.
                        loginInfoBean.setNick_name(etAccount);
                        loginInfoBean.setPassword(etPwd);
                        LogUtil.i("TestPrint-LOGIN:" + userId);
                        SpUtil.put("LOGIN_INFO_BEAN", JsonUtils.toJson(loginInfoBean));

                        //通知
                        if (onQuickRegisterListener != null) {
                            onQuickRegisterListener.onQuickRegister(true, userId);
                        }

                    }
                }

                @Override
                public void onFailure(int errorCode, String msg, LoginBean bean) {
                    // The base onFailure runs first, then loading is cleared so the user can
                    // retry.
                    super.onFailure(errorCode, msg, bean);
                    IApiService.getInstance().showLoading(false);
                }
            });

        }
    };

    /**
     * 是否记住密码
     */
    private View.OnClickListener clickCheckListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Flips the current selected state; the selection, not the image, is what
            // accountLoginListener reads.
            setCheckStyle(!ivAccountLoginCheck.isSelected());
        }
    };

    /**
     * 快速注册输入框监听
     */
    private TextWatcher quickRegisterTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (tvQuickRegisterConfirm == null)
                return;
            // An empty field gives a transparent background with grey text; any input gives the
            // blue gradient with white text. Each change rebuilds the background drawable.
            if (s.length() == 0) {
                tvQuickRegisterConfirm.setBackground(ShapeTools.gradientDrawable(ResTools.ColorTransparent, 0));
                tvQuickRegisterConfirm.setTextColor(ResTools.Color999999);
                tvQuickRegisterConfirm.setSelected(true);
            } else {
                tvQuickRegisterConfirm.setBackground(ShapeTools.gradientDrawable(ResTools.Color1088ED, ResTools.Color31AFEF, ResTools.dp50));
                tvQuickRegisterConfirm.setTextColor(ResTools.ColorFFFFFF);
                tvQuickRegisterConfirm.setSelected(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    /**
     * Keeps the selection flag and the checkbox image in step by loading the checked or unchecked
     * image into the same view.
     */
    private void setCheckStyle(boolean isCheck) {
        ivAccountLoginCheck.setSelected(isCheck);
        if (isCheck) {
            ImageTools.loadImage(ivAccountLoginCheck, "https://assets.example/sdk/icon/panda_icon_checkbox_checked.png");
        } else {
            ImageTools.loadImage(ivAccountLoginCheck, "https://assets.example/sdk/icon/panda_icon_checkbox_unchecked.png");
        }
    }


    /**
     * 设置界面显隐
     *
     * @param itemType 0 快速登录，1 快速注册，2 账号登录，3 手机登录
     */
    private void setViewVisible(int itemType) {
        // Groups 0 to 3 match the values of getClickItemType, and each call shows only the group
        // equal to itemType, so at most one mode's views are visible at a time.
        setViewVisible(itemType == 0, ivQuickLoginLogo, tvLogin);
        setViewVisible(itemType == 1, ivQuickRegisterLogo, etQuickRegisterPwd, vQuickRegisterLine, tvQuickRegisterConfirm);
        setViewVisible(itemType == 2, ivAccountLoginLogo, etAccountLoginAccount, etAccountLoginPwd, ivAccountLoginCheck, tvAccountLoginCheckText, tvAccountLoginForgetPwd, tvAccountLoginBtn);
        setViewVisible(itemType == 3, ivPhoneLoginLogo, etPhoneLoginMobile, etPhoneLoginVerCode, tvPhoneLoginVerCodeBtn, vPhoneLoginLine, tvPhoneLoginConfirm);
    }

    /**
     * Applies the same visibility to every view passed in; GONE also frees the layout space.
     */
    private void setViewVisible(boolean visible, View... views) {
        for (View view : views)
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(int position, String desc) {
        // Same selection logic as onOperatorListener, but it does not recolour the tab titles or
        // underlines.
        selectMenuName = desc;
        int itemType = getClickItemType(desc);
        setViewVisible(itemType);
    }

    /**
     * Maps a tab name to its view group by exact string comparison; any other name, including
     * null, falls back to 0 (quick login).
     */
    private int getClickItemType(String desc) {
        if (TextUtils.equals(QUICK_LOGIN, desc)) {
            return 0;
        } else if (TextUtils.equals(QUICK_REGISTER, desc)) {
            return 1;
        } else if (TextUtils.equals(ACCOUNT_LOGIN, desc)) {
            return 2;
        } else if (TextUtils.equals(PHONE_LOGIN, desc)) {
            return 3;
        }
        return 0;
    }

    /**
     * Reads the mode flags and tab names from the param_list object in the config string; an empty
     * string or a missing param_list leaves the defaults. Tab names are appended to tabList
     * without clearing it, so a second call adds more names.
     */
    public void setLoginConfig(String loginConfig) {
        LogUtil.i("TestPrint-loginDialog-setLoginConfig:" + loginConfig);
        if (!TextUtils.isEmpty(loginConfig)) {
            JSONObject param_list = JsonUtils.optJSONObject(loginConfig, "param_list");
            if (param_list != null) {
                quickLogin = param_list.optBoolean("quick_login", true);
                quickRegister = param_list.optBoolean("quick_register", true);
                accountLogin = param_list.optBoolean("account_login", true);
                phoneLogin = param_list.optBoolean("phone_login", false);
                // Flags are still read when tab_data exists, but tab_data then decides which tabs
                // appear, since initConfigInfo skips a non-empty list.
                if (param_list.has("tab_data")) {
                    JSONArray tab_data = JsonUtils.getJsonArray(param_list.optString("tab_data"));
                    // If the tab_data value does not parse into an array, len is 0 and no tabs are
                    // added, so initConfigInfo adds the defaults.
                    int len = tab_data == null ? 0 : tab_data.length();
                    for (int i = 0; i < len; i++) {
                        String name = tab_data.optString(i);
                        // The first configured name becomes the selected tab and the one initData
                        // shows first. For example, ["账号登录","快速登录"] opens on the account login
                        // view.
                        if (i == 0) {
                            selectMenuName = name;
                        }
                        PandaTabBean pandaTabBean = new PandaTabBean(name, i == 0);
                        tabList.add(pandaTabBean);
                    }
                }
            }
        }
    }


}
