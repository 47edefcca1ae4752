/*
 * Shows a full-screen account screen for the current SDK user, with the masked name, balance, bind
 * state and a row of entries that each open a sub page. onCreate picks a landscape or portrait
 * layout, initView binds the views and hides every balance and red-packet widget unless
 * InitManager's red-envelope flag is 1, and requestInfo fetches server data that freshUI writes
 * into those views. Clicks open at most one sub page at a time, as a fragment in the second-page
 * container; the activity is given to each sub page as its listener. Back presses and background
 * taps close an open sub page before the activity itself.
 */
package com.taldedor.sdk.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import com.taldedor.sdk.entity.SDKUser;
import com.taldedor.sdk.interfaces.IFragmentListener;
import com.taldedor.sdk.interfaces.LogOutCallback;
import com.taldedor.sdk.manager.InitManager;
import com.taldedor.sdk.manager.UserManager;
import com.taldedor.sdk.model.UserCenterResponse;
import com.taldedor.sdk.protocol.UserCenterTask;
import com.taldedor.sdk.ui.dialog.LogoutDialog;
import com.taldedor.sdk.ui.fragment.UsercenterAccountManager;
import com.taldedor.sdk.ui.fragment.UsercenterAuth;
import com.taldedor.sdk.ui.fragment.UsercenterBase;
import com.taldedor.sdk.ui.fragment.UsercenterBindali;
import com.taldedor.sdk.ui.fragment.UsercenterBindphone;
import com.taldedor.sdk.ui.fragment.UsercenterCash;
import com.taldedor.sdk.ui.fragment.UsercenterContact;
import com.taldedor.sdk.ui.fragment.UsercenterRedpackcenter;
import com.taldedor.sdk.ui.fragment.UsercenterSetpwd;
import com.taldedor.sdk.utils.AppUtil;
import com.taldedor.sdk.utils.ResIdManager;
import com.taldedor.sdk.utils.ToastUtil;

public class UserCenterActivity extends FragmentActivity implements View.OnClickListener, IFragmentListener {

