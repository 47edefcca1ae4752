/*
 * Base for the SDK's pop-up windows. The constructor prepares a titleless window with a
 * transparent background and two empty layouts. On the first show, onCreate installs mRootView and
 * runs the subclass's init steps. show, hide and dismiss all pass through the isShow flag, so the
 * two listeners get showView once per opening and hideView once per closing. executeAnim plays the
 * open or close slide. A close animation ends in hide or dismiss, which in turn fires the hide
 * callbacks.
 */
package cn.valnonix.paysdk.servicebase.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import cn.valnonix.paysdk.servicebase.listener.IListener;
import cn.valnonix.paysdk.servicebase.tools.CommonTools;

/**
 * 弹窗基类：无标题、透明背景的窗口，内容根布局为 mRootView。
 * initView、initListener、initData 不在构造里执行，而是在第一次 show() 时 (onCreate) 依次执行一次。
 */
public abstract class BaseDialog extends Dialog {

    /**
     * Milliseconds, shared by the open and the close animation.
     */
    private static final int ANIM_DURATION = 300;

    protected Context context;
    /** 内容根布局，在 onCreate 中设为 contentView */
    protected RelativeLayout mRootView;
    /** 预先创建的内容布局，子类可直接使用或重新赋值 */
    protected RelativeLayout rootLayout;
    /** 为 true 时关闭动画结束后只 hide()，保留内容以便再次显示；否则 dismiss() */
    protected boolean isUseHide = false;
    /**
     * Short names for the layout size constants, used when building LayoutParams.
     */
    protected int matchParent = ViewGroup.LayoutParams.MATCH_PARENT;
    protected int wrapContent = ViewGroup.LayoutParams.WRAP_CONTENT;

    /**
     * External listener; setOnDialogInListener holds a separate one, so a subclass and a caller
     * can both watch without replacing each other.
     */
    private IListener.OnDialogListener onDialogListener;
    private IListener.OnDialogListener onDialogInListener;
    private ProgressDialog progressDialog;
    /** Unlike isShowing(), this turns false after hide(). */
    private boolean isShow = false;

    public BaseDialog(Context context) {
        super(context);
        this.context = context;
        // Window features must be requested before any content is set, so this cannot wait until
        // onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Only the views inside mRootView are visible; the window itself draws nothing.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mRootView = new RelativeLayout(context);
        rootLayout = new RelativeLayout(context);
    }

    /**
     * mRootView is set as content before initView, so a subclass that calls setContentView itself
     * replaces it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mRootView, new ViewGroup.LayoutParams(matchParent, matchParent));
        initView();
        initListener();
        initData();
    }

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void initData();

    @Override
    public void show() {
        // The window is shown first, then the listeners are told. A second show with no close in
        // between fires no extra showView.
        super.show();
        if (!isShow) {
            isShow = true;
            if (onDialogListener != null) {
                onDialogListener.showView();
            }
            if (onDialogInListener != null) {
                onDialogInListener.showView();
            }
        }
    }

    @Override
    public void hide() {
        // hide keeps the window and its views, so a later show only calls showView again and does
        // not rerun onCreate.
        super.hide();
        onClosed();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        onClosed();
    }

    /** hideView fires once per show, however the dialog is closed. */
    private void onClosed() {
        if (isShow) {
            isShow = false;
            if (onDialogListener != null) {
                onDialogListener.hideView();
            }
            if (onDialogInListener != null) {
                onDialogInListener.hideView();
            }
        }
    }

    public boolean isShow() {
        return isShow;
    }

    /** 供外部监听显示/隐藏 */
    public void setOnDialogListener(IListener.OnDialogListener onDialogListener) {
        this.onDialogListener = onDialogListener;
    }

    /** 供子类自身监听显示/隐藏，与 setOnDialogListener 互不覆盖 */
    protected void setOnDialogInListener(IListener.OnDialogListener onDialogInListener) {
        this.onDialogInListener = onDialogInListener;
    }

    /**
     * 打开/关闭动画：bg 淡入淡出，content 竖屏从底部、横屏从左侧滑入滑出。
     * Closing ends, after the animation, in hide() when isUseHide, else dismiss(); a close while
     * the dialog is not shown does nothing.
     */
    protected void executeAnim(View bg, View content, final boolean isShow) {
        // The parameter isShow hides the field of the same name, so this.isShow is the dialog's
        // real state. This check is what makes a close on a hidden dialog do nothing.
        if (!isShow && !this.isShow) {
            return;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        boolean isPortrait = CommonTools.getInstance().isPortrait(context);
        String property = isPortrait ? "translationY" : "translationX";
        // In portrait the content sits one screen height below, for example 1920 px. In landscape
        // it sits one screen width to the left, for example -1920 px. It slides between that spot
        // and 0.
        float offset = isPortrait ? dm.heightPixels : -dm.widthPixels;

        AnimatorSet set = new AnimatorSet();
        set.setDuration(ANIM_DURATION);
        if (isShow) {
            set.playTogether(ObjectAnimator.ofFloat(bg, "alpha", 0f, 1f),
                    ObjectAnimator.ofFloat(content, property, offset, 0f));
        } else {
            set.playTogether(ObjectAnimator.ofFloat(bg, "alpha", 1f, 0f),
                    ObjectAnimator.ofFloat(content, property, 0f, offset));
            // Only the close animation gets this listener; the open animation leaves the dialog as
            // it is.
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (isUseHide) {
                        hide();
                    } else {
                        dismiss();
                    }
                }
            });
        }
        set.start();
    }

    public void showLoading(String msg) {
        // The returned dialog is stored so the next call and hideLoading work on the same
        // instance.
        progressDialog = CommonTools.getInstance().showLoading(context, progressDialog, true, msg);
    }

    public void hideLoading() {
        CommonTools.getInstance().hideLoading(context, progressDialog);
    }
}
