/*
 * Shows a login prompt that back presses and outside taps cannot dismiss. Its only button closes
 * the dialog and then calls onReLoginRegister on the listener given to setData.
 */
package cn.valnonix.paysdk.servicelayout.dialog;

import android.content.Context;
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

/**
 * @description：取消登录dialog
 */
public class CancelLoginDialog extends BaseDialog implements View.OnClickListener {

    private TextView tvDesc;
    private TextView tvConfirm;
    private RelativeLayout rootView;
    private IListener.OnReLoginListener onReLoginListener;

    public CancelLoginDialog(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        rootView = new RelativeLayout(context);
        rootView.setBackground(ShapeTools.getBgWhiteR5());
        // setContentView makes rootView the whole content at dp260 by dp180.
        setContentView(rootView, new ViewGroup.LayoutParams(ResTools.dp260, ResTools.dp180));
        // initData replaces this text with the login prompt; it relies on initView having created
        // tvDesc and tvConfirm.
        tvDesc = LayoutTools.addTextView(rootView, ResTools.ID_REGISTER_TIPS_DESC, "恭喜您注册成功,账号为:xxx,已为您保存到相册中", -1, ResTools.dp120, true,
                0, 0, ResTools.Color333333, 16, null);
        LayoutTools.setPadding(tvDesc, ResTools.dp10);
        LayoutTools.mlp(tvDesc, ResTools.dp5);
        tvDesc.setGravity(Gravity.CENTER);
        tvDesc.setBackgroundColor(ResTools.ColorFFFFFF);

        tvConfirm = LayoutTools.addTextView(rootView, 0, "确定", -1, ResTools.dp40, true, 0, 0, ResTools.ColorFFFFFF, 16, ShapeTools.gd1088edAnd31afefAnd5());
        tvConfirm.setGravity(Gravity.CENTER);
        // The button is pinned to the bottom, below the dp120-high description at the top.
        LayoutTools.alignParentBottom(tvConfirm);
        LayoutTools.mlp(tvConfirm, ResTools.dp15);
    }

    @Override
    protected void initListener() {
        tvConfirm.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Together these block the back key and outside taps, so the button is the only way out.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        tvDesc.setText("请您登录后进入游戏");
        tvConfirm.setText("登录");
    }

    @Override
    protected void onStart() {

    }

    public void setData(IListener.OnReLoginListener onReLoginListener) {
        this.onReLoginListener = onReLoginListener;
    }

    @Override
    public void onClick(View view) {
        // Closes first, then notifies; with no listener set, tapping only closes the dialog.
        dismiss();
        if (onReLoginListener != null) {
            onReLoginListener.onReLoginRegister();
        }
    }
}
