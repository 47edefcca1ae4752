/*
 * Builds a screen for binding a mobile number to the account and runs that binding. initView
 * creates every view and must run before anything else touches them. getVerificationCode requests
 * an SMS code and drives a 60-step countdown on the code button. bindMobile checks the number and
 * code, then asks the server to rebind. On success it stores the number, switches the screen to
 * its success state, and signals the optional BindForPayHandler. The countdown is started through
 * HandlerUtils and stopped there again once the binding succeeds.
 */
package cn.valnonix.paysdk.servicelayout.layout;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valnonix.paysdk.servicebase.base.BaseLayout;
import cn.valnonix.paysdk.servicebase.bean.OnResponseListener;
import cn.valnonix.paysdk.servicebase.constants.UserInfoData;
import cn.valnonix.paysdk.servicebase.tools.ResTools;
import cn.valnonix.paysdk.servicebase.tools.SpUtil;
import cn.valnonix.paysdk.servicebase.tools.common.Tus;
import cn.valnonix.paysdk.servicebase.tools.listener.TimerListener;
import cn.valnonix.paysdk.servicebase.tools.tool.LogUtil;
import cn.valnonix.paysdk.servicebase.tools.tool.Tools;
import cn.valnonix.paysdk.servicebase.tools.view.LayoutTools;
import cn.valnonix.paysdk.servicebase.tools.view.ShapeTools;
import cn.valnonix.paysdk.servicedata.service.IRequestService;
import cn.galsavo.core.handler.BindForPayHandler;
import cn.galsavo.core.handler.HandlerUtils;

import org.json.JSONObject;

/**
 * All view fields are null until initView runs, so the click handlers and setVerCodeTvClickable
 * depend on initView having run first.
 */
public class PhoneSetLayout extends BaseLayout {

    private LinearLayout rootView;
    private TextView tvFinish;
    private TextView tvDesc;

    private RelativeLayout rlBindMobile;
    private RelativeLayout rlBindSuccess;
    private TextView tvMobile;

    private EditText etPhone;
    private EditText etVerCode;
    private TextView tvVerCode;
    private TextView tvTip;

    private TextView tvConfirm;

    /**
     * Read only once, in initView, and passed to the title bar at that point.
     */
    private View.OnClickListener backClickListener;
    /**
     * Used only for the button text shown right after a code request. The countdown callback gets
     * its own parameter of the same name, which hides this field.
     */
    private int time = 60;
    private final int MSG_REFRESH_TIME = 1001;
    private String user_id;
    private BindForPayHandler mBindForPayHandler;


