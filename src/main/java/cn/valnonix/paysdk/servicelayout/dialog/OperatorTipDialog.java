/*
 * Confirmation dialog for account operations, drawn as a 295dp rounded white card. It holds a
 * message, a verification-code field with a request button, and cancel and confirm buttons.
 * Callers supply the labels through setText and the callbacks through setOnOperatorTipListener.
 * setDesc copies the stored strings onto whichever views exist, so it is safe to call before or
 * after initView. The request button asks IRequestService for a delete-account code and then runs
 * a 60-second countdown. For TYPE_DEL_ACCOUNT, confirm notifies the listener but leaves the dialog
 * open, and the typed code stays readable through getEtVerificationCode.
 */
package cn.valnonix.paysdk.servicelayout.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valnonix.paysdk.servicebase.base.BaseDialog;
import cn.valnonix.paysdk.servicebase.bean.OnResponseListener;
import cn.valnonix.paysdk.servicebase.listener.IListener;
import cn.valnonix.paysdk.servicebase.tools.ResTools;
import cn.valnonix.paysdk.servicebase.tools.common.Tus;
import cn.valnonix.paysdk.servicebase.tools.listener.TimerListener;
import cn.valnonix.paysdk.servicebase.tools.view.LayoutTools;
import cn.valnonix.paysdk.servicebase.tools.view.ShapeTools;
import cn.valnonix.paysdk.servicedata.service.IRequestService;
import cn.galsavo.core.handler.HandlerUtils;

/**
 * 账号相关操作提示窗口
 */
public class OperatorTipDialog extends BaseDialog {
    /**
     * Stored label strings. initView reads text, confirmText and cancelText when it creates the
     * views, and setDesc reapplies them later.
     */
    private String title;
    private String text;
    private String confirmText;
    private String cancelText;
    private TextView tvTitle;
    private TextView tvDesc;
    private TextView tvCancel;
    private TextView tvVerificationCode;
    private TextView tvConfirm;
    private EditText etVerificationCode;
    private IListener.OnOperatorTipListener onOperatorTipListener;
    /**
     * Compared only against TYPE_DEL_ACCOUNT in the confirm handler. Set it through setType before
     * the user can press confirm.
     */
    public int type;

    public static final int TYPE_DEL_ACCOUNT = 2001;//注销账号

    public OperatorTipDialog(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        // Views are chained vertically by id: the description (ID_OPERATOR_DESC), then the code
        // field (ID_OPERATOR_ET_VER_CODE), then the divider (ID_OPERATOR_LINE), then both buttons.
        // Changing one of these ids breaks the placement of everything below it.
        rootLayout = new RelativeLayout(context);
        mRootView.addView(rootLayout,new ViewGroup.LayoutParams(ResTools.dp295, ViewGroup.LayoutParams.WRAP_CONTENT));
        rootLayout.setMinimumHeight(ResTools.dp190);
        rootLayout.setBackground(ShapeTools.getBgWhiteR15());

        //提示信息
        tvDesc = LayoutTools.addTextView(rootLayout,
                ResTools.ID_OPERATOR_DESC, text, ResTools.Color666666, 16, false);
        // The message is centred in a block at least 80dp tall, so a one-line message does not
        // shrink the card's upper part.
        tvDesc.setMinimumHeight(ResTools.dp80);
        tvDesc.setGravity(Gravity.CENTER);
        LayoutTools.setCenterHorizontal(tvDesc);

        //验证码编辑
        etVerificationCode = LayoutTools.addEditText(rootLayout,
                ResTools.ID_OPERATOR_ET_VER_CODE, ResTools.ColorTransparent, false,
                ViewGroup.LayoutParams.WRAP_CONTENT, "请输入验证码", ResTools.ID_OPERATOR_DESC,
                19, 0);
        LayoutTools.mlpLeft(etVerificationCode,ResTools.dp10);

        //获取验证码
        tvVerificationCode = LayoutTools.addTextView(rootLayout,0,"获取验证码",
                ResTools.Color31AFEF,14,false);
        tvVerificationCode.setBackground(ShapeTools.getBorder31afefR5());
        LayoutTools.setPaddingLeftRightAndTopBottom(tvVerificationCode,ResTools.dp15,ResTools.dp5);
        // The "get code" button sits below the description, whose id is ID_OPERATOR_DESC, on the same
        // row as the edit field.
        LayoutTools.setBelowId(tvVerificationCode,ResTools.ID_OPERATOR_DESC);
        LayoutTools.alignParentRight(tvVerificationCode);
        LayoutTools.mlpRightTop(tvVerificationCode,ResTools.dp20,ResTools.dp3);

        //分隔线
        View vLine = LayoutTools.addLine(rootLayout, ResTools.ColorF3F3F3, ResTools.ID_OPERATOR_ET_VER_CODE);
        // The divider needs ID_OPERATOR_LINE because both buttons are placed below it by that id.
        vLine.setId(ResTools.ID_OPERATOR_LINE);
        LayoutTools.mlpTop(vLine,ResTools.dp5);

        //取消
        tvCancel = LayoutTools.addTextView(rootLayout,
                0, ResTools.dp90 ,ResTools.dp35, cancelText,
                ResTools.Color1088ED, 15, false);
        // Both buttons are 90dp by 35dp and sit 15dp below the divider. Cancel keeps a 33dp left
        // margin, and confirm is aligned to the right edge with a 33dp right margin, so the two
        // are placed symmetrically.
        LayoutTools.mlpLeftTop(tvCancel,ResTools.dp33,ResTools.dp15);
        LayoutTools.setBelowId(tvCancel,ResTools.ID_OPERATOR_LINE);
        tvCancel.setGravity(Gravity.CENTER);
        tvCancel.setBackground(ShapeTools.getBgBorder1088edW1R50());

        //确认
        tvConfirm = LayoutTools.addTextView(rootLayout,
                0, ResTools.dp90 ,ResTools.dp35, confirmText,
                ResTools.ColorFFFFFF, 15, false);
        LayoutTools.mlpRightTop(tvConfirm,ResTools.dp33,ResTools.dp15);
        LayoutTools.setBelowId(tvConfirm,ResTools.ID_OPERATOR_LINE);
        tvConfirm.setGravity(Gravity.CENTER);
        tvConfirm.setBackground(ShapeTools.getBg1088edW1R50());
        LayoutTools.alignParentRight(tvConfirm);
    }

