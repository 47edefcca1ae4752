/*
 * Shows a notice with a title, a message and one confirm button, and the user can't cancel it. The
 * constructor inflates the layout and wires the button, so show(String, String) can be called
 * right away to fill both texts and display the dialog. A button tap runs the optional dismiss
 * callback and then closes the dialog.
 */
package com.taldedor.sdk.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.taldedor.framework.base.BaseDialog;
import com.taldedor.sdk.utils.ResIdManager;

public class AntiAddictionDialog extends BaseDialog {

    private TextView ensureBtn;
    private TextView title;
    private TextView contentText;
    private onDismissLisener dismissListener;

    public AntiAddictionDialog(Activity activity) {
        super(activity, ResIdManager.getStyleId(activity,"PYWTheme_Widget_Dialog"));
        // Back press and outside taps do nothing, so the user closes the dialog with the confirm
        // button.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        initView();
    }

    public View.OnClickListener mListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The callback is optional; with none set, the tap just dismisses the dialog.
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
            dismiss();
        }
    };

    private void initView() {
        setContentView(ResIdManager.getLayoutId(getContext(), "pywx_dialog_tips"));
        ensureBtn = findViewById(ResIdManager.getId(getContext(), "pyw_btn_exit_ensure"));
        title = findViewById(ResIdManager.getId(getContext(), "pywx_tv_tittle"));
        contentText = findViewById(ResIdManager.getId(getContext(), "pyw_iv_click_web"));
        ensureBtn.setOnClickListener(mListener);
    }

    public void show(String titleStr, String content) {
        title.setText(titleStr);
        contentText.setText(content);
        this.show();
    }

    public void setOnDismiss(onDismissLisener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public interface onDismissLisener {
        void onDismiss();
    }

}
