/*
 * Builds and runs a password form that works in one of two modes, chosen from infoType when
 * initView runs. In reset mode the user types the phone number, and the code and new password are
 * sent for that number. In set mode the phone field is hidden, and the stored mobile from
 * UserInfoData is used and shown masked. getVerificationCode requests a code and saves the user_id
 * from the response, which modifyPwd later sends along with the new password. After a successful
 * change, any saved login info is updated with the new password and the back listener is invoked.
 */
package cn.valnonix.paysdk.servicelayout.layout;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valnonix.paysdk.servicebase.base.BaseLayout;
import cn.valnonix.paysdk.servicebase.bean.LoginInfoBean;
import cn.valnonix.paysdk.servicebase.bean.OnResponseListener;
import cn.valnonix.paysdk.servicebase.constants.UserInfoData;
import cn.valnonix.paysdk.servicebase.tools.ResTools;
import cn.valnonix.paysdk.servicebase.tools.SpUtil;
import cn.valnonix.paysdk.servicebase.tools.common.Tus;
import cn.valnonix.paysdk.servicebase.tools.listener.TimerListener;
import cn.valnonix.paysdk.servicebase.tools.tool.LogUtil;
import cn.valnonix.paysdk.servicebase.tools.tool.Tools;
import cn.valnonix.paysdk.servicebase.tools.utils.JsonUtils;
import cn.valnonix.paysdk.servicebase.tools.view.LayoutTools;
import cn.valnonix.paysdk.servicebase.tools.view.ShapeTools;
import cn.valnonix.paysdk.servicedata.service.IRequestService;
import cn.valnonix.paysdk.servicelayout.dialog.InfoSetDialog;
import cn.galsavo.core.handler.HandlerUtils;

import org.json.JSONObject;

public class PwdSetLayout extends BaseLayout {

    private EditText etPhone;
    private EditText etPwd;
    private EditText etPwdAgain;
    private EditText etVerCode;
    private TextView tvVerCode;


    /**
     * Null until a code request succeeds with a "data" object in its response. modifyPwd sends
     * whatever value it holds.
     */
    private String user_id;//返回的用户id
    private int infoType;
    /**
     * The initial true is always overwritten in initView, so only the infoType at that time
     * matters.
     */
    private boolean isForgetPwd = true;

