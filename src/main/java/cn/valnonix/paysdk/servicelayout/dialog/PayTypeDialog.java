/*
 * Builds a fixed-size dialog with two side-by-side payment options, where exactly one option is
 * highlighted at a time, plus cancel and confirm buttons. The two option click handlers share the
 * payType field: each one records 0 or 1 and moves the gradient highlight to the tapped option.
 * Confirm reports the current payType to the optional OnPayTypeListener and then dismisses the
 * dialog. Cancel only dismisses. initListener reads tvConfirm and tvCancel, so it depends on
 * initView having already created them.
 */
package cn.valnonix.paysdk.servicelayout.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valnonix.paysdk.servicebase.base.BaseDialog;
import cn.valnonix.paysdk.servicebase.listener.IListener;
import cn.valnonix.paysdk.servicebase.tools.ResTools;
import cn.valnonix.paysdk.servicebase.tools.view.LayoutTools;
import cn.valnonix.paysdk.servicebase.tools.view.ShapeTools;

/**
 * 支付方式选择弹出框
 */
public class PayTypeDialog extends BaseDialog {

    // 0: 支付宝, 1: 微信
    private int payType = 0;

    /**
     * All four views are created in initView; the click handlers and initListener use them
     * afterwards.
     */
    private TextView tvAlipay, tvWx, tvCancel, tvConfirm;

    public PayTypeDialog(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        rootLayout = new RelativeLayout(context);
        mRootView.addView(rootLayout, new ViewGroup.LayoutParams(ResTools.dp271, ResTools.dp178));
        rootLayout.setBackground(ShapeTools.getBgWhiteR5());

        TextView tvTitle = LayoutTools.addTextView(rootLayout, 536871008, "请选择支付方式"
                , ResTools.Color333333, 18, false);
        LayoutTools.setCenterHorizontal(tvTitle);
        LayoutTools.mlpTop(tvTitle, ResTools.dp25);

        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.HORIZONTAL);
        rootLayout.addView(ll, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResTools.dp41));
        // The option row needs this id because both bottom buttons are laid out below ID_PAY_TYPE_LL;
        // changing it breaks their placement.
        ll.setId(ResTools.ID_PAY_TYPE_LL);
        tvAlipay = LayoutTools.addTextView(ll, "支付宝", ResTools.Color333333, 15);
        tvWx = LayoutTools.addTextView(ll, "微信", ResTools.Color333333, 15);
        // With a zero width and a weight of 1 on both params, the row is split into two equal
        // halves. The margins of 10/5 and 5/10 give a 10dp outer edge on each side and a 5+5=10dp
        // gap in the middle.
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        params1.gravity = Gravity.CENTER;
        params1.leftMargin = ResTools.dp2px(10);
        params1.rightMargin = ResTools.dp2px(5);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        params2.gravity = Gravity.CENTER;
        params2.leftMargin = ResTools.dp2px(5);
        params2.rightMargin = ResTools.dp2px(10);
        tvAlipay.setLayoutParams(params1);
        tvAlipay.setGravity(Gravity.CENTER);
        tvAlipay.setPadding(ResTools.dp2px(10), ResTools.dp2px(10), ResTools.dp2px(10), ResTools.dp2px(10));
        tvAlipay.setBackground(ShapeTools.gd1088edAnd31afefAnd5());

        tvWx.setLayoutParams(params2);
        tvWx.setGravity(Gravity.CENTER);
        tvWx.setPadding(ResTools.dp2px(10), ResTools.dp2px(10), ResTools.dp2px(10), ResTools.dp2px(10));
        tvWx.setBackground(ShapeTools.gd1088edAnd31afefAnd5());

        tvAlipay.setOnClickListener(alipayClickListener);
        tvWx.setOnClickListener(wxPayClickListener);

        LayoutTools.setBelowId(ll, 536871008);
        LayoutTools.mlpTop(ll, ResTools.dp10);

        // The cancel button gets a left margin and sits on the left of the dialog. The confirm
        // button below uses alignParentRight, so the two are placed as a mirrored pair.
        tvCancel = LayoutTools.addTextView(rootLayout, 0, ResTools.dp90, ResTools.dp35, "取消", ResTools.Color1088ED,
                15, false);
        LayoutTools.mlpLeftTop(tvCancel, ResTools.dp33, ResTools.dp20);
        LayoutTools.setBelowId(tvCancel, ResTools.ID_PAY_TYPE_LL);
        tvCancel.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        tvCancel.setBackground(ShapeTools.getBgBorder1088edW1R50());

        tvConfirm = LayoutTools.addTextView(rootLayout, 0, ResTools.dp90, ResTools.dp35, "确定", ResTools.ColorFFFFFF,
                15, false);
        LayoutTools.mlpRightTop(tvConfirm, ResTools.dp33, ResTools.dp20);
        LayoutTools.setBelowId(tvConfirm, ResTools.ID_PAY_TYPE_LL);
        tvConfirm.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        tvConfirm.setBackground(ShapeTools.getBg1088edW1R50());
        LayoutTools.alignParentRight(tvConfirm);

        tvAlipay.setBackground(ShapeTools.gd1088edAnd31afefAnd5());
        tvWx.setBackground(null);

    }

    /**
     * Assigned when the instance fields are initialized, before initView can attach it.
     */
    private View.OnClickListener alipayClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Sets the selection and the highlight together, so the visible state and the value
            // passed on confirm stay in agreement.
            payType = 0;
            tvAlipay.setBackground(ShapeTools.gd1088edAnd31afefAnd5());
            tvWx.setBackground(null);
        }
    };

    private View.OnClickListener wxPayClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Mirror of the handler above: selecting 1 clears the first option's background and
            // highlights the second.
            payType = 1;
            tvAlipay.setBackground(null);
            tvWx.setBackground(ShapeTools.gd1088edAnd31afefAnd5());
        }
    };

    @Override
    protected void initListener() {
        tvConfirm.setOnClickListener(confirmClickListener);
        tvCancel.setOnClickListener(cancelClickListener);
    }

    private View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    private View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The listener is optional. Without one, confirm behaves exactly like cancel.
            if (null != onPayTypeListener) {
                // Reports whatever was last tapped, or 0 if the user never changed the selection.
                onPayTypeListener.onPayClicked(payType);
            }
            dismiss();
        }
    };

    @Override
    protected void initData() {
    }

    /**
     * This field stays null until setIPayTypeListener is called. The confirm handler checks it for
     * null before each use.
     */
    private IListener.OnPayTypeListener onPayTypeListener;

    public void setIPayTypeListener(IListener.OnPayTypeListener onPayTypeListener) {
        this.onPayTypeListener = onPayTypeListener;
    }
}
