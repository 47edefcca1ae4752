/*
 * Tells the current SDK user that their account details are incomplete, naming the account by a
 * masked phone number or user name. Cancel only closes the dialog; confirm closes it and opens the
 * user center for the owner activity. Building the dialog records its display time under NAME.
 */
package com.taldedor.sdk.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.taldedor.framework.base.BaseDialog;
import com.taldedor.sdk.entity.SDKUser;
import com.taldedor.sdk.manager.UserManager;
import com.taldedor.sdk.open.PYWPlatform;
import com.taldedor.sdk.utils.AppUtil;
import com.taldedor.sdk.utils.ResIdManager;
import com.taldedor.sdk.utils.SDKPereferenceUtil;

/**
 * 账号信息未完善提示框
 */
public class FillTipsDialog extends BaseDialog {
    /**
     * Key under which the display time is saved.
     */
    public final static String NAME = "FillTipsDialog";

    private TextView cancelBtn;
    private TextView ensureBtn;

    public FillTipsDialog(Activity context) {
        super(context, ResIdManager.getStyleId(context,"PYWTheme_Widget_Dialog"));
        // Stores the activity so the confirm handler can get it back with getOwnerActivity.
        setOwnerActivity(context);
        setCancelable(true);
        initView();
        // DialogHelper's once-a-day rule ("#") reads this key.
        SDKPereferenceUtil.saveDialogTime(NAME);
    }

    private void initView() {
        setContentView(ResIdManager.getLayoutId(getContext(),"pywx_dialog_fillin_tips"));
        TextView message = findViewById(ResIdManager.getId(getContext(),"pyw_tv_content"));
        cancelBtn = findViewById(ResIdManager.getId(getContext(),"pyw_btn_exit_cancel"));
        ensureBtn = findViewById(ResIdManager.getId(getContext(),"pyw_btn_exit_ensure"));

        cancelBtn.setOnClickListener(mClickListener);
        ensureBtn.setOnClickListener(mClickListener);

        SDKUser user = UserManager.getInstance().getCurrentUserForSDK();
        // Account type 1 shows the phone number and any other type shows the user name; both go
        // through the same masking call with arguments 3 and 4.
        String accountStr = user.getAccountType() == 1 ? AppUtil.replaceStringWithAsterisk(user.getPhoneNo(),3,4) : AppUtil.replaceStringWithAsterisk(user.getUserName(),3,4);
        message.setText("您的账号"+accountStr+"信息尚未完善,请尽快补充完整以保证账号的安全");
	}

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v == cancelBtn){
                dismiss();
            }else if(v == ensureBtn){
                // The dialog is dismissed before the user center is opened.
                dismiss();
                PYWPlatform.openUsercenter(getOwnerActivity());
            }
        }
    };
}