    public PwdSetLayout(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        // setInfoType must be called before initView, since the mode is derived only here.
        isForgetPwd = infoType == InfoSetDialog.INFO_TYPE_PWD_RESET;
        String title = isForgetPwd ? "忘记密码" :"密码设置";
        CommonTitleLayout commonTitleLayout = new CommonTitleLayout(context, mRootView, ResTools.ID_LAYOUT_COMMON_TITLE, title);
        commonTitleLayout.setBackListener(backClickListener);

        // Views are stacked by "below" ids: title, phone, password, repeat, description, divider,
        // code row, divider, then the button area.
        etPhone = LayoutTools.addPhoneEt(mRootView, ResTools.ID_FORGET_PWD_PHONE, "请输入手机号", ResTools.ID_LAYOUT_COMMON_TITLE);
        etPhone.setVisibility(isForgetPwd ? View.VISIBLE : View.GONE);
        etPwd = LayoutTools.addPwdEt(mRootView, ResTools.ID_FORGET_PWD_INPUT_PWD, "请输入密码", ResTools.ID_FORGET_PWD_PHONE);
        etPwdAgain = LayoutTools.addPwdEt(mRootView, ResTools.ID_FORGET_PWD_INPUT_AGAIN, "请再次输入密码", ResTools.ID_FORGET_PWD_INPUT_PWD);

        // Built from the stored mobile at this moment. A mobile stored later does not update this
        // text.
        String text = "验证码将发送到手机号" + Tools.hideMobileNumber(UserInfoData.getMobile()) + "上";
        TextView tvDesc = LayoutTools.addTextView(mRootView, ResTools.ID_FORGET_PWD_DESC, text, ResTools.Color666666, 14);
        tvDesc.setPadding(ResTools.dp25, ResTools.dp15, ResTools.dp15, ResTools.dp5);
        LayoutTools.setBelowId(tvDesc, ResTools.ID_FORGET_PWD_INPUT_AGAIN);
        // The phone input and this description are mutually exclusive. Only one of them shows,
        // depending on the mode.
        tvDesc.setVisibility(isForgetPwd ? View.GONE : View.VISIBLE);
        LayoutTools.addLine(mRootView, ResTools.ID_FORGET_PWD_VER_CODE_LINE_UP, -1, ResTools.dp1, ResTools.ID_FORGET_PWD_DESC, 0, ResTools.dp10);

        // The code input and its button go below the upper divider, and the button requests a
        // code.
        LayoutTools.addVerCode(mRootView, ResTools.ID_FORGET_PWD_VER_CODE_ET, ResTools.ID_FORGET_PWD_VER_CODE_TV, ResTools.ID_FORGET_PWD_VER_CODE_LINE_UP, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVerificationCode();
            }
        });
        etVerCode = findViewById(ResTools.ID_FORGET_PWD_VER_CODE_ET);
        tvVerCode = findViewById(ResTools.ID_FORGET_PWD_VER_CODE_TV);
        LayoutTools.addLine(mRootView, ResTools.ID_FORGET_PWD_VER_CODE_LINE_DOWN, -1, ResTools.dp1, ResTools.ID_FORGET_PWD_VER_CODE_ET, 0, ResTools.dp10);

        RelativeLayout rl = new RelativeLayout(context);
        // The remaining area below the lower divider holds the confirm button, centered with side
        // margins.
        mRootView.addView(rl, -1, -1);
        LayoutTools.setBelowId(rl, ResTools.ID_FORGET_PWD_VER_CODE_LINE_DOWN);
        TextView tvConfirm = LayoutTools.addTextView(rl, "确定", -1, ResTools.dp35, true, 0, 0, ResTools.ColorFFFFFF, 15);
        tvConfirm.setBackground(ShapeTools.gd1088edAnd31afefAnd5());
        LayoutTools.setCenterInParent(tvConfirm);
        LayoutTools.mlpLeftRight(tvConfirm, ResTools.dp20);
        tvConfirm.setClickable(true);
        tvConfirm.setEnabled(true);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modifyPwd();
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initRequest() {

    }

    @Override
    public void initData() {

    }


    /**
     * Checks run in this order: phone (reset mode only), password, repeat, match, code. The first
     * failing check shows a toast and stops.
     */
    private void modifyPwd() {
        final String phone = etPhone.getText().toString();
        if (isForgetPwd && TextUtils.isEmpty(phone)) {
            Tus.s("请输入手机号");
            return;
        }

        String pwd = etPwd.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            Tus.s("请输入密码");
            return;
        }
        String pwdAgain = etPwdAgain.getText().toString();
        if (TextUtils.isEmpty(pwdAgain)) {
            Tus.s("请再次输入密码");
            return;
        }
        if (!TextUtils.equals(pwd, pwdAgain)) {
            Tus.s("两次密码输入不一致");
            return;
        }
        String verCode = etVerCode.getText().toString();
        if (TextUtils.isEmpty(verCode)) {
            Tus.s("请输入验证码");
            return;
        }


        // In set mode the stored mobile is sent instead of the hidden field's text. user_id comes
        // from the last successful code request.
        IRequestService.getInstance().resetPassword(isForgetPwd?phone : UserInfoData.getMobile(), verCode, pwd, user_id, new OnResponseListener<String>() {
            @Override
            public void onSuccess(int otherCode, String tips, String data) {
                Tus.s("密码修改成功");
                // The saved login info is rewritten only if it exists and parses, so a saved
                // password stays in step with the new one.
                if (SpUtil.contains("LOGIN_INFO_BEAN")) {
                    LoginInfoBean loginInfoBean = JsonUtils.fromJsonTryException(SpUtil.get("LOGIN_INFO_BEAN"), LoginInfoBean.class);
                    if (loginInfoBean != null) {
                        loginInfoBean.setPassword(pwd);
                        SpUtil.put("LOGIN_INFO_BEAN", JsonUtils.toJson(loginInfoBean));
                    }
                }
                // Invoked with a null view to leave the screen after success.
                if (backClickListener != null) {
                    backClickListener.onClick(null);
                }
            }
        });
    }

    /**
     * In set mode the phone field is ignored and the stored mobile is used.
     */
    private void getVerificationCode() {
        String phone = etPhone.getText().toString();
        if (isForgetPwd && TextUtils.isEmpty(phone)) {
            Tus.s("请输入手机号");
            return;
        }
        if (!isForgetPwd) {
            phone = UserInfoData.getMobile();
        }

        // Disabled before the request so repeated taps cannot send duplicate requests. It is
        // re-enabled on error or when the countdown ends.
        setVerCodeTvClickable(false);
        // phone is reassigned above, so it is not effectively final. The anonymous listener needs
        // this final copy.
        final String finalPhone = phone;
        IRequestService.getInstance().forgetPassword(phone, new OnResponseListener<String>() {
            @Override
            public void onSuccess(int otherCode, String tips, String data) {
                LogUtil.i("TestResponse:" + finalPhone + "------" + data);
                try {
                    JSONObject jo = new JSONObject(data);
                    int resultCode = jo.optInt("resultCode");
                    String resultDesc = jo.optString("resultDesc");
                    if (resultCode == 100) {
                        Tus.s("验证码发送成功，请注意查收短信");
                        LayoutTools.requestFocusable(etVerCode);
                        JSONObject data1 = jo.optJSONObject("data");
                        if (data1 != null) {
                            // optString gives "" when the key is absent, so user_id can end up
                            // empty rather than null.
                            user_id = data1.optString("user_id");
                        }
                        // Counts down 60 steps with the remaining seconds on the button, and
                        // re-enables it at 0.
                        HandlerUtils.startLoginTimer(60, new TimerListener() {
                            @Override
                            public void refreshTime(int time) {
                                if (time == 0) {
                                    setVerCodeTvClickable(true);
                                }
                                tvVerCode.setText(time == 0 ? "获取验证码" : time + "s后重新获取");
                            }
                        });
                        setVerCodeTvClickable(false);
                    } else {
                        Tus.s(resultDesc);
                        // A non-100 resultCode shows the server's message and allows another try.
                        setVerCodeTvClickable(true);

                    }

                } catch (Exception e) {
                    Tus.s("系统错误，请重试");
                    setVerCodeTvClickable(true);
                }
            }

            @Override
            public void onFailure(int otherCode, String tips, String data) {
                // After the base failure handling, the button is re-enabled so a network failure
                // does not leave it stuck.
                super.onFailure(otherCode, tips, data);
                setVerCodeTvClickable(true);
            }
        });
    }

    /**
     * Changes only the enabled state and never the text, so after a server error the button keeps
     * its current label.
     */
    public void setVerCodeTvClickable(boolean clickable) {
        this.tvVerCode.setClickable(clickable);
        tvVerCode.setEnabled(clickable);
    }

    /**
     * Selects reset mode when it equals InfoSetDialog.INFO_TYPE_PWD_RESET. Any other value gives
     * set mode.
     */
    public void setInfoType(int infoType) {
        this.infoType = infoType;
    }
}
