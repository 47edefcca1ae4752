/*
 * Base for full-page views that act as their own root layout. Nothing is built in the constructor.
 * The owner first calls the setters, then init, which runs initView, initListener, initData and
 * initRequest in that order. Before the page is removed, destroy drops the stored click listeners.
 */
package cn.valnonix.paysdk.servicebase.base;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import cn.valnonix.paysdk.servicebase.tools.CommonTools;

/**
 * 页面布局基类。布局本身就是根视图 (mRootView = this)；构造时不建视图，
 * 由 init() 依次调用 initView、initListener、initData、initRequest。
 */
public abstract class BaseLayout extends RelativeLayout {

    protected Context context;
    /**
     * Points to the layout itself, so subclasses add their children straight into this view.
     */
    protected RelativeLayout mRootView = this;
    protected RelativeLayout rootLayout;
    protected View.OnClickListener backClickListener;
    private View.OnClickListener removeCurrentViewListener;

    public BaseLayout(Context context) {
        super(context);
        this.context = context;
    }

    public abstract void initView();

    public abstract void initListener();

    public abstract void initData();

    /** 网络请求，默认无 */
    public void initRequest() {
    }

    /**
     * Setters such as setBackClickListener must be called before this, because initView reads
     * what they set.
     */
    public void init() {
        initView();
        initListener();
        initData();
        initRequest();
    }

    /** 页面移除前调用，释放持有的监听 */
    public void destroy() {
        // Clears the references only; views that were given these listeners keep their own copies.
        backClickListener = null;
        removeCurrentViewListener = null;
    }

    public void setBackClickListener(View.OnClickListener backClickListener) {
        this.backClickListener = backClickListener;
    }

    public void setRemoveCurrentViewListener(View.OnClickListener removeCurrentViewListener) {
        this.removeCurrentViewListener = removeCurrentViewListener;
    }

    protected void hideKeyboard() {
        // Passing false hides the soft keyboard for this view.
        CommonTools.getInstance().showKeyboard(this, false);
    }
}
