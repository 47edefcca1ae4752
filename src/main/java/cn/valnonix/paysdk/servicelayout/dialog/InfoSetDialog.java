/*
 * Shows one account-settings screen inside a white content frame. In portrait the frame sits in a
 * strip at the bottom of the window; in landscape it sits in a panel at the left edge. initView
 * builds the frame and arrow decoration for the current orientation. initListener plays the entry
 * animation and wires the exit taps. initData asks ILayout to fill flContent according to
 * infoType. Callers set infoType and, for phone setup, the BindForPayHandler through the setters,
 * and initData is the only reader of both. The two-argument constructor can also report the dialog
 * opening and hiding to the operator listener held by ImTools.
 */
package cn.valnonix.paysdk.servicelayout.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.valnonix.paysdk.servicebase.base.BaseDialog;
import cn.valnonix.paysdk.servicebase.listener.IListener;
import cn.valnonix.paysdk.servicebase.tools.CommonTools;
import cn.valnonix.paysdk.servicebase.tools.ResTools;
import cn.valnonix.paysdk.servicebase.tools.file.ImageTools;
import cn.valnonix.paysdk.servicebase.tools.view.LayoutTools;
import cn.valnonix.paysdk.servicelayout.ILayout;
import cn.valnonix.paysdk.servicelayout.utils.tools.ImTools;
import cn.galsavo.core.handler.BindForPayHandler;

/**
 * 账号信息设置Dialog
 */
public class InfoSetDialog extends BaseDialog {

    /**
     * Frame that ILayout builds the chosen settings screen into. Both branches of initView create
     * it, so it is non-null once the view is built.
     */
    private FrameLayout flContent;
    /**
     * Values accepted by setInfoType. initData builds a screen for 1001, 1003 and 1004. Any other
     * value, including the default 0, leaves flContent empty.
     */
    public static final int INFO_TYPE_PHONE_SET = 1001;
    public static final int INFO_TYPE_PAY_PWD_SET = 1002;
    public static final int INFO_TYPE_PWD_SET = 1003;
    public static final int INFO_TYPE_PWD_RESET = 1004;
    public static final int INFO_TYPE_NEW_FRIEND = 1005;
    public static final int INFO_TYPE_CHAT_H5 = 1006;

    private int infoType;
    private BindForPayHandler mBindForPayHandler;
    private boolean isShowOrHideMainLayout = false;

    /**
     * The one-argument form keeps isShowOrHideMainLayout false, so showMainLayout reports nothing
     * to ImTools.
     */
    public InfoSetDialog(@NonNull Context context) {
        super(context);
        showMainLayout();
    }

    public InfoSetDialog(@NonNull Context context, boolean isShowOrHideMainLayout) {
        super(context);
        // Assigned after super(context) returns and before showMainLayout reads it, so the flag is
        // already in place for that check.
        this.isShowOrHideMainLayout = isShowOrHideMainLayout;
        showMainLayout();
    }

