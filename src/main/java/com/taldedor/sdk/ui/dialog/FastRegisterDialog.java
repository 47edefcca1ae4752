/*
 * Shows a quick-registration dialog that requests a new account (mode 1) as soon as it is built,
 * and shows the returned user name in a label and the password in an editable field. The
 * enter-game button first requires the agreement check to be on and a trimmed password longer than
 * 5 characters. It then sends the label's name and the field's password as a quick login (mode 2).
 * On success it calls LoginManager's gc and opens a TopLoginDialog. The other controls clear the
 * field, mask or reveal it, open the agreement and privacy pages, or leave for RegisterDialog or
 * OtherLoginDialog depending on mType.
 */
package com.taldedor.sdk.ui.dialog;

import android.app.Activity;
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
import com.taldedor.sdk.model.LoginResponse;
import com.taldedor.sdk.protocol.FastRegisterTask;
import com.taldedor.sdk.utils.ResIdManager;
import com.taldedor.sdk.utils.ToastUtil;

/**
 * 快速登录对话框
 */
public class FastRegisterDialog extends BaseDialog {

    /**
     * Host activity, kept so the follow-up dialogs (TopLoginDialog, RegisterDialog,
     * OtherLoginDialog, WebDialog) can be built from click handlers.
     */
    private Activity mActivity;
    /**
     * Despite its name, this field holds the password: the registration callback writes the
     * password here, and doFastLogin sends its trimmed text as the password.
     */
    private EditText pywx_et_login_account;
    private ImageView pywx_iv_back;
    private TextView pywx_tv_register;//返回并注册手机号
    private Button pywx_btn_entergame;
    /**
     * Holds the user name returned by quick registration; its trimmed text is the userName that
     * doFastLogin sends.
     */
    private TextView pywx_tv_user_name;
    private TextView pywx_tv_user_agreement;//用户协议
    private TextView pywx_tv_private_policy;//隐私政策
    private ImageView pywx_iv_delete;//密码删除
    private ImageView pywx_iv_eye;
    private ImageView pywx_img_dagou;//大钩
    /**
     * True means the next eye tap switches the field to plain text, so the first tap reveals the
     * password; each tap flips it.
     */
    private Boolean showPassword = true;//显示密码
    /**
     * Blocks the enter-game button until the check image has been tapped an odd number of times.
     */
    private boolean agreed = false;

    private String mType;     //regist 注册---- 其他值 其他方式登录
    /**
     * The layout must be set before initView, because initView looks views up in it. doFastRegist
     * runs after initView so its callback finds both text views already bound. Because the dialog
     * is not cancelable, the back key does not close it; only pywx_iv_back does.
     */
    public FastRegisterDialog(Activity activity,String type) {
        super(activity, ResIdManager.getStyleId(activity,"PYWTheme_Widget_Dialog"));
        setContentView(ResIdManager.getLayoutId(getContext(),"pywx_fast_register"));
        setCancelable(false);
        mActivity = activity;
        mType = type;
        initView();
        doFastRegist();
    }

