/*
 * Full-screen main dialog that splits its area into an info panel (flLeft) and a content frame
 * (flContent). It hands both frames, together with loginCallBack, to ILayout.goToMainLayout.
 * Portrait stacks the info panel above a bottom content sheet; landscape puts the info panel at
 * the left, the content to its right and a clickable arrow strip after it. show() plays the entry
 * animation. The arrow, an otherwise unhandled tap on rootLayout, hideView() and a forwarded login
 * success all run the exit animation. Login results from the hosted screens reach the handler set
 * by setLoginHandler.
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
import cn.valnonix.paysdk.servicebase.tools.CommonTools;
import cn.valnonix.paysdk.servicebase.tools.ResTools;
import cn.valnonix.paysdk.servicebase.tools.file.ImageTools;
import cn.valnonix.paysdk.servicebase.tools.view.LayoutTools;
import cn.valnonix.paysdk.servicebase.tools.view.ShapeTools;
import cn.valnonix.paysdk.servicelayout.ILayout;
import cn.galsavo.core.handler.LoginHandler;

/**
 * 熊猫SDK窗口
 */
public class PandaSdkDialog extends BaseDialog {
    /**
     * Created in initView for the current orientation and passed to ILayout in initData. Their ids
     * ID_MAIN_FL_LEFT and ID_MAIN_FL_CONTENT anchor the other views.
     */
    private FrameLayout flContent,flLeft;
    private ImageView ivArrowLeft;
    private LoginHandler loginHandler;
    /**
     * Set to false when a successful login is forwarded to loginHandler.
     */
    private boolean isFirstLogin = true;
    private boolean isSwitchAccount = false;

