/*
 * A start screen where the user enters a mobile number to register through SMS. The constructor
 * inflates the layout, wires the views in initView, and then records a behavior event. Enter
 * checks the number with AppUtil.isMobiles, and a valid number records a second event and opens
 * SmsDialog tagged "regist". An invalid number only shows a toast. A fast-register link opens
 * FastRegisterDialog and is shown only when InitManager.isFast() returns 1, and a clear control
 * empties the field.
 */
package com.taldedor.sdk.ui.dialog;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldedor.framework.base.BaseDialog;
import com.taldedor.sdk.manager.InitManager;
import com.taldedor.sdk.utils.AppUtil;
import com.taldedor.sdk.utils.BehavioralHelper;
import com.taldedor.sdk.utils.ResIdManager;
import com.taldedor.sdk.utils.ToastUtil;

public class RegisterDialog extends BaseDialog {
    private Activity mActivity;
    private EditText mEditText;
    private Button enter;
    /**
     * In this layout the delete control is a LinearLayout, not an ImageView, so the field type must
     * match the layout XML.
     */
    private LinearLayout pyw_iv_delete;
    private TextView pywx_fast_re;

    public RegisterDialog(Activity activity) {
        super(activity, ResIdManager.getStyleId(activity, "PYWTheme_Widget_Dialog"));
        setContentView(ResIdManager.getLayoutId(getContext(), "pywx_dialog_login_start"));
        setCancelable(false);
        mActivity = activity;
        initView();
        // This runs once for each dialog that is constructed, after the views are wired, whether
        // or not show is ever called.
        BehavioralHelper.getInstance().saveBehavior(1,1,1);
    }


    private void initView() {
        enter = findViewById(ResIdManager.getId(getContext(), "pywx_btn_entergame"));
        mEditText = findViewById(ResIdManager.getId(getContext(), "pywx_et_login_account"));
        pyw_iv_delete = findViewById(ResIdManager.getId(getContext(), "pywx_iv_delete"));
        pywx_fast_re = findViewById(ResIdManager.getId(getContext(), "pywx_fast_re"));
        // Hidden unless isFast() returns 1. INVISIBLE keeps the link's space in the layout, so the
        // screen looks the same either way.
        pywx_fast_re.setVisibility(View.INVISIBLE);
        if (InitManager.getInstance().isFast() == 1){
            pywx_fast_re.setVisibility(View.VISIBLE);
        }
        // The clear control starts hidden because the field starts empty.
        pyw_iv_delete.setVisibility(View.INVISIBLE);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This also fires for setText("") from the clear control, so clearing the field
                // hides the control again.
                if (s.toString().length() > 0) {
                    pyw_iv_delete.setVisibility(View.VISIBLE);
                } else {
                    pyw_iv_delete.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        enter.setOnClickListener(mClickListener);
        pyw_iv_delete.setOnClickListener(mClickListener);
        pywx_fast_re.setOnClickListener(mClickListener);
    }

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == enter) {
                String mobile = mEditText.getText().toString();
                // Only a number accepted by AppUtil.isMobiles moves on, and the text is passed
                // untrimmed.
                if (AppUtil.isMobiles(mobile)) {
                    // This event is saved only for an accepted number, just before the SMS dialog
                    // opens.
                    BehavioralHelper.getInstance().saveBehavior(1,16,3);
                    new SmsDialog(mActivity, mobile,"regist").show();
                } else {
                    // A rejected number gets this toast, the dialog stays open, and no event is
                    // recorded.
                    ToastUtil.showMsg("请输入正确的手机号码");
                }

            } else if (v == pyw_iv_delete) {
                mEditText.setText("");
            } else if (v == pywx_fast_re) {
                new FastRegisterDialog(mActivity,"regist").show();
            }
        }
    };
}
