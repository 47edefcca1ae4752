/*
 * Collects a name and an ID number for real-name verification and submits them with AuthNameTask.
 * The dialog can't be cancelled, and the cancel button, relabelled to exit the game, ends the
 * process outright. doAuth checks both fields, shows any problem in the tips view, and disables
 * the confirm button while the request runs. The callback re-enables that button. On success the
 * callback stores the returned immaturity flag on the current user, may open the unauth-end
 * dialog, and then dismisses.
 */
package com.taldedor.sdk.ui.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.taldedor.framework.base.BaseDialog;
import com.taldedor.sdk.entity.SDKUser;
import com.taldedor.sdk.manager.DialogHelper;
import com.taldedor.sdk.manager.UserManager;
import com.taldedor.sdk.model.AuthResponse;
import com.taldedor.sdk.protocol.AuthNameTask;
import com.taldedor.sdk.utils.ResIdManager;
import com.taldedor.sdk.utils.ToastUtil;

public class RealnameAuthDialog extends BaseDialog {

    private Button cancelBtn;
    private Button ensureBtn;

    private EditText mNameEt;
    private EditText mCardnumEt;
    private TextView mTips;
    private boolean mCloseable;

    public RealnameAuthDialog(Activity context, boolean closeable) {
        super(context, ResIdManager.getStyleId(context, "PYWTheme_Widget_Dialog"));
        mCloseable = closeable;
        initView();
    }

    private void initView() {
        // The content view is set here rather than in the constructor, and it must be set before
        // the findViewById calls below.
        setContentView(ResIdManager.getLayoutId(getContext(), "pywx_dialog_realname_auth"));
        cancelBtn = findViewById(ResIdManager.getId(getContext(), "pyw_btn_exit_cancel"));
        ensureBtn = findViewById(ResIdManager.getId(getContext(), "pyw_btn_exit_ensure"));
        cancelBtn.setOnClickListener(mClickListener);
        ensureBtn.setOnClickListener(mClickListener);
        mNameEt = findViewById(ResIdManager.getId(getContext(), "pyw_et_name"));
        mCardnumEt = findViewById(ResIdManager.getId(getContext(), "pyw_et_sms"));
        mTips = findViewById(ResIdManager.getId(getContext(), "pyw_tv_tips"));
        setCancelable(false);
        cancelBtn.setText("退出游戏");
    }

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == cancelBtn) {
                // System.exit(0) ends the whole app process, not just this dialog.
                System.exit(0);
            } else if (v == ensureBtn) {
                doAuth();
            }
        }
    };

    private void doAuth() {
        String name = mNameEt.getText().toString().trim();
        // The name is trimmed first, so input made only of spaces counts as empty and shows the
        // name prompt.
        if (TextUtils.isEmpty(name)) {
            mTips.setVisibility(View.VISIBLE);
            mTips.setText("请输入姓名");
            return;
        }
        String idcard = mCardnumEt.getText().toString().trim();
        // The trimmed length is only checked as a lower bound. For example, 17 characters fail,
        // while 18 or more pass on to the request.
        if (TextUtils.isEmpty(idcard) || idcard.length() < 18) {
            mTips.setVisibility(View.VISIBLE);
            mTips.setText("请输入18位身份证号码");
            return;
        }
        // Clears any earlier error message before the request goes out.
        mTips.setVisibility(View.GONE);
        // Blocks repeated taps while the request is running. The callback makes the button
        // clickable again on both success and failure.
        ensureBtn.setClickable(false);
        new AuthNameTask(new AuthResponse()) {

            @Override
            public void callback(AuthResponse response) {
                ensureBtn.setClickable(true);
                if (response.isOk()) {
                    SDKUser user = UserManager.getInstance().getCurrentUserForSDK();
                    // Copies the server's immaturity flag onto the SDK user object before it is
                    // checked below.
                    user.setImmaturity(response.immaturity);
                    ToastUtil.showMsg("实名完成");
                    // The unauth-end dialog opens only when the user is both immature and under
                    // anti-indulgence. The auth dialog is dismissed in either case.
                    if(user.isImmaturity() && user.isAntiIndulgence()){
                        DialogHelper.getInstance().showUnauthEndDialog();
                    }
                    dismiss();
                } else {
                    mTips.setVisibility(View.VISIBLE);
                    // The server's error text is shown and the dialog stays open, so the user can
                    // correct the input and try again.
                    mTips.setText(response.getErrorMsg());
                }
            }
        }.request(name, idcard);
    }
}
