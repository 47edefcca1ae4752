/*
 * Lets the logged-in user set a password confirmed by an SMS code. getSmsCode requests a code for
 * the current SDK user's phone number and starts a 60-second countdown on the button. The confirm
 * button validates both fields and sends them through SetpwdTask. An eye icon toggles masking of
 * the password field, and a delete icon clears it. mTimer is shared by startCountdown, the
 * failed-request callback and onDestroy, and each of them cancels it through removeTimer.
 */
package com.taldedor.sdk.ui.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.taldedor.sdk.manager.UserManager;
import com.taldedor.sdk.model.SmsCodeResponse;
import com.taldedor.sdk.net.HttpResponse;
import com.taldedor.sdk.protocol.GetSmsCodeTask;
import com.taldedor.sdk.protocol.SetpwdTask;
import com.taldedor.sdk.utils.ResIdManager;
import com.taldedor.sdk.utils.ToastUtil;

public class UsercenterSetpwd extends UsercenterBase implements View.OnClickListener {
    /**
     * The password being set (the layout's pyw_et_phone): doNetwork reads it as pwd, and the eye
     * toggle masks it.
     */
    private EditText mPwdEt;
    private EditText mSmsCodeEt;
    private Button mGetcodeBtn;
    private Button mSureBtn;
    private CountDownTimer mTimer;
    private ImageView mDelete;
    private ImageView mEye;
    /**
     * When true, the next eye click reveals the text. It starts true, so the first click shows
     * plain text with the closed-eye icon.
     */
    private boolean mShowpwd = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(ResIdManager.getLayoutId(getActivity(), "pywx_fragment_setpwd_land"), container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView(view);
    }

    private void initView(View view) {
        mPwdEt = view.findViewById(ResIdManager.getId(getActivity(), "pyw_et_phone"));
        mSmsCodeEt = view.findViewById(ResIdManager.getId(getActivity(), "pyw_et_sms"));
        mGetcodeBtn = view.findViewById(ResIdManager.getId(getActivity(), "pyw_btn_sms"));
        mSureBtn = view.findViewById(ResIdManager.getId(getActivity(), "pyw_btn_ensure"));
        mDelete = view.findViewById(ResIdManager.getId(getActivity(), "pyw_iv_delete"));
        mEye = view.findViewById(ResIdManager.getId(getActivity(), "pywx_iv_eye"));

        mSureBtn.setOnClickListener(this);
        mGetcodeBtn.setOnClickListener(this);
        mDelete.setOnClickListener(this);
        mEye.setOnClickListener(this);

        mPwdEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This only ever shows the delete icon. Erasing the text by hand leaves it
                // visible, and only a click on it hides it again.
                if (editable.length() > 0)
                    mDelete.setVisibility(View.VISIBLE);
            }
        });
    }


    @Override
    public void onClick(View view) {
        if (view == mGetcodeBtn) {
            getSmsCode();
        } else if (view == mEye) {
            if (mShowpwd) {
                mEye.setImageResource(ResIdManager.getDrawableId(getActivity(), "pywx_img_eyebi"));
                mPwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                mEye.setImageResource(ResIdManager.getDrawableId(getActivity(), "pywx_img_eyekai"));
                mPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // Puts the cursor back at the end of the text after the transformation method is
            // swapped.
            mPwdEt.setSelection(mPwdEt.getText().toString().length());
            mShowpwd = !mShowpwd;
        } else if (view == mDelete) {
            mDelete.setVisibility(View.GONE);
            mPwdEt.setText("");
        } else {
            hideSoftInput(getActivity());
            doNetwork();
        }
    }

    private void doNetwork() {
        // Both values are trimmed, so a field holding only spaces counts as empty and is rejected
        // below.
        String pwd = mPwdEt.getText().toString().trim();
        String smscode = mSmsCodeEt.getText().toString().trim();

        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showMsg("请先填写密码");
            return;
        }
        if (TextUtils.isEmpty(smscode)) {
            ToastUtil.showMsg("请先填写验证码");
            return;
        }
        // The callback hides the progress indicator on both success and failure.
        showProgress();
        SetpwdTask task = new SetpwdTask(new HttpResponse()) {
            @Override
            public void callback(HttpResponse response) {
                hideProgress();
                if (response.isOk()) {
                    ToastUtil.showMsg("设置完成");
                } else {
                    ToastUtil.showMsg(response.getErrorMsg());
                }
            }
        };
        task.request(pwd, smscode);
    }

    private void getSmsCode() {
        String phone = UserManager.getInstance().getCurrentUserForSDK().getPhoneNo();
        // The countdown starts before the request; a refused or failed request shows why and ends
        // it, so the code can be asked for again.
        startCountdown();
        GetSmsCodeTask task = new GetSmsCodeTask(new SmsCodeResponse()) {
            @Override
            public void callback(SmsCodeResponse response) {
                if (!response.isOk()) {
                    ToastUtil.showMsg(response.getErrorMsg());
                    // Cancelling the timer skips onFinish, so the button is restored by hand right
                    // after.
                    removeTimer();
                    mGetcodeBtn.setClickable(true);
                    mGetcodeBtn.setText("获取验证码");
                }
            }
        };
        task.request(phone, "2");
    }


    private void startCountdown() {
        mGetcodeBtn.setClickable(false);
        removeTimer();
        // The first onTick reports about 60100 ms left, which divides to 60. The extra 100 ms
        // keeps a small start delay from showing 59 first.
        mTimer = new CountDownTimer(60100, 1000) {
            @Override
            public void onTick(long l) {
                // Example: 45300 ms left shows "重新发送(45)", because integer division drops the
                // remainder.
                mGetcodeBtn.setText("重新发送(" + l / 1000 + ")");
            }

            @Override
            public void onFinish() {
                // The button was made unclickable in startCountdown and is clickable again only
                // here or in the failure callback.
                mGetcodeBtn.setClickable(true);
                mGetcodeBtn.setText("获取验证码");
            }
        };
        mTimer.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops later onTick or onFinish calls from touching the button of a destroyed
        // page.
        removeTimer();
    }

    private void removeTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
