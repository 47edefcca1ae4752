/*
 * Shows a dialog where the user types an account into one field and moves on to an SMS step, with
 * an optional fast-register link and a back button. The constructor inflates the layout before
 * initView runs, so the view lookups find their views. initView wires every control to one shared
 * click listener, which tells the controls apart by reference. A text watcher on the field shows
 * the clear button only while there is text. Tapping enter hands the text as typed to SmsDialog
 * tagged "otherlogin", and the fast-register link opens FastRegisterDialog tagged "other".
 */
package com.taldedor.sdk.ui.dialog;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldedor.framework.base.BaseDialog;
import com.taldedor.sdk.manager.InitManager;
import com.taldedor.sdk.utils.ResIdManager;

public class OtherLoginDialog extends BaseDialog {
    /**
     * Host activity that this dialog passes to the child dialogs it opens.
     */
    private Activity mActivity;
    private TextView pywx_tv_fast_re;
    private ImageView pywx_iv_back, pyw_iv_delete;
    private EditText pyw_et_login_account;
    private Button pywx_btn_entergame;
    private String mType;

    public OtherLoginDialog(Activity activity, String type) {
        super(activity, ResIdManager.getStyleId(activity, "PYWTheme_Widget_Dialog"));
        setContentView(ResIdManager.getLayoutId(getContext(), "pywx_register"));
        setCancelable(false);
        mActivity = activity;
        mType = type;
        initView();
    }


    private void initView() {
        pywx_btn_entergame = findViewById(ResIdManager.getId(getContext(), "pywx_btn_entergame"));
        pyw_et_login_account = findViewById(ResIdManager.getId(getContext(), "pyw_et_login_account"));
        pywx_iv_back = findViewById(ResIdManager.getId(getContext(), "pywx_iv_back"));
        pyw_iv_delete = findViewById(ResIdManager.getId(getContext(), "pyw_iv_delete"));
        pywx_tv_fast_re = findViewById(ResIdManager.getId(getContext(), "pywx_tv_fast_re"));
        // Hidden by default and shown only when InitManager reports isFast() == 1. INVISIBLE keeps
        // the link's space in the layout, so the screen looks the same either way.
        pywx_tv_fast_re.setVisibility(View.INVISIBLE);
        if (InitManager.getInstance().isFast() == 1){
            pywx_tv_fast_re.setVisibility(View.VISIBLE);
        }
        pywx_btn_entergame.setOnClickListener(mClickListener);
        pywx_tv_fast_re.setOnClickListener(mClickListener);
        pywx_iv_back.setOnClickListener(mClickListener);
        pyw_iv_delete.setOnClickListener(mClickListener);
        // The clear button starts hidden because the field starts empty, and the watcher below
        // shows it once text appears.
        pyw_iv_delete.setVisibility(View.INVISIBLE);
        pyw_et_login_account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This runs on every edit, including setText("") from the clear button, so
                // clearing the field hides the button again.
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
    }

    /**
     * Instance field initializers run before the constructor body, so this listener already exists
     * when initView attaches it to the views.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == pywx_iv_back) {
                dismiss();
            } else if (v == pyw_iv_delete) {
                pyw_et_login_account.setText("");
            } else if (v == pywx_tv_fast_re) {
                new FastRegisterDialog(mActivity,"other").show();
            } else if (v == pywx_btn_entergame) {
                // The text is passed exactly as typed, even an empty string, because nothing is
                // checked here.
                String mobile = pyw_et_login_account.getText().toString();
                new SmsDialog(mActivity, mobile,"otherlogin").show();
            }
        }
    };
}
