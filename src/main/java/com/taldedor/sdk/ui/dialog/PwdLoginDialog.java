/*
 * Asks for the password of a phone number given by the caller, then signs in through LoginManager.
 * initView shows the number in a colored prompt and wires every control to one shared click
 * listener. A text watcher shows the clear button only while the field holds text. The eye button
 * switches between plain and masked display using the showPassword flag. The forget link opens
 * FindPwdDialog for the same number, and enter calls doLogin only when the password has at least
 * six characters.
 */
package com.taldedor.sdk.ui.dialog;

import android.app.Activity;
import android.text.Editable;
import android.text.Html;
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
import com.taldedor.sdk.utils.ResIdManager;

public class PwdLoginDialog extends BaseDialog {
    private EditText pywx_et_login_account;
    private TextView pywx_tv_phone, pywx_tv_forget;
    private ImageView pywx_iv_back, pywx_iv_delete, pywx_iv_eye;
    private Button pywx_btn_entergame;
    private String mPhone;
    private Activity mActivity;
    /**
     * True means the next eye tap reveals the password. Each tap swaps the icon and the
     * transformation, then flips this flag.
     */
    private boolean showPassword = true;

    public PwdLoginDialog(Activity activity, String phone) {
        super(activity, ResIdManager.getStyleId(activity, "PYWTheme_Widget_Dialog"));
        setContentView(ResIdManager.getLayoutId(getContext(), "pywx_pwd_login"));
        setCancelable(false);
        mPhone = phone;
        mActivity = activity;
        initView();

    }


    private void initView() {
        pywx_et_login_account = findViewById(ResIdManager.getId(getContext(), "pywx_et_login_account"));
        pywx_tv_phone = findViewById(ResIdManager.getId(getContext(), "pywx_tv_phone"));
        pywx_tv_forget = findViewById(ResIdManager.getId(getContext(), "pywx_tv_forget"));
        pywx_iv_back = findViewById(ResIdManager.getId(getContext(), "pywx_iv_back"));
        pywx_iv_delete = findViewById(ResIdManager.getId(getContext(), "pywx_iv_delete"));
        pywx_iv_eye = findViewById(ResIdManager.getId(getContext(), "pywx_iv_eye"));
        pywx_btn_entergame = findViewById(ResIdManager.getId(getContext(), "pywx_btn_entergame"));
        String prompt = "即将登录";
        // Html.fromHtml turns the font tag into styling, so the prompt text appears plain and only
        // the phone number appears in orange after it.
        String phoneHtml = "<font color=\"#FFAA00\">" + mPhone + "</font>";
        pywx_tv_phone.setText(Html.fromHtml(prompt + phoneHtml));
        pywx_iv_back.setOnClickListener(mClickListener);
        pywx_iv_delete.setOnClickListener(mClickListener);
        pywx_iv_eye.setOnClickListener(mClickListener);
        pywx_btn_entergame.setOnClickListener(mClickListener);
        pywx_tv_forget.setOnClickListener(mClickListener);
        // The clear button starts hidden because the field starts empty, and the watcher shows it
        // once text is typed.
        pywx_iv_delete.setVisibility(View.INVISIBLE);
        pywx_et_login_account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This also fires for setText("") from the clear button, which hides the button
                // again.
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
                if (showPassword) {
                    // The icon and the transformation change together, so the icon always matches
                    // whether the text is currently visible.
                    pywx_iv_eye.setImageResource(ResIdManager.getDrawableId(getOwnerActivity(), "pywx_img_eyebi"));
                    pywx_et_login_account.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    pywx_iv_eye.setImageResource(ResIdManager.getDrawableId(getOwnerActivity(), "pywx_img_eyekai"));
                    pywx_et_login_account.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Puts the cursor back at the end of the text after the transformation change, so
                // typing continues at the end.
                pywx_et_login_account.setSelection(pywx_et_login_account.getText().toString().length());
                showPassword = !showPassword;
            } else if (v == pywx_btn_entergame) {//登录
                String pwd = pywx_et_login_account.getText().toString();
                // length > 5 means at least six characters. For example, "12345" is ignored with
                // no message, while "123456" goes to doLogin.
                if (!pwd.isEmpty() && pwd.length() > 5) {
                    doLogin(pwd);
                }
            } else if (v == pywx_tv_forget) {
                // Password recovery gets the same host activity and phone number that this dialog
                // was opened with.
                new FindPwdDialog(mActivity, mPhone).show();
            }
        }
    };

    /**
     * Sends mPhone and the typed password to LoginManager. The success hook is empty, so this
     * dialog does not dismiss itself after sign-in.
     */
    private void doLogin(final String pwd) {
        LoginManager.getInstance().doLogin(mPhone, pwd, new LoginManager.LoginCallback() {
            @Override
            public void onLoginSuccess() {
            }
        });
    }
}
