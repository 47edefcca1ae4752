/*
 * Binds a phone number to the signed-in account through an SMS code, then offers a gift code the
 * user can copy. The code button starts a countdown and requests the SMS. The confirm button
 * validates both fields, checks the number with CheckPassportTask and passes its is_passport flag
 * on to AccountBindPhoneTask. Gift details are fetched when the view is created, alongside the
 * user's input, and the showGift flag links that callback to the bind callback so the gift layout
 * is shown whichever of the two finishes first. The countdown is cancelled in onDestroy.
 */
package com.taldedor.sdk.ui.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldedor.sdk.manager.UserManager;
import com.taldedor.sdk.model.CheckPassportResponse;
import com.taldedor.sdk.model.GiftInfo;
import com.taldedor.sdk.model.SmsCodeResponse;
import com.taldedor.sdk.net.HttpResponse;
import com.taldedor.sdk.protocol.AccountBindPhoneTask;
import com.taldedor.sdk.protocol.CheckPassportTask;
import com.taldedor.sdk.protocol.GetGiftInfoTask;
import com.taldedor.sdk.protocol.GetSmsCodeTask;
import com.taldedor.sdk.ui.dialog.NormalTipsDialog;
import com.taldedor.sdk.utils.ImageLoader;
import com.taldedor.sdk.utils.ResIdManager;
import com.taldedor.sdk.utils.ToastUtil;

public class UsercenterBindphone extends UsercenterBase implements View.OnClickListener {

    private EditText mPhoneEt;
    private EditText mSmsCodeEt;
    private Button mGetcodeBtn;
    private Button mSureBtn;
    private Button mGetGiftBtn;
    /**
     * Running resend countdown, or null; removeTimer cancels and clears it so at most one
     * countdown writes to the code button.
     */
    private CountDownTimer mTimer;
    private TextView mGiftNameText;
    private TextView mDescText;
    private ImageView mGifticon;
    private View mGiftLayout;
    /**
     * Gift code from the gift-info reply; null until that reply arrives, and while it is null a
     * click on the gift button does nothing.
     */
    private String mGiftcode;
    /**
     * Set by the bind success callback and by freshGift. freshGift reads it before setting it, so
     * a bind that succeeded before the gift info arrived makes freshGift show the layout.
     */
    private boolean showGift = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(ResIdManager.getLayoutId(getActivity(), "pywx_fragment_bindphone_land"),
                container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // Requested up front so the gift name, text and icon are already filled in when a bind
        // succeeds.
        requestGiftInfo();
    }

