package com.taldedor.sdk.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.taldedor.sdk.utils.ResIdManager;

/**
 * A small "please wait" dialog with a turning loader and a message, shown while a request runs.
 */
public class CustomProgressDialog extends Dialog {

    public CustomProgressDialog(Context context, String message) {
        super(context, ResIdManager.getStyleId(context, "PYWTheme_Widget_Dialog"));
        setContentView(ResIdManager.getLayoutId(getContext(), "pywx_dialog_custom_progress"));
        // Not cancelable, so back does not close it; whoever shows it has to dismiss it.
        setCancelable(false);
        ((TextView) findViewById(ResIdManager.getId(getContext(), "pyw_tv_loading_tips"))).setText(message);
    }
}