    @Override
    protected void initListener() {
        tvConfirm.setOnClickListener(confirmClickListener);
        tvCancel.setOnClickListener(cancelClickListener);
        if(tvVerificationCode!=null)
        {
            tvVerificationCode.setOnClickListener(verificationCodeClickListener);
        }
    }

    @Override
    protected void initData() {
        // LinkMovementMethod makes link spans in the message respond to taps. setDesc then applies
        // the latest stored strings, which covers setText calls made before the views existed.
        tvDesc.setMovementMethod(LinkMovementMethod.getInstance());
        setDesc();
    }

    /**
     * Cancel notifies the listener, when one is set, with an empty string and then always
     * dismisses.
     */
    View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(onOperatorTipListener!=null)
            {
                onOperatorTipListener.cancel("");
            }
            dismiss();
        }
    };
    View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(onOperatorTipListener!=null)
            {
                onOperatorTipListener.confirm("");
            }
            // Only the delete-account type stays up after confirm. Among this class's handlers,
            // only cancel dismisses it in that case.
            if(type!=TYPE_DEL_ACCOUNT)
            {
                dismiss();
            }
        }
    };

    View.OnClickListener verificationCodeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only onSuccess is overridden, so the button is disabled and the countdown starts
            // only after a successful response.
            IRequestService.getInstance().deleteGameAccountVerCode(new OnResponseListener<String>() {
                @Override
                public void onSuccess(int errorCode, String msg, String sessionId) {
                    Tus.s("验证码获取成功");
                    // The countdown starts at 60 and relabels the button every tick, for example
                    // "59s后重新获取", until num reaches 0 and the original label returns. The button
                    // takes no taps until then, so no second request is sent.
                    tvVerificationCode.setEnabled(false);
                    HandlerUtils.startVerCodeTimer(60, new TimerListener() {
                        @Override
                        public void refreshTime(int num) {
                            tvVerificationCode.setText(num == 0 ? "获取验证码" : num + "s后重新获取");
                            tvVerificationCode.setEnabled(num == 0);
                        }
                    });
                }
            });
        }
    };

    /**
     * Overload that also stores a title. setDesc shows the title only when tvTitle exists and the
     * title is non-empty.
     */
    public void setText(String title,String text, String confirmText, String cancelText)
    {
        this.title = title;
        this.text = text;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        setDesc();
    }

    public void setText( String text, String confirmText, String cancelText)
    {
        this.text = text;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        setDesc();
    }
    public void setOnOperatorTipListener(IListener.OnOperatorTipListener onOperatorTipListener)
    {
        this.onOperatorTipListener = onOperatorTipListener;
    }

    /**
     * Each label is replaced only when its view exists and the new string is non-empty. Passing
     * null or "" therefore keeps whatever the view already shows.
     */
    private void setDesc()
    {
        if(tvTitle!=null)
        {
            if(!TextUtils.isEmpty(title))
            {
                tvTitle.setText(title);
                tvTitle.setVisibility(View.VISIBLE);
            }
        }
        if(tvDesc!=null)
        {
            if(!TextUtils.isEmpty(text)){
                tvDesc.setText(text);
            }
        }
        if(tvConfirm!=null)
        {
            if(!TextUtils.isEmpty(confirmText)){
                tvConfirm.setText(confirmText);
            }
        }
        if(tvCancel!=null)
        {
            if(!TextUtils.isEmpty(cancelText)){
                tvCancel.setText(cancelText);
            }
        }
    }

    /**
     * Gives callers the code field so they can read the typed code. It is null until initView has
     * run.
     */
    public EditText getEtVerificationCode() {
        return etVerificationCode;
    }

    public void setType(int type) {
        this.type = type;
    }
}
