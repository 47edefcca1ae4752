/*
 * Runs the SMS-code step for one phone number, either for login or for password reset.
 * Construction requests a code from the server, starts a 60-second resend countdown and watches
 * the clipboard, so a copied code is typed into the code field. When the field reports complete
 * input, the code is checked; if the agreement checkbox is not ticked, the user is asked to accept
 * the agreement first. A successful check either opens ResetPwdLoginDialog (type "find", smsType
 * 2) or logs in with a password built from the returned code. The flags codeEntered, agreed and
 * clipCodeShown are shared by the click, input and clipboard callbacks and decide which of them
 * still act.
 */
package com.taldedor.sdk.ui.dialog;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldedor.framework.base.BaseDialog;
import com.taldedor.sdk.manager.LoginManager;
import com.taldedor.sdk.model.SmsCodeResponse;
import com.taldedor.sdk.protocol.CheckSmsCodeTask;
import com.taldedor.sdk.protocol.GetSmsCodeTask;
import com.taldedor.sdk.ui.widget.VerifyEditText;
import com.taldedor.sdk.utils.BehavioralHelper;
import com.taldedor.sdk.utils.ResIdManager;
import com.taldedor.sdk.utils.ToastUtil;

public class SmsDialog extends BaseDialog {

    private ImageView pywx_iv_back;
    private TextView pywx_tv_phone;
    private TextView pywx_tv_repeat;
    private TextView pywx_tv_user_agreement;
    private TextView pywx_tv_private_policy;
    private VerifyEditText pywx_tv_sms;
    private TextView pywx_tv_pwd;
    private ImageView pywx_img_dagou;
    private String mPhone;
    private String mType;
    /**
     * Last code returned by the server. Both the request response and the check response overwrite
     * it, and the check's value is the one used for login or reset.
     */
    private String smsCode;
    /**
     * 1 for the login flow and 2 when the constructor saw type "find". It is sent as a string with
     * both requests, and the callbacks read it to choose a flow.
     */
    private int smsType = 1;
    private Activity mActivity;
    /**
     * Set when the field reports complete input and cleared only when the check fails. While it is
     * true, showCode leaves the field untouched.
     */
    private boolean codeEntered = false;
    /**
     * Mirrors the agreement checkbox. It starts false, so the first completed code brings up the
     * agreement prompt.
     */
    private boolean agreed = false;
    /**
     * A single resend countdown, restarted on every resend and cancelled by dismiss.
     */
    private MyCountTime countTime;

