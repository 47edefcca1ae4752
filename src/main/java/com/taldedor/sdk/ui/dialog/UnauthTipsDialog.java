/*
 * Prompt for an unverified account. Cancel closes it and asks DialogHelper to show the end dialog.
 * Confirm opens RealnameAuthDialog on the owner activity and leaves this prompt open underneath.
 */
package com.taldedor.sdk.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.taldedor.framework.base.BaseDialog;
import com.taldedor.sdk.manager.DialogHelper;
import com.taldedor.sdk.utils.ResIdManager;

/**
 * 温馨提示(未实名认证)
 */
public class UnauthTipsDialog extends BaseDialog {
  public static final String NAME = "UnauthTipsDialog";
  private TextView cancelBtn;
  private TextView ensureBtn;

  public UnauthTipsDialog(Activity activity) {
    super(activity, ResIdManager.getStyleId(activity, "PYWTheme_Widget_Dialog"));
    // The confirm handler reads this owner activity back to build RealnameAuthDialog. Unlike
    // UnauthEndDialog, setCancelable is never called here.
    setOwnerActivity(activity);
    initView();
  }

  private void initView() {
    setContentView(ResIdManager.getLayoutId(getContext(), "pywx_dialog_unauth_tips"));
    cancelBtn = findViewById(ResIdManager.getId(getContext(), "pyw_btn_exit_cancel"));
    ensureBtn = findViewById(ResIdManager.getId(getContext(), "pyw_btn_exit_ensure"));
    cancelBtn.setOnClickListener(mClickListener);
    ensureBtn.setOnClickListener(mClickListener);
  }

  private View.OnClickListener mClickListener = new View.OnClickListener() {

    @Override
    public void onClick(View v) {
      if (v == cancelBtn) {
        dismiss();
        DialogHelper.getInstance().showUnauthEndDialog();
      } else if (v == ensureBtn) {
        new RealnameAuthDialog(getOwnerActivity(), true).show();
      }
    }
  };
}