    private void initView() {
        pywx_btn_entergame = findViewById(ResIdManager.getId(getContext(),"pywx_btn_entergame")) ;
        pywx_iv_back = findViewById(ResIdManager.getId(getContext(),"pywx_iv_back")) ;
        pywx_tv_user_agreement = findViewById(ResIdManager.getId(getContext(),"pywx_tv_user_agreement")) ;
        pywx_tv_private_policy = findViewById(ResIdManager.getId(getContext(),"pywx_tv_private_policy")) ;
        pywx_et_login_account = findViewById(ResIdManager.getId(getContext(),"pywx_et_login_account")) ;
        pywx_tv_user_name = findViewById(ResIdManager.getId(getContext(),"pywx_tv_user_name")) ;
        pywx_tv_register = findViewById(ResIdManager.getId(getContext(),"pywx_tv_register")) ;
        pywx_iv_delete = findViewById(ResIdManager.getId(getContext(),"pywx_iv_delete")) ;
        pywx_iv_eye = findViewById(ResIdManager.getId(getContext(),"pywx_iv_eye")) ;
        pywx_img_dagou = findViewById(ResIdManager.getId(getContext(),"pywx_img_dagou")) ;



        pywx_iv_back.setOnClickListener(mClickListener);
        pywx_iv_eye.setOnClickListener(mClickListener);
        pywx_iv_delete.setOnClickListener(mClickListener);
        pywx_btn_entergame.setOnClickListener(mClickListener);
        pywx_tv_user_agreement.setOnClickListener(mClickListener);
        pywx_tv_private_policy.setOnClickListener(mClickListener);
        pywx_tv_register.setOnClickListener(mClickListener);
        pywx_img_dagou.setOnClickListener(mClickListener);
        // The delete icon starts hidden; the watcher below shows it once the field has text,
        // including text set by the registration callback.
        pywx_iv_delete.setVisibility(View.INVISIBLE);

        pywx_et_login_account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Fires for setText calls too, so filling the password after registration makes
                // the delete icon visible, and clearing it hides the icon again.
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

    private void doFastRegist(){
        // A null response is ignored silently and the fields keep whatever they held.
        FastRegisterTask registTask = new FastRegisterTask(new LoginResponse()) {
            @Override
            public void callback(LoginResponse response) {
                if(response != null){
                    if(response.isOk()){
                        // On success the password lands in the editable field, so the user can see
                        // it, via the eye toggle, or change it before entering the game.
                        pywx_et_login_account.setText(response.getUser().getPwd());
                        pywx_tv_user_name.setText(response.getUser().getUserName());
                    }else{
                        // On failure both views are cleared, so enter-game then fails the length
                        // check, because empty text has length 0, until the user types a password.
                        pywx_et_login_account.setText("");
                        pywx_tv_user_name.setText("");
                        ToastUtil.showMsg(response.getErrorMsg());
                    }
                }
            }
        };

        // Empty name and password with mode 1 request a new account; doFastLogin reuses the same
        // task type with mode 2.
        registTask.request("","",1);//快速注册
    }

    private void doFastLogin(String userName,String password){
        FastRegisterTask registTask = new FastRegisterTask(new LoginResponse()) {
            @Override
            public void callback(LoginResponse response) {
                if(response != null){
                    if(response.isOk()){
                        //登录完成  关闭页面  显示顶部悬浮窗
                        showTopView(response.getUser().getUserName());
                    }else{
                        // On a failed login the server's message is toasted and this dialog stays
                        // open for another try.
                        ToastUtil.showMsg(response.getErrorMsg());
                    }
                }
            }
        };

        registTask.request(userName,password,2);//快速登录
    }

    private void showTopView(String userName) {
        // gc runs before the banner is built; the TopLoginDialog is only created when an activity
        // was supplied.
        LoginManager.getInstance().gc();
        if(mActivity !=null){
            TopLoginDialog  topLoginDialog = new  TopLoginDialog(mActivity,userName);
            topLoginDialog.show();
        }

    }

    private void showOtherLogin() {
        // Only the exact string "regist" leads to RegisterDialog; any other type opens
        // OtherLoginDialog with an empty argument. In both branches this dialog is not dismissed.
        if (mType.equals("regist")){
            RegisterDialog registerDialog = new RegisterDialog(mActivity);
            registerDialog.show();
        }else {
            OtherLoginDialog otherLoginDialog = new OtherLoginDialog(mActivity,"");
            otherLoginDialog.show();
        }

    }

    private void showWeb(String url){
        WebDialog webDialog = new WebDialog(mActivity,url);
        webDialog.show();
    }

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The agreement check comes before the length check. For example, "12345" (length 5)
            // is rejected, "123456" is accepted, and " 12345 " trims to 5 characters and is
            // rejected.
            if (v == pywx_btn_entergame){//进入游戏
                if (agreed == false) {
                    ToastUtil.showMsg("请先阅读并同意隐私政策");
                    return;
                }
                if (pywx_et_login_account.getText().toString().trim().length() > 5) {
                    doFastLogin(pywx_tv_user_name.getText().toString().trim(),pywx_et_login_account.getText().toString().trim());
                } else {
                    ToastUtil.showMsg("密码格式不正确");
                }
            }else if (v == pywx_iv_delete){//密码删除
                pywx_et_login_account.setText("");
            }else if (v == pywx_tv_register){//返回并注册手机号
                showOtherLogin();
            }else if (v == pywx_iv_back) {//返回
                dismiss();
            }
            else if (v == pywx_tv_user_agreement) {//协议
                showWeb("http://games.example/agreement.html");
            }
            else if (v == pywx_tv_private_policy) {//隐私
                showWeb("http://games.example/privacy.html");
            }
            else if (v == pywx_iv_eye) {// 显示
                // Both branches move the cursor to the end after swapping the transformation
                // method, so the caret stays after the last character when masking changes.
                if (showPassword){
                    pywx_et_login_account.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    pywx_et_login_account.setSelection(pywx_et_login_account.getText().toString().length());
                    showPassword = !showPassword;
                }else {
                    pywx_et_login_account.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    pywx_et_login_account.setSelection(pywx_et_login_account.getText().toString().length());
                    showPassword = !showPassword;
                }
            }
            else if (v == pywx_img_dagou) {//大钩
                // Each tap flips agreed and swaps the check image to match it.
                if (agreed == false) {
                    // The image changes to the checked drawable at the same moment agreed becomes
                    // true.
                    pywx_img_dagou.setImageResource(ResIdManager.getDrawableId(mActivity,"pywx_img_dagou_normal"));
                    agreed = true;
                } else {
                    pywx_img_dagou.setImageResource(ResIdManager.getDrawableId(mActivity,"pywx_img_no_dagou_normal"));
                    agreed = false;
                }
            }

        }
    };

}