    /**
     * One listener serves every clickable view and dispatches on view identity.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == pywx_iv_back) {
                dismiss();
            } else if (v == pywx_tv_repeat) {
                // Re-requests with the current smsType, then restarts the countdown and blocks the
                // resend text until onFinish makes it clickable again.
                getCodeData(smsType);
                countTime.start();
                pywx_tv_repeat.setClickable(false);
            } else if (v == pywx_tv_user_agreement) {
                showWeb("http://sdk.example/agreement.html");
            } else if (v == pywx_tv_private_policy) {
                showWeb("http://sdk.example/privacy.html");
            } else if (v == pywx_tv_pwd) {
                // Opens password login for the same phone. This view stays invisible until a code
                // response reports state 1 outside the reset flow.
                new PwdLoginDialog(mActivity, mPhone).show();
            } else if (v == pywx_img_dagou) {

                // Swaps the checkbox image and the flag together so the picture always matches
                // agreed.
                if (!agreed) {
                    pywx_img_dagou.setImageResource(ResIdManager.getDrawableId(mActivity, "pywx_img_dagou_normal"));
                    agreed = true;
                } else {
                    pywx_img_dagou.setImageResource(ResIdManager.getDrawableId(mActivity, "pywx_img_no_dagou_normal"));
                    agreed = false;
                }
            }
        }
    };

    public SmsDialog(Activity activity, String phone, String type) {
        super(activity, ResIdManager.getStyleId(activity, "PYWTheme_Widget_Dialog"));
        setContentView(ResIdManager.getLayoutId(getContext(), "pywx_sms"));
        setCancelable(false);
        BehavioralHelper.getInstance().saveBehavior(13, 1, 1);
        mPhone = phone;
        mType = type;
        mActivity = activity;
        codeEntered = false;
        // initView runs before the first request, so the views and countdown exist before any
        // response arrives.
        initView();
        // type must not be null here or this throws. smsType has to be set before the first
        // getCodeData so "find" requests type 2.
        if (type.equals("find")) {
            smsType = 2;
        }
        getCodeData(smsType);
        // Registering first empties the clipboard, so text copied before the dialog opened is not
        // filled into the code field.
        registerClipEvents();
        // Three seconds after opening, fills the code from the clipboard unless the change
        // listener has already done so (clipCodeShown).
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // dismiss nulls mClipboardManager, so if the dialog closes within the three
                // seconds this check does nothing.
                if (mClipboardManager != null && mClipboardManager.hasPrimaryClip() && mClipboardManager.getPrimaryClip().getItemCount() > 0) {
                    CharSequence text = mClipboardManager.getPrimaryClip().getItemAt(0).getText();
                    if (!TextUtils.isEmpty(text) && !clipCodeShown) {
                        showCode(text.toString());
                    }
                }
            }
        }, 3000);
    }


    /**
     * Binds views by resource name through ResIdManager, wires the listeners and starts the first
     * countdown with resend disabled.
     */
    private void initView() {
        pywx_iv_back = findViewById(ResIdManager.getId(getContext(), "pywx_iv_back"));
        pywx_tv_phone = findViewById(ResIdManager.getId(getContext(), "pywx_tv_phone"));
        pywx_tv_repeat = findViewById(ResIdManager.getId(getContext(), "pywx_tv_repeat"));
        pywx_tv_user_agreement = findViewById(ResIdManager.getId(getContext(), "pywx_tv_user_agreement"));
        pywx_tv_private_policy = findViewById(ResIdManager.getId(getContext(), "pywx_tv_private_policy"));
        pywx_tv_sms = findViewById(ResIdManager.getId(getContext(), "pywx_tv_sms"));
        pywx_tv_pwd = findViewById(ResIdManager.getId(getContext(), "pywx_tv_pwd"));
        pywx_img_dagou = findViewById(ResIdManager.getId(getContext(), "pywx_img_dagou"));
        // The phone number sits inside an HTML font tag so that Html.fromHtml renders it in a
        // highlight colour.
        String sentTo = "发送至<font color=\"#FFAA00\">" + mPhone + "</font>";
        // Stays hidden until a getCodeData response reveals it.
        pywx_tv_pwd.setVisibility(View.INVISIBLE);
        pywx_tv_phone.setText(Html.fromHtml(sentTo));
        pywx_iv_back.setOnClickListener(mClickListener);
        pywx_tv_repeat.setOnClickListener(mClickListener);
        pywx_tv_user_agreement.setOnClickListener(mClickListener);
        pywx_tv_private_policy.setOnClickListener(mClickListener);
        pywx_tv_pwd.setOnClickListener(mClickListener);
        // A completed code is checked only after agreement. Without it, an agreement prompt opens,
        // and dismissing that prompt ticks the box, sets agreed and then checks the same content.
        pywx_tv_sms.setInputCompleteListener(new VerifyEditText.inputCompleteListener() {
            @Override
            public void inputComplete(VerifyEditText obj, final String content) {
                // Set before the prompt opens, so clipboard fills cannot overwrite the field while
                // the prompt is showing.
                codeEntered = true;
                if (!agreed) {
                    AntiAddictionDialog antiAddictionDialog = new AntiAddictionDialog(mActivity);
                    antiAddictionDialog.setOnDismiss(new AntiAddictionDialog.onDismissLisener() {
                                                         @Override
                                                         public void onDismiss() {
                                                             BehavioralHelper.getInstance().saveBehavior(13, 19, 3);
                                                             pywx_img_dagou.setImageResource(ResIdManager.getDrawableId(mActivity, "pywx_img_dagou_normal"));
                                                             agreed = true;
                                                             checkCode(content);

                                                         }
                                                     }

                    );
                    antiAddictionDialog.show("服务协议及隐私保护", "为了更好的保障您的合法权益，请保证是否已阅读并同意验证界面的服务协议和隐私政策");
                } else {
                    checkCode(content);
                }

            }
        });
        pywx_img_dagou.setOnClickListener(mClickListener);

        // 60100 ms with 1000 ms ticks. The extra 100 ms keeps the first tick at 60100 / 1000 = 60
        // seconds rather than dropping to 59 from the small delay before it fires.
        countTime = new MyCountTime(60100, 1000);
        countTime.start();
        pywx_tv_repeat.setClickable(false);
    }

    /**
     * Created on the first showProgress call and reused afterwards; hideProgress does nothing if
     * it was never created.
     */
    protected CustomProgressDialog mProgress;

    private void showProgress() {
        if (mProgress == null) {
            mProgress = new CustomProgressDialog(mActivity, "请稍后");
        }
        if (!mProgress.isShowing()) {
            mProgress.show();
        }
    }

    private void hideProgress() {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }

    private void showWeb(String url) {
        WebDialog webDialog = new WebDialog(mActivity, url);
        webDialog.show();
    }


