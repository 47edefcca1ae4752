/*
 * Sets a new password for a phone number using an SMS code given by the caller, then signs in with
 * it. initView shows the number in a prompt and wires every control to one shared listener. Its
 * text watcher recolors the enter button by password length and toggles the clear button. Enter
 * sends the phone, code and new password through ResetPwdTask when the password has at least six
 * characters, and otherwise shows a toast. A successful reset signs in through LoginManager with
 * the same phone and new password, and a failed reset shows the server's message.
 */
package com.taldedor.sdk.ui.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldedor.framework.base.BaseDialog;
import com.taldedor.sdk.manager.LoginManager;
import com.taldedor.sdk.model.InitResponse;
import com.taldedor.sdk.protocol.ResetPwdTask;
import com.taldedor.sdk.utils.ResIdManager;
import com.taldedor.sdk.utils.ToastUtil;

public class ResetPwdLoginDialog extends BaseDialog {
    private EditText pywx_et_login_account;
    private TextView pywx_tv_phone;
    private ImageView pywx_iv_back, pywx_iv_delete, pywx_iv_eye;
    private Button pywx_btn_entergame;
    private String mPhone;
    /**
     * The verification code from the caller, sent along with the phone number and new password in
     * the reset request.
     */
    private String mcode;
    private Activity mActivity;
    /**
     * This is a boxed Boolean, but it starts as true and is only ever set to its own negation. So
     * the unboxing in the eye handler never meets null.
     */
    private Boolean showPassword = true;

    public ResetPwdLoginDialog(Activity activity, String phone, String code) {
        super(activity, ResIdManager.getStyleId(activity, "PYWTheme_Widget_Dialog"));
        setContentView(ResIdManager.getLayoutId(getContext(), "pywx_reset_pwd"));
        setCancelable(false);
        mPhone = phone;
        mcode = code;
        mActivity = activity;
        initView();

    }


    private void initView() {
        pywx_et_login_account = findViewById(ResIdManager.getId(getContext(), "pywx_et_login_account"));
        pywx_tv_phone = findViewById(ResIdManager.getId(getContext(), "pywx_tv_phone"));
        pywx_iv_back = findViewById(ResIdManager.getId(getContext(), "pywx_iv_back"));
        pywx_iv_delete = findViewById(ResIdManager.getId(getContext(), "pywx_iv_delete"));
        pywx_iv_eye = findViewById(ResIdManager.getId(getContext(), "pywx_iv_eye"));
        pywx_btn_entergame = findViewById(ResIdManager.getId(getContext(), "pywx_btn_entergame"));
        // The clear button starts hidden because the field starts empty, and the watcher shows it
        // once text is typed.
        pywx_iv_delete.setVisibility(View.INVISIBLE);
        pywx_tv_phone.setText("请为您的帐号" + mPhone + "设置新密码");
        pywx_iv_back.setOnClickListener(mClickListener);
        pywx_iv_delete.setOnClickListener(mClickListener);
        pywx_iv_eye.setOnClickListener(mClickListener);
        pywx_btn_entergame.setOnClickListener(mClickListener);
        pywx_et_login_account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The color is only a hint, since the button stays clickable at any length and the
                // click handler checks the length again. For example, five characters give the
                // grey background and six give the highlight color.
                if (s.toString().length() > 5) {
                    pywx_btn_entergame.setBackgroundColor(Color.parseColor("#FFBC00"));
                } else {
                    pywx_btn_entergame.setBackgroundColor(Color.parseColor("#FFAAAAAA"));
                }
                // This also fires for setText("") from the clear button, so clearing the field
                // hides the button and turns the enter button grey.
                if (s.toString().length() > 0) {
                    pywx_iv_delete.setVisibility(View.VISIBLE);
                } else {
                    pywx_iv_delete.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == pywx_iv_back) {
                dismiss();
            } else if (v == pywx_iv_delete) {
                pywx_et_login_account.setText("");
            } else if (v == pywx_iv_eye) {
                // Both branches change the transformation, move the cursor back to the end of the
                // text, and flip the flag. The eye icon image stays the same in this dialog.
                if (showPassword) {
                    pywx_et_login_account.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    pywx_et_login_account.setSelection(pywx_et_login_account.getText().toString().length());
                    showPassword = !showPassword;
                } else {
                    pywx_et_login_account.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    pywx_et_login_account.setSelection(pywx_et_login_account.getText().toString().length());
                    showPassword = !showPassword;
                }
            } else if (v == pywx_btn_entergame) {//登录
                String pwd = pywx_et_login_account.getText().toString();
                // Uses the same threshold as the watcher, so at least six characters are needed.
                // Anything shorter gets a toast and sends no request.
                if (pwd.length() > 5) {
                    doLogin(pwd);
                } else {
                    ToastUtil.showMsg("密码格式不正确");
                }
            }
        }
    };

    private void doLogin( final String pwd) {
        // The task is built around an empty InitResponse and sent with request(phone, code,
        // password). The result arrives in callback.
        new ResetPwdTask(new InitResponse()) {
            @Override
            public void callback(InitResponse response) {
               // A null response is ignored without any message, and the dialog stays open.
               if(response!=null){
                   // Sign-in starts only after the server accepts the reset, and it uses the
                   // password that was just set.
                   if(response.isOk()){
                       // Success is left empty; the sign-in banner closes this dialog (LoginManager.gc).
                       LoginManager.getInstance().doLogin(mPhone, pwd, new LoginManager.LoginCallback() {
                           @Override
                           public void onLoginSuccess() {

                           }
                       });
                   }else {
                       // The server's message is shown and the dialog stays open, so the user can
                       // try another password.
                       ToastUtil.showMsg(response.getMsg());
                   }
               }
            }
        }.request(mPhone,mcode,pwd);
    }
}