    @Override
    protected void initView() {
        // Portrait: a 420dp-tall strip pinned to the window bottom. The 400dp white content frame
        // is pinned to the strip's bottom, which leaves a 20dp band at the top for the arrow
        // background and the 25dp down arrow.
        if(CommonTools.getInstance().isPortrait(context)){
            mRootView.addView(rootLayout,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResTools.dp420));
            LayoutTools.alignParentBottom(rootLayout);
            ImageView ivBgArrowRight = new ImageView(context);
            rootLayout.addView(ivBgArrowRight,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResTools.dp30));
            ImageTools.loadImageToBg(ivBgArrowRight,"https://assets.example/sdk/image/main/icon_bg_arrow_up.png");
            flContent = new FrameLayout(context);
            flContent.setBackgroundColor(ResTools.ColorFFFFFF);
            rootLayout.addView(flContent,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResTools.dp400));
            LayoutTools.alignParentBottom(flContent);

            //加箭头
            ImageView ivArrowLeft = new ImageView(context);
            rootLayout.addView(ivArrowLeft,new ViewGroup.LayoutParams(ResTools.dp30, ResTools.dp25));
            ImageTools.loadImage(ivArrowLeft,"https://assets.example/sdk/image/main/icon_bg_arrow_down.png");
            LayoutTools.setCenterHorizontal(ivArrowLeft);
            LayoutTools.setPadding(ivArrowLeft,ResTools.dp9);
        }else {
            mRootView.addView(rootLayout,new ViewGroup.LayoutParams(ResTools.dp420,  ViewGroup.LayoutParams.MATCH_PARENT));
            ImageView ivBgArrowRight = new ImageView(context);
            rootLayout.addView(ivBgArrowRight,new ViewGroup.LayoutParams(ResTools.dp30, ViewGroup.LayoutParams.MATCH_PARENT));
            ImageTools.loadImageToBg(ivBgArrowRight,"https://assets.example/sdk/image/main/icon_bg_arrow_right.png");
            LayoutTools.alignParentRight(ivBgArrowRight);

            flContent = new FrameLayout(context);
            flContent.setBackgroundColor(ResTools.ColorFFFFFF);
            rootLayout.addView(flContent,new ViewGroup.LayoutParams(ResTools.dp400,  ViewGroup.LayoutParams.MATCH_PARENT));

            //加箭头
            ImageView ivArrowLeft = new ImageView(context);
            rootLayout.addView(ivArrowLeft,new ViewGroup.LayoutParams(ResTools.dp25, ResTools.dp30));
            ImageTools.loadImage(ivArrowLeft,"https://assets.example/sdk/image/main/icon_bg_arrow_left.png");
            LayoutTools.alignParentRight(ivArrowLeft);
            LayoutTools.setCenterVertical(ivArrowLeft);
            LayoutTools.setPadding(ivArrowLeft,ResTools.dp9);
        }

    }

    @Override
    protected void initListener() {
        // The entry animation starts as soon as the listeners are wired. Both the backdrop tap and
        // backClickListener leave through executeAnim with false.
        executeAnim(mRootView,rootLayout,true);
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                executeAnim(mRootView,rootLayout,false);
            }
        });
        // The window's own outside-touch cancel is off, so closing goes through the exit animation
        // started by the click listeners.
        setCanceledOnTouchOutside(false);
        setDialogSize();
    }

    @Override
    protected void initData() {
        // Reads infoType and mBindForPayHandler as they stand when this runs. Each hosted screen
        // receives backClickListener, so its back action runs this dialog's exit animation.
        switch (infoType){
            case INFO_TYPE_PHONE_SET:
                ILayout.getInstance().goToPhoneSetLayout(context,flContent,mBindForPayHandler,backClickListener);
                break;
            case INFO_TYPE_PAY_PWD_SET:
                break;
            // Set and reset share one ILayout call, and infoType is passed through unchanged.
            case INFO_TYPE_PWD_SET:
            case INFO_TYPE_PWD_RESET:
                ILayout.getInstance().goToPwdSetLayout(context,infoType,flContent,backClickListener);
                break;
        }
    }

    /**
     * Handed to the hosted screen in initData. It clears the base isUseHide flag before the exit
     * animation, while a backdrop tap leaves that flag as it is.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            isUseHide = false;
            executeAnim(mRootView,rootLayout,false);
        }
    };

    /**
     * In both orientations the window fills the screen. Gravity.BOTTOM|LEFT anchors the portrait
     * strip to the bottom and the landscape panel to the left edge.
     */
    private void setDialogSize() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        if(!CommonTools.getInstance().isPortrait(context)){
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
        }else {
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
        }
        getWindow().setAttributes(params);
        getWindow().setGravity(Gravity.BOTTOM|Gravity.LEFT);
    }

    public void setInfoType(int infoType)
    {
        this.infoType = infoType;
    }

    public void setBindForPayHandler(BindForPayHandler mBindForPayHandler) {
        this.mBindForPayHandler = mBindForPayHandler;
    }

    /**
     * When enabled, this reports onSuccess(false) to ImTools as the dialog opens, and
     * onSuccess(true) once the dialog's hideView callback fires. Without an operator listener in
     * ImTools nothing is reported, as in SettingLayout.showMainView.
     */
    public void showMainLayout(){
        // getOnOperatorListener is read again inside hideView rather than captured here, so
        // whichever listener ImTools holds at hide time receives onSuccess(true).
        if(isShowOrHideMainLayout && ImTools.getInstance().getOnOperatorListener() != null){
            ImTools.getInstance().getOnOperatorListener().onSuccess(false);
            setOnDialogInListener(new IListener.OnDialogListener() {
                @Override
                public void hideView() {
                    ImTools.getInstance().getOnOperatorListener().onSuccess(true);
                }
            });
        }
    }
}
