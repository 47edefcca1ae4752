/*
 * Non-cancellable final prompt for an account without real-name verification. Construction records
 * a show time under NAME plus the current user name. Cancel closes the dialog and exits the
 * process. Confirm closes it unless the current user has both isImmaturity and isAntiIndulgence
 * true; in that case it shows a toast and stays open.
 */
package com.taldedor.sdk.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.taldedor.framework.base.BaseDialog;
import com.taldedor.sdk.entity.SDKUser;
import com.taldedor.sdk.manager.UserManager;
import com.taldedor.sdk.utils.ResIdManager;
import com.taldedor.sdk.utils.SDKPereferenceUtil;
import com.taldedor.sdk.utils.ToastUtil;

/**
 * 温馨提示(未实名认证)
 */
public class UnauthEndDialog extends BaseDialog {
    public static final String NAME = "UnauthEndDialog";
    private TextView cancelBtn;
    private TextView ensureBtn;

    public UnauthEndDialog(Activity activity) {
        super(activity, ResIdManager.getStyleId(activity, "PYWTheme_Widget_Dialog"));
        // The key is "UnauthEndDialog" followed by the user name, and it is saved at construction,
        // before show is called.
        SDKPereferenceUtil.saveDialogTime(NAME+UserManager.getInstance().getCurrentUserForSDK().getUserName());
        setOwnerActivity(activity);
        initView();
        setCancelable(false);
    }

    private void initView() {
        setContentView(ResIdManager.getLayoutId(getContext(), "pywx_dialog_unauth_end"));

        cancelBtn = findViewById(ResIdManager.getId(getContext(), "pyw_btn_exit_cancel"));
        ensureBtn = findViewById(ResIdManager.getId(getContext(), "pyw_btn_exit_ensure"));

        cancelBtn.setOnClickListener(mClickListener);
        ensureBtn.setOnClickListener(mClickListener);
    }

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == cancelBtn){
                dismiss();
                // Ends the whole app process straight after closing the dialog.
                System.exit(0);
            }else if (v == ensureBtn){
                //如果是防沉迷则没认证成功不关闭
                SDKUser user = UserManager.getInstance().getCurrentUserForSDK();
                if(user.isImmaturity()&& user.isAntiIndulgence()){
                    ToastUtil.showMsg("防沉迷中");
                    return;
                }
                dismiss();
            }
        }
    };
}
