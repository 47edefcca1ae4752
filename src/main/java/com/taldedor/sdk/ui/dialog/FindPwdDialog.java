/*
 * Shows a password-recovery form with the given phone number already filled in. A delete control
 * clears the field, back closes the dialog, and submit passes the field's current text to an
 * SmsDialog in "find" mode. The dialog cannot be cancelled with the back key.
 */
package com.taldedor.sdk.ui.dialog;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.taldedor.framework.base.BaseDialog;
import com.taldedor.sdk.utils.ResIdManager;

/**
 * 找回密码
 */
public class FindPwdDialog extends BaseDialog {
    private Activity mActivity;
    private EditText pywx_et_login_account;
    private ImageView pywx_iv_back;//返回
    private LinearLayout pywx_iv_delete;//删除
    private Button pywx_btn_entergame;//找回密码

    /**
     * Starts as the number passed in and is replaced by the field's text on each submit.
     */
    private String mPhone;
    public FindPwdDialog(Activity activity,String phone) {
        super(activity, ResIdManager.getStyleId(activity,"PYWTheme_Widget_Dialog"));
        setContentView(ResIdManager.getLayoutId(getContext(),"pywx_find_pwd"));
        setCancelable(false);
        mPhone = phone;
        mActivity = activity;
        initView();
    }

    private void initView() {
        pywx_et_login_account = findViewById(ResIdManager.getId(getContext(),"pywx_et_login_account")) ;//手机号码
        pywx_iv_back = findViewById(ResIdManager.getId(getContext(),"pywx_iv_back")) ;
        // Here the delete control is a LinearLayout, not an ImageView, so its type must match the
        // layout.
        pywx_iv_delete = findViewById(ResIdManager.getId(getContext(),"pywx_iv_delete")) ;
        pywx_btn_entergame = findViewById(ResIdManager.getId(getContext(),"pywx_btn_entergame")) ;


        // The number is set before the text watcher is attached, so this setText does not show the
        // delete control; the setVisibility call below keeps it hidden until the user edits the
        // field.
        pywx_et_login_account.setText(mPhone);

        pywx_iv_back.setOnClickListener(mClickListener);
        pywx_iv_delete.setOnClickListener(mClickListener);
        pywx_btn_entergame.setOnClickListener(mClickListener);
        pywx_iv_delete.setVisibility(View.INVISIBLE);//删除不可见

        pywx_et_login_account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows the delete control when the field has any text and hides it when the field
                // is empty.
                if (charSequence.toString().length()>0){
                    pywx_iv_delete.setVisibility(View.VISIBLE);
                }else {
                    pywx_iv_delete.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == pywx_iv_back){//返回
                dismiss();
            }else if (v == pywx_iv_delete){//删除
                pywx_et_login_account.setText("");
            }else if (v == pywx_btn_entergame){//找回密码
                // The text is taken without trimming, and this dialog stays open under the
                // SmsDialog.
                mPhone = pywx_et_login_account.getText().toString();
                SmsDialog smsDialog = new SmsDialog(mActivity,mPhone,"find");
                smsDialog.show();
            }


        }
    };

}
