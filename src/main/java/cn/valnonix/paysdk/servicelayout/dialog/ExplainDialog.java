/*
 * Shows a message card with one confirm button. setDescText may be called before or after the
 * views exist, because it stores the text and setDesc writes it only once tvDesc is built.
 * initView and initData then apply any text stored earlier. Confirm closes the dialog and passes
 * the stored game account to the listener's onSuccess.
 */
package cn.valnonix.paysdk.servicelayout.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valnonix.paysdk.servicebase.base.BaseDialog;
import cn.valnonix.paysdk.servicebase.listener.IListener;
import cn.valnonix.paysdk.servicebase.tools.ResTools;
import cn.valnonix.paysdk.servicebase.tools.view.LayoutTools;
import cn.valnonix.paysdk.servicebase.tools.view.ShapeTools;

public class ExplainDialog extends BaseDialog implements View.OnClickListener {
    private TextView tvDesc, tvConfirm;
    private IListener.OnCreateAccountListener onCreateAccountListener;
    private String text;
    private String gameAccount;

    public ExplainDialog(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        rootLayout = new RelativeLayout(context);
        // Width is dp295 and height wraps the content (-2), with dp180 as the minimum.
        mRootView.addView(rootLayout, new ViewGroup.LayoutParams(ResTools.dp295, -2));
        rootLayout.setMinimumHeight(ResTools.dp180);
        rootLayout.setBackground(ShapeTools.gradientDrawable(ResTools.ColorFFFFFF, ResTools.dp15));

        tvDesc = LayoutTools.addTextView(rootLayout, ResTools.ID_EXPLAIN_TEXT, text, ResTools.Color666666, 16, false);
        tvDesc.setMinimumHeight(ResTools.dp80);
        LayoutTools.mlp(tvDesc, ResTools.dp25, 0, ResTools.dp20, ResTools.dp20);

        tvConfirm = LayoutTools.addTextView(rootLayout, 0, -1, ResTools.dp35, "确定", ResTools.ColorFFFFFF, 15, false);
        LayoutTools.mlp(tvConfirm, ResTools.dp20);
        tvConfirm.setGravity(Gravity.CENTER);
        tvConfirm.setBackground(ShapeTools.gd1088edAnd31afefAnd50());
        // The button sits below the message, so longer text pushes it down.
        LayoutTools.setBelowId(tvConfirm, ResTools.ID_EXPLAIN_TEXT);

    }

    @Override
    protected void initData() {
        setCanceledOnTouchOutside(false);
        // LinkMovementMethod lets link spans in the message respond to taps.
        tvDesc.setMovementMethod(LinkMovementMethod.getInstance());
        setDesc();
    }

    @Override
    protected void initListener() {
        tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        dismiss();
        // gameAccount is null here unless the two-argument setDescText was used.
        if (onCreateAccountListener != null) {
            onCreateAccountListener.onSuccess(gameAccount);
        }
    }

    public void setDescText(String text) {
        this.text = text;
        setDesc();
    }

    public void setDescText(String text, String gameAccount) {
        this.text = text;
        this.gameAccount = gameAccount;
        setDesc();
    }

    private void setDesc() {
        // Null or empty text is skipped, leaving the previous message on screen.
        if (tvDesc != null && !TextUtils.isEmpty(text)) {
            tvDesc.setText(text);
        }
    }

    public void setICreateAccountListener(IListener.OnCreateAccountListener onCreateAccountListener) {
        this.onCreateAccountListener = onCreateAccountListener;
    }
}
