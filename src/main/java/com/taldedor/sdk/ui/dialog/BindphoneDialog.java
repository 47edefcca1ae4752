/*
 * Binds a phone number to the current account with an SMS code, then offers a gift code. The
 * constructor inflates the views and starts the gift info request at once, so the gift name, text,
 * code and icon may arrive before binding. The confirm button first checks the passport for the
 * phone, then binds with the returned is_passport flag and the code; on success the fields lock
 * and the gift layout shows. Taking the gift copies its code and sets closeAble, after which the
 * confirm button closes the dialog instead of binding. A countdown timer guards the SMS button and
 * is cancelled on dismiss.
 */
package com.taldedor.sdk.ui.dialog;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldedor.framework.base.BaseDialog;
import com.taldedor.sdk.manager.UserManager;
import com.taldedor.sdk.model.CheckPassportResponse;
import com.taldedor.sdk.model.GiftInfo;
import com.taldedor.sdk.model.SmsCodeResponse;
import com.taldedor.sdk.net.HttpResponse;
import com.taldedor.sdk.protocol.AccountBindPhoneTask;
import com.taldedor.sdk.protocol.CheckPassportTask;
import com.taldedor.sdk.protocol.GetGiftInfoTask;
import com.taldedor.sdk.protocol.GetSmsCodeTask;
import com.taldedor.sdk.utils.ImageLoader;
import com.taldedor.sdk.utils.ResIdManager;
import com.taldedor.sdk.utils.ToastUtil;

public class BindphoneDialog extends BaseDialog implements View.OnClickListener {

	private Button mGetcodeBtn;
	private Button mSureBtn;

	private EditText mPhoneEt;
	private EditText mSmsCodeEt;
	private CountDownTimer mTimer;

	private Button mGetGiftBtn;
	private TextView mGiftNameText;
	private TextView mDescText;
	private ImageView mGifticon;
	private String mGiftcode;
	private View mGiftLayout;
	/**
	 * freshGift makes the gift layout visible only when this is already true, that is from its
	 * second successful response on; the bind success path shows the layout on its own.
	 */
	private boolean showGift=false;

	/**
	 * Set once the gift is taken; the confirm click checks it before calling doBind.
	 */
	private boolean closeAble=false;

	public BindphoneDialog(Activity activity) {
		super(activity, ResIdManager.getStyleId(activity,"PYWTheme_Widget_Dialog"));
		initView();
	}

	private void initView() {
		super.setContentView(ResIdManager.getLayoutId(getContext(), "pywx_dialog_bind_phone"));
		mPhoneEt = findViewById(ResIdManager.getId(getContext(), "pyw_et_phone"));
		mSmsCodeEt = findViewById(ResIdManager.getId(getContext(), "pyw_et_sms"));
		mGetcodeBtn = findViewById(ResIdManager.getId(getContext(), "pyw_btn_sms"));
		mSureBtn=findViewById(ResIdManager.getId(getContext(), "pyw_btn_ensure"));
		mGetGiftBtn=findViewById(ResIdManager.getId(getContext(), "pyw_btn_getgift"));
		mGiftNameText=findViewById(ResIdManager.getId(getContext(), "pyw_tv_gift_name"));
		mDescText=findViewById(ResIdManager.getId(getContext(), "pyw_tv_desc"));
		mGifticon = findViewById(ResIdManager.getId(getContext(), "pyw_iv_gift_icon"));
		mGiftLayout=findViewById(ResIdManager.getId(getContext(), "pyw_layout_gift"));

		mSureBtn.setOnClickListener(this);
		mGetcodeBtn.setOnClickListener(this);
		mGetGiftBtn.setOnClickListener(this);
		requestGiftInfo();
	}

	@Override
	public void onClick(View view) {
		if(view==mSureBtn){
			if(closeAble){
				dismiss();
				return;
			}
			doBind();
		}else if(view==mGetcodeBtn){
			String phoneStr = mPhoneEt.getText().toString().trim();
			if(TextUtils.isEmpty(phoneStr)){
				ToastUtil.showMsg("请填写手机号");
				return;
			}
			// The countdown starts before the request; a refused or failed request ends it (see
			// getSmsCode).
			startCountdown();
			getSmsCode();
		}else if(view==mGetGiftBtn&&mGiftcode!=null){
			copyCode2Board();

			closeAble=true;
			mSureBtn.setText("关闭");
			// Bind success disabled the confirm button; re-enabling it here lets the user close
			// the dialog.
			mSureBtn.setEnabled(true);
			mGetGiftBtn.setText("已领取");
			// The button stops being clickable, so a second tap can't copy again or reopen the
			// tips dialog.
			mGetGiftBtn.setClickable(false);
			mGetGiftBtn.setBackgroundResource(ResIdManager.getDrawableId(getContext(),"pywx_shape_15radius_aaaaaa"));
		}
	}

