/*
 * A simple message dialog whose title and body are filled in by show(String, String) just before
 * it is displayed. Its one button dismisses it, and it can also be cancelled.
 */
package com.taldedor.sdk.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.taldedor.framework.base.BaseDialog;
import com.taldedor.sdk.utils.ResIdManager;

/**
 * 显示标题和内容的提示dialog
 */
public class NormalTipsDialog extends BaseDialog {

    private TextView ensureBtn;
    private TextView title;
    private TextView contentText;//提示内容

    public NormalTipsDialog(Activity activity) {
        super(activity, ResIdManager.getStyleId(activity,"PYWTheme_Widget_Dialog"));
        initView();
    }

    private void initView() {
        setContentView(ResIdManager.getLayoutId(getContext(),"pywx_dialog_tips"));
        ensureBtn = findViewById(ResIdManager.getId(getContext(),"pyw_btn_exit_ensure"));
        title = findViewById(ResIdManager.getId(getContext(),"pywx_tv_tittle"));
        // The body text sits in the view with id pyw_iv_click_web.
        contentText = findViewById(ResIdManager.getId(getContext(),"pyw_iv_click_web"));
        ensureBtn.setOnClickListener(mClickListener);//确定按钮
        setCancelable(true);
    }

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the confirm button uses this listener, so every click simply dismisses.
            dismiss();
        }
    };

    /**
     * The views are bound in the constructor, so this can be called on any built instance; the
     * plain show() shows the layout's default text instead.
     */
    public  void show(String titleStr,String content) {
        title.setText(titleStr);
        contentText.setText(content);//显示提示内容
        show();
    }


}
