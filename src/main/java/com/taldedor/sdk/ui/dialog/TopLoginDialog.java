/*
 * Shows a short welcome banner at the top of the screen after login. Construction sends the
 * login-success event carrying the current user and clears the change-account flag. It then
 * schedules the banner to close itself after 1.5 seconds and calls DialogHelper's afterLogin.
 */
package com.taldedor.sdk.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.widget.TextView;

import com.taldedor.sdk.entity.SDKUser;
import com.taldedor.sdk.manager.DialogHelper;
import com.taldedor.sdk.manager.SDKEventDispatcher;
import com.taldedor.sdk.manager.UserManager;
import com.taldedor.sdk.utils.ResIdManager;

public class TopLoginDialog extends Dialog {
    private TextView accountText;
    private Activity mActivity;
    private String mUserName;

    public TopLoginDialog(Activity activity, String userName) {
        super(activity, ResIdManager.getStyleId(activity, "PYWTheme_Widget_Dialog"));
        setContentView(ResIdManager.getLayoutId(getContext(), "pywx_top"));
        setCancelable(false);
        mActivity = activity;
        mUserName = userName;
        initView();
        sendSuccessCallBack();
        // Posted on a Handler made on the constructing thread. The banner therefore closes on its
        // own, while setCancelable(false) stops the user from dismissing it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        },1500);
        DialogHelper.getInstance().afterLogin();
    }

    private void initView(){
        getWindow().setGravity(Gravity.TOP);
        getWindow().getDecorView().setPadding(0, dp2px(50), 0, 0);
        getWindow().setWindowAnimations(ResIdManager.getStyleId(mActivity, "PYWThem_LoginningDialog_Anim"));
        accountText=findViewById(ResIdManager.getId(getContext(),"pyw_tv_account_name"));
        SDKUser currentUser = UserManager.getInstance().getCurrentUserForSDK();
        // Account type 1 shows the masked phone number; other accounts show the passed userName.
        // For example, "12345678901" becomes "123****8901".
        if(currentUser.getAccountType()==1){
            // 手机号中间四位用*遮挡
            mUserName = currentUser.getPhoneNo().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        }
        accountText.setText(mUserName+"，欢迎进入游戏");
    }
    private void sendSuccessCallBack(){
        Bundle data = new Bundle();
        data.putSerializable("sdk_extra_user", UserManager.getInstance().getCurrentUser());
        SDKEventDispatcher.sendEventNow(1, data);
        UserManager.getInstance().setChangeAccount(false);
    }

    /**
     * Rounds to the nearest pixel; for example, 50 dp at density 2.75 gives 137.5 + 0.5, truncated
     * to 138.
     */
    public int dp2px(int dpValue) {
        final float scale = mActivity.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