	private void getSmsCode() {
		String phoneStr = mPhoneEt.getText().toString().trim();

		new GetSmsCodeTask(new SmsCodeResponse()) {
			@Override
			public void callback(SmsCodeResponse s) {
				// Only failure is handled: the timer is cancelled and the button restored as
				// onFinish would do, so the user can ask again. A success leaves the countdown
				// running.
				if(!s.isOk()){
					ToastUtil.showMsg(s.getErrorMsg());
					removeTimer();
					mGetcodeBtn.setClickable(true);
					mGetcodeBtn.setText("获取验证码");
				}
			}
		}.request(phoneStr, "3");

	}

	private void removeTimer() {
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
	}

	private void startCountdown() {
		mGetcodeBtn.setClickable(false);
		// Any earlier timer is cancelled first, so two timers never write the button text.
		removeTimer();
		// 60 s plus 100 ms, ticking each second. The label uses whole seconds, so the first tick,
		// at about 60100 ms left, shows 60 rather than 59.
		mTimer = new CountDownTimer(1000 * 60 + 100, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				mGetcodeBtn.setText("重新发送(" + millisUntilFinished / 1000 + ")");
			}

			@Override
			public void onFinish() {
				mGetcodeBtn.setClickable(true);
				mGetcodeBtn.setText("获取验证码");
			}
		};
		mTimer.start();
	}

	private void doBind() {
		//验证手机号和验证码
		String phoneStr=mPhoneEt.getText().toString().trim();
		if(TextUtils.isEmpty(phoneStr)){
			ToastUtil.showMsg("请填写手机号");
			return;
		}

		if(TextUtils.isEmpty(mSmsCodeEt.getText().toString().trim())){
			ToastUtil.showMsg("请填写验证码");
			return;
		}

		//1. check passport
		startCheck(phoneStr);
	}

	private void startCheck(String phoneStr) {
		CheckPassportTask checkPassportTask=new CheckPassportTask(new CheckPassportResponse()) {
			@Override
			public void callback(CheckPassportResponse s) {
				if(s.isOk()){
					// The is_passport flag from the check is passed unchanged to the bind request.
					registerPassport(s.is_passport);
				}else{
					ToastUtil.showMsg(s.getErrorMsg());
				}
			}
		};
		checkPassportTask.request(phoneStr);
	}

	//2. bind the phone number to the account
	private void registerPassport(boolean isPassport){
		AccountBindPhoneTask passportRegTask=new AccountBindPhoneTask(new HttpResponse()) {
			@Override
			public void callback(HttpResponse s) {
				if(s.isOk()){
					// The phone number is stored on the current user object, so later reads of
					// that user see the account as bound.
					UserManager.getInstance().getCurrentUserForSDK().setPhoneNo(mPhoneEt.getText().toString().trim());
					ToastUtil.showMsg("绑定成功");
					// The confirm button and both fields are locked so the same bind is not sent
					// twice.
					mSureBtn.setEnabled(false);
					mPhoneEt.setFocusable(false);
					mSmsCodeEt.setFocusable(false);

					mGiftLayout.setVisibility(View.VISIBLE);

				}else{
					ToastUtil.showMsg(s.getErrorMsg());
				}
			}
		};
		passportRegTask.request(mPhoneEt.getText().toString().trim(),isPassport,mSmsCodeEt.getText().toString().trim());
	}

	//------------------------request gift---------------------------------------
	private void requestGiftInfo(){
		GetGiftInfoTask getGiftInfoTask=new GetGiftInfoTask(new GiftInfo()) {
			@Override
			public void callback(GiftInfo s) {
				freshGift(s);
			}
		};
		getGiftInfoTask.request();
	}

	private void freshGift(GiftInfo s) {
		// A failed response is dropped, leaving mGiftcode null so the gift button stays inert.
		if(!s.isOk()){
			return;
		}
		if(showGift){
			mGiftLayout.setVisibility(View.VISIBLE);
		}
		showGift=true;
		mGiftNameText.setText(s.gift_name);
		mDescText.setText(s.gift_info);
		mGiftcode=s.gift_code;
		doInbackground(s.gift_icon);
	}

	private void doInbackground(final String url){
		// The icon is fetched off the main thread and set through runOnUiThread, because views may
		// only be touched on the UI thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = ImageLoader.getURLimage(getContext(),url);
				getOwnerActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						mGifticon.setImageBitmap(bitmap);
					}
				});
			}
		}).start();

	}

	@Override
	public void dismiss() {
		// The timer is cancelled so its ticks stop writing to the button after the dialog is gone.
		removeTimer();
		super.dismiss();
	}

	private void copyCode2Board() {
		// Without a gift code nothing is copied and the tips dialog is not shown; the caller then
		// leaves the gift untaken.
		if(mGiftcode==null){
			return;
		}

			ClipboardManager cmb = (ClipboardManager)getContext().getSystemService(Context.CLIPBOARD_SERVICE);
			cmb.setPrimaryClip(ClipData.newPlainText("simple text",mGiftcode));

			//提示礼包码已复制
			NormalTipsDialog dialog = new NormalTipsDialog(getOwnerActivity());
			dialog.show("温馨提示", "礼包码已复制\n请前往游戏福利大厅使用");
	}
}
