/*
 * Asks for a new game-account name and creates it on the server. initView builds a fixed-size card
 * with a title, an input field and cancel and confirm buttons, and initListener wires the buttons.
 * Confirm checks the input, starts createGameAccount and closes the dialog at once, so the result
 * arrives after the dialog is gone. On success the "game_account" value from the response goes to
 * the listener set through setICreateAccountListener; otherwise a failure toast shows.
 */
package cn.valnonix.paysdk.servicelayout.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valnonix.paysdk.servicebase.base.BaseDialog;
import cn.valnonix.paysdk.servicebase.bean.OnResponseListener;
import cn.valnonix.paysdk.servicebase.listener.IListener;
import cn.valnonix.paysdk.servicebase.tools.CommonTools;
import cn.valnonix.paysdk.servicebase.tools.ResTools;
import cn.valnonix.paysdk.servicebase.tools.common.Tus;
import cn.valnonix.paysdk.servicebase.tools.view.LayoutTools;
import cn.valnonix.paysdk.servicebase.tools.view.ShapeTools;
import cn.valnonix.paysdk.servicedata.service.IRequestService;

/**
 * desc ：游戏账号创建
 */
public class AddAccountDialog extends BaseDialog {
    private TextView tvCancel;
    private TextView tvConfirm;
    private EditText etInput;
    private IListener.OnCreateAccountListener onCreateAccountListener;
    private ProgressDialog progressDialog;

    public AddAccountDialog(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        // rootLayout and mRootView come from BaseDialog; the card has a fixed size of dp271 by
        // dp178.
        rootLayout = new RelativeLayout(context);
        mRootView.addView(rootLayout, new ViewGroup.LayoutParams(ResTools.dp271, ResTools.dp178));
        rootLayout.setBackground(ShapeTools.getBgWhiteR5());
        TextView tvTitle = LayoutTools.addTextView(rootLayout, ResTools.ID_ADD_ACCOUNT_TITLE, "请输入新账号名称", ResTools.Color333333, 18, false);
        LayoutTools.setCenterHorizontal(tvTitle);
        LayoutTools.mlpTop(tvTitle, ResTools.dp25);

        // The input field is positioned by the title's id ID_ADD_ACCOUNT_TITLE; the buttons in turn use
        // this field's id ID_ADD_ACCOUNT_ET to sit below it.
        etInput = LayoutTools.addEditText(rootLayout, ResTools.ID_ADD_ACCOUNT_ET, true, ShapeTools.getBgF3R5(), 0, true,
                -1, ResTools.dp41, "请输入新账号名称", ResTools.ID_ADD_ACCOUNT_TITLE, 3, 0);
        LayoutTools.mlpLeftRight(etInput, ResTools.dp18);
        LayoutTools.paddingLeftRight(etInput, ResTools.dp10);
        etInput.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        LayoutTools.mlpTop(etInput, ResTools.dp10);

        // Cancel sits at the left below the input and confirm is aligned to the right edge below
        // it; both are dp90 by dp35.
        tvCancel = LayoutTools.addTextView(rootLayout, 0, ResTools.dp90, ResTools.dp35, "取消", ResTools.Color1088ED, 15, false);
        LayoutTools.mlpLeftTop(tvCancel, ResTools.dp33, ResTools.dp20);
        LayoutTools.setBelowId(tvCancel, ResTools.ID_ADD_ACCOUNT_ET);
        tvCancel.setGravity(Gravity.CENTER);
        tvCancel.setBackground(ShapeTools.getBgBorder1088edW1R50());

        tvConfirm = LayoutTools.addTextView(rootLayout, 0, ResTools.dp90, ResTools.dp35, "确定", ResTools.ColorFFFFFF, 15, false);
        LayoutTools.mlpRightTop(tvConfirm, ResTools.dp33, ResTools.dp20);
        LayoutTools.setBelowId(tvConfirm, ResTools.ID_ADD_ACCOUNT_ET);
        tvConfirm.setGravity(Gravity.CENTER);
        tvConfirm.setBackground(ShapeTools.getBg1088edW1R50());
        LayoutTools.alignParentRight(tvConfirm);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // Needs initView to have created both buttons first.
        tvConfirm.setOnClickListener(confirmClickListener);
        tvCancel.setOnClickListener(cancelClickListener);
    }

    private View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dismiss();
        }
    };

    private View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String gameAccount = etInput.getText().toString();
            // Only an empty field is rejected, and the dialog stays open; a name made only of
            // spaces passes this check.
            if (TextUtils.isEmpty(gameAccount)) {
                Tus.s("请正确输入用户名");
                return;
            }
            createAccount(gameAccount);
            // Dismissed right after the request starts, without waiting for its answer.
            dismiss();
        }
    };

    private void createAccount(String gameAccount) {
        showLoading("创建账号中......");

        IRequestService.getInstance().createGameAccount(gameAccount, new OnResponseListener<String>() {
            @Override
            public void onSuccess(int code, String msg, String info) {
                hideLoading();
                // A success response without a non-empty "game_account" field is treated as a
                // failure; with no listener set, the new account is not passed on.
                String account = CommonTools.optString(info, "game_account");
                if (!TextUtils.isEmpty(account)) {
                    if (onCreateAccountListener != null) {
                        onCreateAccountListener.onSuccess(account);
                    }
                } else {
                    Tus.s("创建账号失败");
                }


            }

            @Override
            public void onFailure(int code, String msg, String info) {
                hideLoading();
                Tus.s("创建账号失败");
            }
        });
    }

    /**
     * Must be set before confirm is tapped for the created account to reach the caller.
     */
    public void setICreateAccountListener(IListener.OnCreateAccountListener onCreateAccountListener) {
        this.onCreateAccountListener = onCreateAccountListener;
    }
}