    public PhoneSetLayout(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        // The title bar receives whatever backClickListener holds at this moment. Calling
        // setBackClickListener after initView does not reach it.
        CommonTitleLayout commonTitleLayout = new CommonTitleLayout(context, rootView, ResTools.ID_LAYOUT_COMMON_TITLE, "账号安全设置");
        commonTitleLayout.setBackListener(backClickListener);
        mRootView.addView(rootView, new ViewGroup.LayoutParams(-1, -1));

        LinearLayout llTop = new LinearLayout(context);
        llTop.setOrientation(LinearLayout.HORIZONTAL);
        llTop.setGravity(Gravity.CENTER_VERTICAL);
        // Rows share the height by weight. With the success panel GONE the weights are 2.2 + 1.8 +
        // 8 + 1 + 3 = 16, so this row gets 2.2/16 of the height. After binding they are 2.2 + 1.8
        // + 11 + 1 + 3 = 19.
        rootView.addView(llTop, new LinearLayout.LayoutParams(-1, 0, 2.2f));
        LayoutTools.paddingLeftRight(llTop, ResTools.dp33);
        LayoutTools.addTextView(llTop, "验证身份", ResTools.Color168FED, 15);
        View vLineLeft = new View(context);
        vLineLeft.setBackgroundColor(ResTools.ColorEAEAEA);
        llTop.addView(vLineLeft, new LinearLayout.LayoutParams(0, ResTools.dp1, 1));
        LayoutTools.mlpLeftRight(vLineLeft, ResTools.dp5);
        LayoutTools.addTextView(llTop, "设置号码", ResTools.Color168FED, 15);
        View vLineRight = new View(context);
        vLineRight.setBackgroundColor(ResTools.ColorEAEAEA);
        llTop.addView(vLineRight, new LinearLayout.LayoutParams(0, ResTools.dp1, 1));
        LayoutTools.mlpLeftRight(vLineRight, ResTools.dp5);
        // Kept as a field so bindSuccess can recolor this third step label once binding is done.
        tvFinish = LayoutTools.addTextView(llTop, "设置完成", ResTools.Color999999, 15);

        // Its text is replaced by bindSuccess once the number is bound.
        tvDesc = LayoutTools.addTextView(rootView, "请输入你要设置的手机号码", -2, 0, 1.8f, ResTools.Color333333, 15);
        tvDesc.setGravity(Gravity.CENTER_VERTICAL);
        LayoutTools.mlpLeft(tvDesc, ResTools.dp15);

        rlBindMobile = new RelativeLayout(context);
        rootView.addView(rlBindMobile, new LinearLayout.LayoutParams(-1, 0, 8f));

        rlBindSuccess = new RelativeLayout(context);
        rootView.addView(rlBindSuccess, new LinearLayout.LayoutParams(-1, 0, 11f));
        LayoutTools.addLine(rlBindSuccess, 0);
        tvMobile = LayoutTools.addTextView(rlBindSuccess, -1, ResTools.dp45, "");
        // The id must be set before the addLine call below, which positions the second divider by
        // this id.
        tvMobile.setId(ResTools.ID_BIND_MOBILE_SUCCESS_TV);
        tvMobile.setGravity(Gravity.CENTER_VERTICAL);
        LayoutTools.paddingLeft(tvMobile, ResTools.dp15);
        LayoutTools.addLine(rlBindSuccess, ResTools.ID_BIND_MOBILE_SUCCESS_TV);

        etPhone = LayoutTools.addEditText(rlBindMobile, ResTools.ID_BIND_MOBILE_ET, ShapeTools.getBgF3R5(), true, -1, "请输入手机号码", 0, Gravity.CENTER_VERTICAL, 0);
        LayoutTools.setPadding(etPhone, ResTools.dp10);
        LayoutTools.mlpLeftRight(etPhone, ResTools.dp15);
        // addVerCode adds the code input and its button under the phone field and wires the button
        // to verCodeClickListener. The two views are then fetched back by their ids.
        LayoutTools.addVerCode(rlBindMobile, ResTools.ID_BIND_MOBILE_VER_CODE_ET, ResTools.ID_BIND_MOBILE_VER_CODE_TV, ResTools.ID_BIND_MOBILE_ET, verCodeClickListener);
        etVerCode = findViewById(ResTools.ID_BIND_MOBILE_VER_CODE_ET);
        tvVerCode = findViewById(ResTools.ID_BIND_MOBILE_VER_CODE_TV);
        View vLine = LayoutTools.addLine(rlBindMobile, ResTools.ID_BIND_MOBILE_VER_CODE_ET);
        LayoutTools.mlpTop(vLine, ResTools.dp5);
        tvTip = LayoutTools.addTextView(rlBindMobile, "*手机号码一经绑定不能进行更改", ResTools.Color666666, 12);
        LayoutTools.mlpLeftTop(tvTip, ResTools.dp15, ResTools.dp10);
        // The tip is placed below the code input, which holds the id passed here.
        LayoutTools.setBelowId(tvTip, ResTools.ID_BIND_MOBILE_VER_CODE_ET);

        View v = new View(context);
        // An empty view with weight 1 that only adds space above the confirm row.
        rootView.addView(v, new LinearLayout.LayoutParams(-1, 0, 1f));
        RelativeLayout fl = new RelativeLayout(context);
        rootView.addView(fl, new LinearLayout.LayoutParams(-1, 0, 3f));
        tvConfirm = LayoutTools.addTextView(fl, 0, "确定", -1, -2, true, 0, 0, ResTools.ColorFFFFFF, 15, ShapeTools.gd1088edAnd31afefAnd5());
        LayoutTools.padding(tvConfirm, ResTools.dp10);
        LayoutTools.mlpLeftRight(tvConfirm, ResTools.dp15);

        // Hidden until the binding succeeds. Because the panel is GONE, LinearLayout leaves its
        // weight of 11 out when sharing the height.
        rlBindSuccess.setVisibility(View.GONE);
        tvConfirm.setOnClickListener(confirmClickListener);
    }