    /**
     * Sends the phone and the type as a string (1 becomes "1"). On success it stores smsCode; on
     * failure it shows the server's error message. A null response is ignored.
     */
    private void getCodeData(int type) {
        new GetSmsCodeTask(new SmsCodeResponse()) {

            @Override
            public void callback(SmsCodeResponse response) {
                if (response != null) {
                    if (response.isOk()) {
                        smsCode = response.getSmsCode();
                        // Reads the smsType field rather than the type parameter. The two agree
                        // here because every caller passes smsType.
                        if (response.getState() == 1 && smsType != 2) {
                            pywx_tv_pwd.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ToastUtil.showMsg(response.getErrorMsg());
                    }
                }
            }
        }.request(mPhone, type + "");
    }

    /**
     * Shows progress until the callback runs, then sends the phone, the entered code and smsType
     * as a string.
     */
    private void checkCode(String code) {
        showProgress();
        new CheckSmsCodeTask(new SmsCodeResponse()) {

            @Override
            public void callback(SmsCodeResponse response) {
                hideProgress();
                if (response != null) {
                    if (response.isOk()) {
                        smsCode = response.getSmsCode();
                        if (smsType == 2) {
                            ResetPwdLoginDialog resetPwdLoginDialog = new ResetPwdLoginDialog(mActivity, mPhone, smsCode);
                            resetPwdLoginDialog.show();
                        } else {
                            // The login password is a fixed prefix followed by the code from the
                            // check response; for example, code "1234" gives
                            // "is_check_smscode1234".
                            String password = "is_check_smscode" + smsCode;
                            LoginManager.getInstance().doLogin(mPhone, password, new LoginManager.LoginCallback() {
                                @Override
                                public void onLoginSuccess() {

                                }
                            });
                        }
                    } else {
                        ToastUtil.showMsg(response.getErrorMsg());
                        // Clearing the flag lets clipboard fills and a new completed input try
                        // again.
                        codeEntered = false;
                    }
                }
            }
        }.request(mPhone, code, smsType + "");
    }

    /**
     * Cancels the countdown. When the clipboard listener is registered, it also removes the
     * listener, empties the clipboard and nulls the manager, which stops the delayed fill and the
     * focus handler from reading it.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        countTime.cancel();
        if (mClipboardManager != null) {
            if (mOnPrimaryClipChangedListener != null) {
                mClipboardManager.removePrimaryClipChangedListener(mOnPrimaryClipChangedListener);
                mClipboardManager.setPrimaryClip(ClipData.newPlainText(null, ""));
                mClipboardManager = null;
            }
        }
    }

    /**
     * Set by registerClipEvents and nulled by dismiss; null means clipboard watching is off.
     */
    ClipboardManager mClipboardManager;
    ClipboardManager.OnPrimaryClipChangedListener mOnPrimaryClipChangedListener;

    /**
     * Set once the change listener has filled the field. Only the three-second delayed fill reads
     * it.
     */
    private boolean clipCodeShown = false;


    private void registerClipEvents() {
        mClipboardManager = (android.content.ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        mClipboardManager.setPrimaryClip(ClipData.newPlainText(null, ""));
        // On every clipboard change, the first item's text is passed to showCode, provided it is
        // non-empty.
        mOnPrimaryClipChangedListener = new ClipboardManager.OnPrimaryClipChangedListener() {
            @Override
            public void onPrimaryClipChanged() {
                if (mClipboardManager != null) {
                    if (mClipboardManager.hasPrimaryClip() && mClipboardManager.getPrimaryClip().getItemCount() > 0) {
                        CharSequence text = mClipboardManager.getPrimaryClip().getItemAt(0).getText();
                        if (!TextUtils.isEmpty(text)) {
                            showCode(text.toString());
                            // Set even when showCode skipped the fill because codeEntered was
                            // already true.
                            clipCodeShown = true;
                        }
                    }
                }
            }
        };
        mClipboardManager.addPrimaryClipChangedListener(mOnPrimaryClipChangedListener);
    }


    /**
     * Drives the resend label. Each tick shows the remaining whole seconds, and finishing restores
     * the request label and makes it clickable.
     */
    class MyCountTime extends CountDownTimer {

        public MyCountTime(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // For example, 45500 ms left shows 45 through integer division.
            pywx_tv_repeat.setText("重新发送(" + millisUntilFinished / 1000 + ")");

        }

        @Override
        public void onFinish() {
            pywx_tv_repeat.setText("获取验证码");
            pywx_tv_repeat.setClickable(true);
        }
    }


    /**
     * Ignored once input is complete (codeEntered). Posted to the UI thread so it can be called from
     * clipboard callbacks.
     */
    private void showCode(final String message) {
        if (!codeEntered) {

            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    pywx_tv_sms.setText(message);
                }
            });

        }
    }

    /**
     * When the dialog regains focus, the clipboard is read again. Unlike the delayed fill, this
     * path ignores clipCodeShown.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            if (mClipboardManager != null && mClipboardManager.hasPrimaryClip() && mClipboardManager.getPrimaryClip().getItemCount() > 0) {
                CharSequence text = mClipboardManager.getPrimaryClip().getItemAt(0).getText();
                if (!TextUtils.isEmpty(text)) {
                    showCode(text.toString());
                }
            }
        }
    }

}
