/*
 * Shows a small DancingView animation, centred on a transparent full-size layout. Back or a touch
 * outside dismisses it. The view is built in the initView hook that BaseDialog provides.
 */
package cn.valnonix.paysdk.servicebase.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.valnonix.paysdk.servicebase.base.BaseDialog;
import cn.valnonix.paysdk.servicebase.tools.ResTools;
import cn.valnonix.paysdk.servicebase.view.common.DancingView;

/**
 * 加载弹框
 */

public class LoadingDialog extends BaseDialog {


    public LoadingDialog(@NonNull Context context) {
        super(context);
    }


    @Override
    protected void initView() {

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // rootLayout fills mRootView, so the centring below is relative to the whole dialog.
        mRootView.addView(rootLayout,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootLayout.setBackgroundColor(ResTools.ColorTransparent);

        DancingView dv=new DancingView(context);
        rootLayout.addView(dv,new ViewGroup.LayoutParams(ResTools.dp50,ResTools.dp50));
        RelativeLayout.LayoutParams rlp=(RelativeLayout.LayoutParams)dv.getLayoutParams();
        // CENTER_IN_PARENT places the 50dp animation in the middle of rootLayout.
        rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
        dv.setLayoutParams(rlp);
        // The animation starts as soon as the view is built.
        dv.startAnimations();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }
}