    public PandaSdkDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        // Sets the base isUseHide flag. InfoSetDialog's back handler clears the same flag before
        // its exit animation.
        isUseHide = true;
        //初始化布局
        mRootView.addView(rootLayout,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.MATCH_PARENT));
        //设置窗口大小
        setDialogSize();

        // Portrait: a 400dp grey background at the bottom, and a 300dp content sheet pinned to the
        // bottom with 12dp side margins and rounded top corners. The 207dp info area sits above
        // the sheet. Together the two span 207+300=507dp, so the info area rises 107dp above the
        // grey background.
        if(CommonTools.getInstance().isPortrait(context)){
            //背景
            View vBg = new View(context);
            vBg.setBackgroundColor(ResTools.ColorF3F3F3);
            rootLayout.addView(vBg,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResTools.dp400));
            LayoutTools.alignParentBottom(vBg);

            //内容
            flContent = new FrameLayout(context);
            rootLayout.addView(flContent,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResTools.dp300));
            // The content frame needs id ID_MAIN_FL_CONTENT because flLeft and, in landscape, the
            // arrow view are positioned relative to it.
            flContent.setId(ResTools.ID_MAIN_FL_CONTENT);
            LayoutTools.alignParentBottom(flContent);
            LayoutTools.mlpLeftRight(flContent,ResTools.dp12);
            flContent.setBackground(ShapeTools.gdTopLeftAndRight(ResTools.ColorFFFFFF, ResTools.dp5));

            //信息填写区域
            flLeft = new FrameLayout(context);
            rootLayout.addView(flLeft,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResTools.dp207));
            // In portrait the info area stacks above the content frame. The 118dp banner image and
            // the arrow both align to flLeft's top through ids ID_MAIN_FL_LEFT and ID_MAIN_BG_TOP.
            LayoutTools.setAbove(flLeft,ResTools.ID_MAIN_FL_CONTENT);
            LayoutTools.paddingTop(flLeft,ResTools.dp16);
            flLeft.setId(ResTools.ID_MAIN_FL_LEFT);

            ImageView ivIconTop = new ImageView(context);
            rootLayout.addView(ivIconTop,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResTools.dp118));
            ivIconTop.setId(ResTools.ID_MAIN_BG_TOP);
            LayoutTools.setAlignTop(ivIconTop,ResTools.ID_MAIN_FL_LEFT);
            ImageTools.loadImageToBg(ivIconTop,"https://assets.example/sdk/image/main/panda_icon_bg_info.png");
            // A clickable image consumes taps itself, so touching the banner does not reach
            // rootLayout's dismiss listener.
            ivIconTop.setClickable(true);
            ivIconTop.setEnabled(true);

            //加箭头
            ivArrowLeft = new ImageView(context);
            rootLayout.addView(ivArrowLeft,new ViewGroup.LayoutParams(ResTools.dp30, ResTools.dp25));
            ImageTools.loadImage(ivArrowLeft,"https://assets.example/sdk/image/main/icon_bg_arrow_down.png");
            LayoutTools.setCenterHorizontal(ivArrowLeft);
            LayoutTools.setPadding(ivArrowLeft,ResTools.dp9);
            // The down arrow aligns to the banner's top, which is also flLeft's top, so the arrow
            // sits at the upper edge of the info area.
            LayoutTools.setAlignTop(ivArrowLeft,ResTools.ID_MAIN_BG_TOP);
        }else {
            //信息填写区域
            flLeft = new FrameLayout(context);
            // Landscape: the 245dp white info panel fills the left edge at full height. The
            // content frame (CHILD_VIEW_WIDTH wide) sits to its right, and a 30dp strip follows
            // the content.
            flLeft.setBackgroundColor(ResTools.ColorFFFFFF);
            rootLayout.addView(flLeft,new ViewGroup.LayoutParams(ResTools.dp245,  ViewGroup.LayoutParams.MATCH_PARENT));
            flLeft.setId(ResTools.ID_MAIN_FL_LEFT);

            //加箭头
            View vArrowRight = new View(context);
            rootLayout.addView(vArrowRight, new ViewGroup.LayoutParams(ResTools.dp30, ViewGroup.LayoutParams.MATCH_PARENT));
            vArrowRight.setId(ResTools.ID_MAIN_EMPTY_RIGHT);
            // This anchors to ID_MAIN_FL_CONTENT, but in landscape flContent gets that id only later in
            // this branch. The arrow strip and the right-edge images depend on that id being set.
            LayoutTools.toRightOf(vArrowRight,ResTools.ID_MAIN_FL_CONTENT);

            ImageView ivBgRight = new ImageView(context);
            rootLayout.addView(ivBgRight,new ViewGroup.LayoutParams(ResTools.dp50, ViewGroup.LayoutParams.MATCH_PARENT));
            // The 50dp background image is right-aligned with the 30dp strip, so it reaches 20dp
            // past the strip toward the content.
            LayoutTools.alignRight(ivBgRight, ResTools.ID_MAIN_EMPTY_RIGHT);
            ImageTools.loadImageToBg(ivBgRight,"https://assets.example/sdk/image/main/panda_icon_bg_arrow_right.png");
            // Being clickable, this image consumes taps instead of passing them to rootLayout's
            // dismiss listener.
            ivBgRight.setClickable(true);
            ivBgRight.setEnabled(true);

            //加箭头
            ivArrowLeft = new ImageView(context);
            rootLayout.addView(ivArrowLeft,new ViewGroup.LayoutParams(ResTools.dp25, ResTools.dp30));
            ImageTools.loadImage(ivArrowLeft,"https://assets.example/sdk/image/main/icon_bg_arrow_left.png");
            // The left arrow is right-aligned with the same strip and vertically centred, padded
            // by 9dp.
            LayoutTools.alignRight(ivArrowLeft, ResTools.ID_MAIN_EMPTY_RIGHT);
            LayoutTools.setCenterVertical(ivArrowLeft);
            LayoutTools.setPadding(ivArrowLeft,ResTools.dp9);

            //内容
            flContent = new FrameLayout(context);
            flContent.setBackgroundColor(ResTools.ColorFFFFFF);
            rootLayout.addView(flContent,new ViewGroup.LayoutParams(ResTools.CHILD_VIEW_WIDTH,  ViewGroup.LayoutParams.MATCH_PARENT));
            flContent.setId(ResTools.ID_MAIN_FL_CONTENT);
            LayoutTools.toRightOf(flContent,ResTools.ID_MAIN_FL_LEFT);
        }
        // The arrow runs the exit animation on tap in either orientation.
        ivArrowLeft.setOnClickListener(viewDismissClickListener);
    }

    View.OnClickListener viewDismissClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            executeAnim(mRootView,rootLayout,false);
        }
    };

    @Override
    protected void initListener() {
        // Taps on rootLayout that no child consumes also run the exit animation.
        rootLayout.setOnClickListener(viewDismissClickListener);
    }

    @Override
    protected void initData() {
        // ILayout fills both frames and reports login results back through loginCallBack.
        ILayout.getInstance().goToMainLayout(context,flLeft, flContent, loginCallBack);
    }

    @Override
    public void show() {
        super.show();
        // The entry animation runs after super.show() has displayed the window.
        executeAnim(mRootView,rootLayout,true);
    }

    public void hideView(){
        executeAnim(mRootView,rootLayout,false);
    }

    private void setDialogSize() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        getWindow().setGravity(Gravity.BOTTOM|Gravity.LEFT);
    }

    public LoginHandler loginCallBack = new LoginHandler() {
        @Override
        public void onResultSuccess(String code, String sessionId) {
            // A success is acted on only when a handler is set: the flag is cleared, the result is
            // forwarded, and then the dialog animates out. Without a handler, the success is
            // ignored and the dialog stays up.
            if(loginHandler!=null){
                isFirstLogin = false;
                loginHandler.onResultSuccess(code, sessionId);
                hideView();
            }
        }

        @Override
        public void onResultFail(String code, String sessionId) {
            // Failures are forwarded when a handler is set, and the dialog stays open either way.
            if(loginHandler!=null){
                loginHandler.onResultFail(code, sessionId);
            }
        }
    };

    public void setLoginHandler(LoginHandler loginHandler)
    {
        this.loginHandler = loginHandler;
    }
}