    private void initView(View view) {
        mPhoneEt = view.findViewById(ResIdManager.getId(getActivity(), "pyw_et_phone"));
        mSmsCodeEt = view.findViewById(ResIdManager.getId(getActivity(), "pyw_et_sms"));
        mGetcodeBtn = view.findViewById(ResIdManager.getId(getActivity(), "pyw_btn_sms"));
        mSureBtn = view.findViewById(ResIdManager.getId(getActivity(), "pyw_btn_ensure"));
        mGetGiftBtn = view.findViewById(ResIdManager.getId(getActivity(), "pyw_btn_getgift"));

        mGiftNameText = view.findViewById(ResIdManager.getId(getActivity(), "pyw_tv_gift_name"));
        mDescText = view.findViewById(ResIdManager.getId(getActivity(), "pyw_tv_desc"));
        mGifticon = view.findViewById(ResIdManager.getId(getActivity(), "pyw_iv_gift_icon"));
        mGiftLayout = view.findViewById(ResIdManager.getId(getActivity(), "pyw_layout_gift"));
        mSureBtn.setOnClickListener(this);
        mGetcodeBtn.setOnClickListener(this);
        mGetGiftBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == mSureBtn) {
            doBind();
        } else if (v == mGetcodeBtn) {
            // The empty check comes before startCountdown, so a missing number never locks the
            // button for the countdown.
            if (TextUtils.isEmpty(mPhoneEt.getText().toString().trim())) {
                ToastUtil.showMsg("请填写手机号");
                return;
            }
            // The countdown starts before the request; a refused or failed request ends it (see
            // getSmsCode).
            startCountdown();
            getSmsCode();
        } else if (v == mGetGiftBtn && mGiftcode != null) {
            // The button is marked as claimed only when there is a code to copy.
            copyCode2Board();
            mGetGiftBtn.setText("已领取");
            mGetGiftBtn.setClickable(false);
            mGetGiftBtn.setBackgroundResource(ResIdManager.getDrawableId(getActivity(), "pywx_shape_15radius_aaaaaa"));
        }
    }

    /**
     * Only a failed reply is handled here. It shows the error, cancels the countdown and restores
     * the button at once instead of leaving it locked until the countdown ends.
     */
    private void getSmsCode() {
        String phone = mPhoneEt.getText().toString().trim();
        new GetSmsCodeTask(new SmsCodeResponse()) {
            @Override
            public void callback(SmsCodeResponse response) {
                if (!response.isOk()) {
                    ToastUtil.showMsg(response.getErrorMsg());
                    removeTimer();
                    mGetcodeBtn.setClickable(true);
                    mGetcodeBtn.setText("获取验证码");
                }
            }
        }.request(phone,"3");
    }

    /**
     * No-op when no countdown is set.
     */
    private void removeTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void startCountdown() {
        mGetcodeBtn.setClickable(false);
        // Cancels any earlier countdown so two timers never update the button text at the same
        // time.
        removeTimer();

        // The extra 100 ms makes the first tick read 60: at start millisUntilFinished is about
        // 60100, and 60100 / 1000 = 60. A second later it reads 59, and so on down to 1, after
        // which onFinish unlocks the button.
        mTimer = new CountDownTimer(60100, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mGetcodeBtn.setText("重新发送(" + millisUntilFinished / 1000 + ")");
            }

            @Override
            public void onFinish() {
                mGetcodeBtn.setClickable(true);
                mGetcodeBtn.setText("获取验证码");
            }
        }.start();
    }

    /**
     * Both fields must be non-empty before anything is sent. The progress shown here is hidden by
     * whichever callback ends the chain, either the failed check or the bind reply.
     */
    private void doBind() {
        final String phone = mPhoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showMsg("请填写手机号");
            return;
        }
        String smscode = mSmsCodeEt.getText().toString().trim();
        if (TextUtils.isEmpty(smscode)) {
            ToastUtil.showMsg("请填写验证码");
            return;
        }
        hideSoftInput(getActivity());
        showProgress();
        startCheck(phone);

    }

    private void startCheck(String phone) {
        new CheckPassportTask(new CheckPassportResponse()) {
            @Override
            public void callback(CheckPassportResponse checkPassportResponse) {
                if (checkPassportResponse.isOk()) {
                    // A good check reply only decides the is_passport flag sent with the bind, and
                    // the progress stays up until the bind reply.
                    registerPassport(checkPassportResponse.is_passport);

                } else {
                    hideProgress();
                    ToastUtil.showMsg(checkPassportResponse.getErrorMsg());
                }

            }
        }.request(phone);
    }

    /**
     * Phone and code are read from the fields when the check reply arrives, not passed in from
     * doBind.
     */
    private void registerPassport(boolean isPassport) {
        new AccountBindPhoneTask(new HttpResponse()) {
            @Override
            public void callback(HttpResponse httpResponse) {
                hideProgress();
                if (httpResponse.isOk()) {
                    // Stores the bound number on the current user object. Disabling the confirm
                    // button keeps the bind from being sent again from this page.
                    UserManager.getInstance().getCurrentUserForSDK().setPhoneNo(mPhoneEt.getText().toString().trim());
                    ToastUtil.showMsg("绑定成功");
                    mSureBtn.setEnabled(false);
                    mGiftLayout.setVisibility(View.VISIBLE);
                    showGift = true;
                    freshMainPage();
                } else {
                    ToastUtil.showMsg(httpResponse.getErrorMsg());
                }
            }
        }.request(mPhoneEt.getText().toString().trim(), isPassport, mSmsCodeEt.getText().toString().trim());
    }


    private void requestGiftInfo() {
        new GetGiftInfoTask(new GiftInfo()) {
            @Override
            public void callback(GiftInfo giftInfo) {
                freshGift(giftInfo);
            }
        }.request();
    }

    /**
     * The layout is made visible here only when the bind callback has already set showGift.
     * Otherwise it is left for that callback to reveal.
     */
    private void freshGift(GiftInfo giftInfo) {
        if (showGift) mGiftLayout.setVisibility(View.VISIBLE);
        showGift = true;
        mGiftNameText.setText(giftInfo.gift_name);
        mDescText.setText(giftInfo.gift_info);
        mGiftcode = giftInfo.gift_code;
        doInbackground(giftInfo.gift_icon);
    }

    /**
     * The bitmap is loaded on a worker thread, and only the setImageBitmap call is posted back to
     * the UI thread. Both go through the icon's view, which stays when the user has left the page
     * and the fragment has no Activity.
     */
    private void doInbackground(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap b = ImageLoader.getURLimage(mGifticon.getContext(), url);
                mGifticon.post(new Runnable() {
                    @Override
                    public void run() {
                        mGifticon.setImageBitmap(b);
                    }
                });
            }
        }).start();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so its ticks stop writing to the button after the fragment is
        // destroyed.
        removeTimer();
    }

    /**
     * Copies the gift code to the clipboard and shows a dialog telling the user it was copied.
     * Returns early, copying nothing, when no code has arrived yet.
     */
    private void copyCode2Board() {
        if(mGiftcode == null ) return;
        ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("simple text", mGiftcode));
        NormalTipsDialog dialog = new NormalTipsDialog(getActivity());
        dialog.show("温馨提示", "礼包码已复制\n请前往游戏福利大厅使用");
    }


}
