/*
 * A two-button confirm dialog built from the pywx_dialog_logout layout; both buttons share one
 * click listener, which tells them apart by identity.
 */
package com.taldedor.sdk.ui.dialog;

import android.app.Activity;
import android.view.View;

import com.taldedor.framework.base.BaseDialog;
import com.taldedor.sdk.interfaces.LogOutCallback;
import com.taldedor.sdk.utils.ResIdManager;

/**
 * Asks the player to confirm leaving the current account; confirm calls the LogOutCallback, cancel
 * closes the dialog.
 */
public class LogoutDialog extends BaseDialog {

    private View mEnsureBtn;
    private View mCancelBtn;
    private LogOutCallback mCallback;

    /**
     * themeResId -1 takes the SDK's dialog theme.
     */
    public LogoutDialog(Activity activity, int themeResId) {
        // The theme must be chosen in the super call, before any view exists, hence the inline
        // test.
        super(activity, themeResId == -1 ? ResIdManager.getStyleId(activity, "PYWTheme_Widget_Dialog") : themeResId);
        setContentView(ResIdManager.getLayoutId(getContext(), "pywx_dialog_logout"));
        mEnsureBtn = findViewById(ResIdManager.getId(getContext(), "pyw_btn_logout_ensure"));
        mCancelBtn = findViewById(ResIdManager.getId(getContext(), "pyw_btn_logout_cancel"));
        // mClickListener is already assigned here, since field initialisers run before the
        // constructor body.
        mEnsureBtn.setOnClickListener(mClickListener);
        mCancelBtn.setOnClickListener(mClickListener);
    }

    public void setOnLogoutCallback(LogOutCallback callback) {
        mCallback = callback;
    }

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == mEnsureBtn) {
                // Without a callback, confirm does nothing; either way the dialog is not dismissed
                // here, so closing it is left to the callback.
                if (mCallback != null) {
                    mCallback.onLogout();
                }
            } else if (v == mCancelBtn) {
                dismiss();
            }
        }
    };
}