    /**
     * Only toggles the button's enabled state and leaves its text as is.
     * setVerificationCodeClickable also resets the label when enabling.
     */
    public void setVerCodeTvClickable(boolean clickable) {
        tvVerCode.setClickable(clickable);
        tvVerCode.setEnabled(clickable);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    /**
     * Only affects the title bar if called before initView, because the value is read only there.
     */
    @Override
    public void setBackClickListener(View.OnClickListener backClickListener) {
        this.backClickListener = backClickListener;
    }

    private View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            bindMobile();
        }
    };
    private View.OnClickListener verCodeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getVerificationCode();
        }
    };

    /**
     * The number must pass Tools.isMobileNumber and the code must be non-empty before any request
     * is sent. Each failed check shows a toast and returns.
     */
    private void bindMobile() {
        final String mobile = etPhone.getText().toString();
        // The empty if-branch means a valid number simply falls through to the code check.
        if (Tools.isMobileNumber(mobile)) {
        } else {
            Tus.s("请正确输入手机号码");
            return;
        }
        String verCode = etVerCode.getText().toString();
        if (TextUtils.isEmpty(verCode)) {
            Tus.s("请输入验证码");
            return;
        }

        // Only onSuccess is overridden here, so any failure is handled by OnResponseListener's own
        // behavior.
        IRequestService.getInstance().rebindMobile(mobile, verCode, new OnResponseListener<String>() {
            @Override
            public void onSuccess(int otherCode, String tips, String data) {
                LogUtil.i("TestResponse:" + mobile + "------" + data);
                Tus.s("绑定成功");
                // The number is saved both in memory (UserInfoData) and in preferences under
                // "bind_number".
                UserInfoData.setMobile(mobile);
                SpUtil.put("bind_number", mobile);
                bindSuccess(mobile);
                // The pay handler is optional. When none was set, the screen just stays in its
                // success state.
                if (mBindForPayHandler != null) {
                    mBindForPayHandler.finish();
                }
            }
        });
    }

    /**
     * Unlike bindMobile, this only rejects an empty number and does not check its format before
     * asking for a code.
     */
    private void getVerificationCode() {
        final String mobile = etPhone.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            Tus.s("请正确输入手机号码");
            return;
        }
        // The button is disabled and shows "60s…" before the request is sent, so repeated taps
        // cannot send duplicate requests while it is pending.
        tvVerCode.setText(time + "s后重新获取");
        tvVerCode.setClickable(false);
        tvVerCode.setEnabled(false);
        IRequestService.getInstance().rebindVerCode(mobile, new OnResponseListener<String>() {
            @Override
            public void onSuccess(int otherCode, String tips, String data) {
                LogUtil.i("TestResponse:" + mobile + "------" + data);
                try {
                    JSONObject jo = new JSONObject(data);
                    int resultCode = jo.optInt("resultCode");
                    String resultDesc = jo.optString("resultDesc");
                    // A resultCode of 100 in the response JSON means the code was sent. Any other
                    // value shows the server's resultDesc.
                    if (resultCode == 100) {
                        Tus.s("验证码发送成功，请注意查收短信");
                        etVerCode.setFocusable(true);
                        etVerCode.setFocusableInTouchMode(true);
                        etVerCode.requestFocus();
                        // Counts down from 60. Each tick shows "Ns后重新获取", and at 0 the button is
                        // re-enabled with its default label.
                        HandlerUtils.startLoginTimer(60, new TimerListener() {
                            @Override
                            public void refreshTime(int time) {
                                if (time == 0) {
                                    setVerCodeTvClickable(true);
                                }
                                tvVerCode.setText(time == 0 ? "获取验证码" : time + "s后重新获取");
                            }
                        });
                        // Keeps the button disabled while the countdown runs.
                        setVerificationCodeClickable(false);
                    } else {
                        Tus.s(resultDesc);
                        // Re-enabling through this helper also restores the "获取验证码" label,
                        // replacing the "60s…" text.
                        setVerificationCodeClickable(true);
                    }

                } catch (Exception e) {
                    // Reached when data is not valid JSON. The button is re-enabled so the user
                    // can retry.
                    Tus.s("系统错误，请重试");
                    setVerificationCodeClickable(true);
                }
            }
        });
    }

    /**
     * Toggles the code button and, when enabling, also resets its label.
     */
    private void setVerificationCodeClickable(boolean isClickable) {
        tvVerCode.setClickable(isClickable);
        tvVerCode.setEnabled(isClickable);
        if (isClickable) {
            tvVerCode.setText("获取验证码");
        }
    }

    /**
     * Switches the screen to its bound state. The success panel shows the number, step three is
     * recolored, and the input panel and confirm button are hidden.
     */
    private void bindSuccess(String mobile) {
        tvMobile.setText(mobile);
        tvFinish.setTextColor(ResTools.Color168FED);
        tvDesc.setText("已绑定手机号码");
        etPhone.setEnabled(false);
        etPhone.setFocusable(false);
        etPhone.setClickable(false);
        tvTip.setVisibility(View.GONE);
        tvConfirm.setVisibility(View.GONE);
        // Stops the countdown so it no longer updates a button that is now hidden.
        HandlerUtils.stopVerCodeTimer();
        rlBindMobile.setVisibility(View.GONE);
        rlBindSuccess.setVisibility(View.VISIBLE);
        hideKeyboard();
    }

    /**
     * Optional handler. Its finish() is called only after a successful rebind.
     */
    public void setBindForPayHandler(BindForPayHandler mBindForPayHandler) {
        this.mBindForPayHandler = mBindForPayHandler;
    }
}