	private View mBg, mFirstPage, mSecondPage;
	private Button mChangeAccountBtn, mBindBtn, mExchangeBtn;
	private View mItem0, mItem1, mItem2, mItem3;
	private TextView mEnterRedpacket, mMoneyNumText;
	/**
	 * The sub page now in the second-page container, or null when only the first page shows;
	 * changeAble and onBackPressed both branch on it.
	 */
	private UsercenterBase mCurrentPage;
	private LogoutDialog mLogoutdialog;
	private TextView mAliAccount;
	/**
	 * Balance parsed from the last successful response; freshCash adds to it for display but never
	 * stores the sum.
	 */
	private float mCash;
	/**
	 * Set once in onCreate; it picks both the layout and the axis the sub page slides along.
	 */
	private boolean isLandscape;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		isLandscape = AppUtil.isScreenLandscape(this);
		if (isLandscape) {
			setContentView(ResIdManager.getLayoutId(this, "pywx_activity_usercenter"));
		} else {
			setContentView(ResIdManager.getLayoutId(this, "pywx_activity_portrait"));

		}
		initView();
		// Runs after initView because freshUI writes into views that initView looks up.
		requestInfo();
	}

	private void requestInfo() {
		// The anonymous subclass only forwards the response to freshUI, so any result, including a
		// failed one, goes through that method.
		new UserCenterTask(new UserCenterResponse()) {

			@Override
			public void callback(UserCenterResponse response) {
				freshUI(response);
			}

		}.request();
	}

	private void freshUI(UserCenterResponse response) {
		if (null != response && response.isOk()) {
			// Float.parseFloat throws if amount is null or not a number, so amount must be numeric
			// whenever isOk() is true.
			mCash = Float.parseFloat(response.amount);
			// For amount "12.50" the text is "￥12.50元"; both spans cover only the last character,
			// the 元 unit, making it dark grey at half size.
			SpannableString sp = new SpannableString("￥" + response.amount + "元");
			sp.setSpan(new ForegroundColorSpan(Color.parseColor("#ff333333")),
					sp.length() - 1, sp.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			sp.setSpan(new RelativeSizeSpan(0.5f), sp.length() - 1,
					sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			mMoneyNumText.setText(sp);
			// With the flag off, the bind views were already hidden in initView, so only the
			// balance is filled in.
			if (InitManager.getInstance().getRedEnvelopes() != 1) {
				return;
			}
			boolean isBinded = false;
			// bindType 1 checks the WeChat flag and every other value checks the Alipay flag;
			// either way the shown account is bind_alipay_val.
			if (response.bindType == 1) {
				isBinded = response.isBindWechat == 1;
			} else {
				isBinded = response.isBindAlipay == 1;
			}
			if (isBinded) {
				mAliAccount.setText(response.bind_alipay_val);
				mBindBtn.setText("已绑定");
				mBindBtn.setEnabled(false);
			}
		}
	}

	@Override
	public void freshCash(float cash) {
		// Guards calls that arrive before initView has bound the balance view.
		if (null == mMoneyNumText) return;
		// With mCash 10.0 and cash 2.5 this shows "12.50". mCash is not updated, so two calls with
		// 1.0 each show 11.00, not 12.00.
		String now = String.format("%.2f", mCash + cash);
		SpannableString sp = new SpannableString("￥" + now + "元");
		sp.setSpan(new ForegroundColorSpan(Color.parseColor("#ff333333")),
				sp.length() - 1, sp.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		sp.setSpan(new RelativeSizeSpan(0.5f), sp.length() - 1,
				sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		mMoneyNumText.setText(sp);
	}

	private void initView() {
		mBg = findViewById(ResIdManager.getId(this, "pyw_uc_bg"));
		mFirstPage = findViewById(ResIdManager.getId(this, "pyw_page_first"));
		mSecondPage = findViewById(ResIdManager.getId(this, "pyw_page_second"));
		TextView tvName = findViewById(ResIdManager.getId(
				this, "pyw_tv_username"));
		mChangeAccountBtn = findViewById(ResIdManager.getId(
				this, "pyw_btn_change_account"));
		mItem0 = findViewById(ResIdManager.getId(this, "pyw_view_item0"));
		mItem1 = findViewById(ResIdManager.getId(this, "pyw_view_item1"));
		// All item rows reuse the same inner view ids, so each is looked up inside its own row
		// view rather than the whole layout.
		TextView tvText = mItem1.findViewById(ResIdManager
				.getId(this, "pyw_tv_uc_text"));
		tvText.setText("设置密码");
		ImageView iv = mItem1.findViewById(ResIdManager.getId(
				this, "pyw_iv_uc_icon"));
		iv.setImageResource(ResIdManager.getDrawableId(this,
				"pywx_img_pwd"));
		mItem2 = findViewById(ResIdManager.getId(this, "pyw_view_item2"));
		tvText = mItem2.findViewById(ResIdManager.getId(this,
				"pyw_tv_uc_text"));
		tvText.setText("实名认证");
		iv = mItem2.findViewById(ResIdManager.getId(this,
				"pyw_iv_uc_icon"));
		iv.setImageResource(ResIdManager.getDrawableId(this,
				"pywx_img_shiming"));

		mItem3 = findViewById(ResIdManager.getId(this, "pyw_view_item3"));
		tvText = mItem3.findViewById(ResIdManager.getId(this,
				"pyw_tv_uc_text"));
		tvText.setText("联系客服");
		iv = mItem3.findViewById(ResIdManager.getId(this,
				"pyw_iv_uc_icon"));
		iv.setImageResource(ResIdManager.getDrawableId(this,
				"pywx_img_kefu"));

		mEnterRedpacket = findViewById(ResIdManager.getId(
				this, "pyw_tv_redpack_enter"));
		mMoneyNumText = findViewById(ResIdManager.getId(
				this, "pyw_tv_money_num"));
		mExchangeBtn = findViewById(ResIdManager.getId(
				this, "pyw_btn_exchange"));
		mBindBtn = findViewById(ResIdManager.getId(this,
				"pyw_btn_bind"));
		mAliAccount = findViewById(ResIdManager.getId(this,
				"pyw_tv_bindali"));
		// These views are only shown or hidden by the red-envelope flag below, so they are kept as
		// locals.
		View line0, line1, text0, text1, ali;
		line0 = findViewById(ResIdManager.getId(this, "pyw_view_line0"));
		line1 = findViewById(ResIdManager.getId(this, "pyw_view_line1"));
		text0 = findViewById(ResIdManager.getId(this, "pyw_tv_text0"));
		text1 = findViewById(ResIdManager.getId(this, "pyw_tv_text1"));
		ali = findViewById(ResIdManager.getId(this, "pyw_iv_uc_ali"));

		mChangeAccountBtn.setOnClickListener(this);
		mItem0.setOnClickListener(this);
		mItem1.setOnClickListener(this);
		mItem2.setOnClickListener(this);
		mItem3.setOnClickListener(this);
		mEnterRedpacket.setOnClickListener(this);
		mExchangeBtn.setOnClickListener(this);
		mBindBtn.setOnClickListener(this);
		mBg.setOnClickListener(this);
		mFirstPage.setOnClickListener(this);
		mSecondPage.setOnClickListener(this);

		// Any flag value other than 1 hides the whole balance, red-packet and binding area.
		if (InitManager.getInstance().getRedEnvelopes() != 1) {
			line0.setVisibility(View.GONE);
			line1.setVisibility(View.GONE);
			text0.setVisibility(View.GONE);
			text1.setVisibility(View.GONE);
			ali.setVisibility(View.GONE);
			mEnterRedpacket.setVisibility(View.GONE);
			mMoneyNumText.setVisibility(View.GONE);
			mExchangeBtn.setVisibility(View.GONE);
			mAliAccount.setVisibility(View.GONE);
			mBindBtn.setVisibility(View.GONE);
		} else {
			// setCompoundDrawables draws with each drawable's own bounds, so both icons get an
			// explicit square of the pyw_dp_20 size first.
			Drawable hb = getResources().getDrawable(ResIdManager.getDrawableId(this, "pywx_img_hb")),
					enter = getResources().getDrawable(ResIdManager.getDrawableId(this, "pywx_img_jinru"));
			int dpSize = getResources().getDimensionPixelSize(getResources().getIdentifier("pyw_dp_20", "dimen", getPackageName()));
			hb.setBounds(0, 0, dpSize, dpSize);
			enter.setBounds(0, 0, dpSize, dpSize);
			mEnterRedpacket.setCompoundDrawables(hb, null, enter, null);
		}

		SDKUser user = UserManager.getInstance().getCurrentUserForSDK();
		// Account type 1 is the phone login. Its item0 keeps the label from the layout; the other
		// account type relabels item0 as bind phone.
		if (user.getAccountType() == 1) {
			tvName.setText(AppUtil.replaceStringWithAsterisk(user.getPhoneNo(), 3, 4));
			iv = mItem0.findViewById(ResIdManager.getId(this,
					"pyw_iv_uc_icon"));
			iv.setImageResource(ResIdManager.getDrawableId(this,
					"pywx_img_bind_phone"));
		} else {
			tvName.setText(AppUtil.replaceStringWithAsterisk(user.getUserName(), 3, 4));
			TextView tvt = mItem0.findViewById(ResIdManager.getId(this, "pyw_tv_uc_text"));
			tvt.setText("绑定手机");
			iv = mItem0.findViewById(ResIdManager.getId(this,
					"pyw_iv_uc_icon"));
			iv.setImageResource(ResIdManager.getDrawableId(this,
					"pywx_img_yxzh"));
		}
	}

	/**
	 * Every sub page goes into the single pyw_page_second container. Replacing it means at most
	 * one sub page is open, tracked in mCurrentPage.
	 */
	private void replaceFragment(UsercenterBase fragment) {
		// The container is made visible here and never hidden again; closing only slides it
		// off-screen.
		if (mSecondPage.getVisibility() != View.VISIBLE) {
			mSecondPage.setVisibility(View.VISIBLE);
		}
		mCurrentPage = fragment;
		// The listener is attached before commit so the new page can call freshCash or freshPage.
		mCurrentPage.setFragmentListener(this);
		FragmentTransaction ft = getSupportFragmentManager()
				.beginTransaction();
		ft.replace(
				ResIdManager.getId(this, "pyw_page_second"),
				mCurrentPage);
		ft.commit();
		// The slide-in runs after every replace, including a switch from one open sub page to
		// another.
		showSecondPageAnim();
	}

	private void showSecondPageAnim() {
		ObjectAnimator anim;
		float from;
		if (isLandscape) {
			// With a container 600 px wide, translationX goes from -600 to 0, so the page slides
			// in from the left edge; portrait does the same from the top.
			from = mSecondPage.getWidth();
			anim = ObjectAnimator.ofFloat(mSecondPage, "translationX", -from,
					0f);
		} else {
			from = mSecondPage.getHeight();
			anim = ObjectAnimator.ofFloat(mSecondPage, "translationY", -from,
					0f);
		}
		// setAutoCancel exists only from API 18; it cancels a running animator on the same target
		// and property, so a quick open after close does not fight the hide animation.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
			anim.setAutoCancel(true);
		anim.setDuration(500);
		anim.start();
	}

	/**
	 * Does nothing when no sub page is open. Clearing mCurrentPage lets the next back press leave
	 * the activity.
	 */
	private void removeSecondPage() {
		// Doing nothing when no page is open also makes repeated back presses harmless.
		if (null == mCurrentPage) return;
		hideSecondPageAnim();
		FragmentTransaction ft = getSupportFragmentManager()
				.beginTransaction();
		ft.remove(mCurrentPage);
		mCurrentPage = null;
		ft.commit();
	}

	private void hideSecondPageAnim() {
		ObjectAnimator anim;
		float from;
		if (isLandscape) {
			from = mSecondPage.getWidth();
			anim = ObjectAnimator.ofFloat(mSecondPage, "translationX", 0f,
					-from);
		} else {
			from = mSecondPage.getHeight();
			anim = ObjectAnimator.ofFloat(mSecondPage, "translationY", 0f,
					-from);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
			anim.setAutoCancel(true);
		// Closing takes 300 ms in landscape and 500 ms in portrait; opening always takes 500 ms.
		anim.setDuration(isLandscape ? 300 : 500);
		anim.start();
	}

	@Override
	public void onClick(View v) {
		// mSecondPage is also registered but matches no branch, so taps on it are absorbed like
		// those on the first page.
		if (mBindBtn == v) {
			if (!changeAble(UsercenterBindali.class)) return;
			replaceFragment(new UsercenterBindali());
		} else if (v == mChangeAccountBtn) {
			showLogoutDialog();
		} else if (v == mItem0) {
			openAccountOrBindPhone();
		} else if (v == mItem1) {
			SDKUser user = UserManager.getInstance().getCurrentUserForSDK();
			// Setting a password requires a bound phone number; without one only a toast is shown.
			if (TextUtils.isEmpty(user.getPhoneNo())) {
				ToastUtil.showMsg("请先绑定手机");
				return;
			}
			if (!changeAble(UsercenterSetpwd.class)) return;
			replaceFragment(new UsercenterSetpwd());
		} else if (v == mItem2) {
			if (!changeAble(UsercenterAuth.class)) return;
			replaceFragment(new UsercenterAuth());
		} else if (v == mItem3) {
			if (!changeAble(UsercenterContact.class)) return;
			replaceFragment(new UsercenterContact());
		} else if (v == mEnterRedpacket) {
			if (!changeAble(UsercenterRedpackcenter.class)) return;
			replaceFragment(new UsercenterRedpackcenter());
		} else if (v == mExchangeBtn) {
			if (!changeAble(UsercenterCash.class)) return;
			replaceFragment(new UsercenterCash());
		} else if (mBg == v) {
			// A background tap acts like back, closing an open sub page first and the activity on
			// the next tap.
			onBackPressed();
		} else if (mFirstPage == v) {
			// taps on the page are swallowed so they don't reach the background
		}
	}

	private void openAccountOrBindPhone() {
		SDKUser user = UserManager.getInstance().getCurrentUserForSDK();
		// Phone accounts open account management; other accounts open the bind-phone page unless a
		// phone number is already present.
		if (user.getAccountType() == 1) {
			// phone login
			if (!changeAble(UsercenterAccountManager.class)) return;
			replaceFragment(new UsercenterAccountManager());
		} else {
			// account login
			if (!TextUtils.isEmpty(user.getPhoneNo())) {
				ToastUtil.showMsg("已绑定手机");
				return;
			}
			if (!changeAble(UsercenterBindphone.class)) return;
			replaceFragment(new UsercenterBindphone());
		}
	}

	private boolean changeAble(Class<? extends Fragment> pageClass) {
		// Compares the exact class: while UsercenterAuth is open, tapping item2 returns false and
		// is ignored, but tapping item3 returns true and replaces it.
		return mCurrentPage == null || mCurrentPage.getClass() != pageClass;
	}

	private void showLogoutDialog() {
		if (null == mLogoutdialog) {
			// The dialog is built on first use and reused on later taps, so the callback is
			// registered only once.
			mLogoutdialog = new LogoutDialog(this, -1);
			mLogoutdialog.setOnLogoutCallback(new LogOutCallback() {

				@Override
				public void onLogout() {
					// The dialog is dismissed before doLogout finishes the activity.
					mLogoutdialog.dismiss();
					doLogout();
				}
			});
		}
		mLogoutdialog.show();
	}

	private void doLogout() {
		// The change-account flag is set before logout is called, and the screen closes
		// afterwards.
		UserManager.getInstance().setChangeAccount(true);
		UserManager.getInstance().logout();
		finish();
	}

	@Override
	public void onBackPressed() {
		// An open sub page absorbs the back press, so leaving from a sub page takes two presses.
		if (null != mCurrentPage) {
			removeSecondPage();
			return;
		}
		super.onBackPressed();
	}

	@Override
	public void freshPage() {
		// Re-fetching replaces mCash with the server amount, dropping any offset shown by
		// freshCash.
		requestInfo();
	}

	public static void startUsercenter(Activity context) {
		Intent intent = new Intent(context, UserCenterActivity.class);
		context.startActivity(intent);
		// Sets a fade-in for the new screen and no exit animation for the caller; it has to follow
		// startActivity.
		context.overridePendingTransition(ResIdManager.getAnimId(context, "pyw_fade_in"), 0);
	}
	@Override
	public void finish() {
		super.finish();
		// Every finish, whether from back, background tap or logout, leaves with the fade-out
		// animation.
		overridePendingTransition(0, ResIdManager.getAnimId(this, "pyw_fade_out"));
	}
}
