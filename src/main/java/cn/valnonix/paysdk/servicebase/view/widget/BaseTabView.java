/*
 * Base horizontal tab bar. The constructor adds one child per item in the list, each with width 0
 * and weight 1, so the tabs share the width equally. Each child is built by the subclass's
 * initView and then filled by bindData. The selected state lives in the beans, and
 * updateSelectedBean sets it by matching tab names.
 */
package cn.valnonix.paysdk.servicebase.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.valnonix.paysdk.servicebase.bean.PandaTabBean;
import cn.valnonix.paysdk.servicebase.listener.IListener;

import java.util.List;

/**
 * tab标签栏View的基类
 *
 * @param <T> PandaTabBean
 */

public abstract class BaseTabView<T extends PandaTabBean> extends LinearLayout {

    // 子类使用
    protected RelativeLayout rootLayout;
    /**
     * These fields are protected so subclasses can reach them from initView, bindData and their
     * own handlers.
     */
    protected Context context;
    protected List<T> dataList;
    protected IListener.OnOperatorListener onOperatorListener;

    public BaseTabView(Context context, List<T> dataList) {
        super(context);
        this.context = context;
        this.dataList = dataList;
        // 初始化 View
        int tabSize = this.dataList == null ? 0 : this.dataList.size();
        // A null list gives a tab count of 0, so no children are added.
        for (int i = 0; i < tabSize; i++) {
            // 初始化View
            addView(initView(i, this.dataList.get(i)), new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            // 设置数据
            bindData(i, this.dataList.get(i));
        }
    }

    // 初始化列表数据Data方法
    public abstract View initView(int index, T tabBean);

    /**
     * initView and bindData are called from this class's constructor, before the subclass's own
     * field initializers run, so they should use only their arguments and the fields set above.
     */
    public abstract void bindData(int index, T tabBean);

    // 按 tab 名称更新选中状态
    public void updateSelectedBean(T currentBean) {
        // Only the beans' flags change here, and any bean whose name equals currentBean's,
        // including duplicates, becomes selected.
        for (T bean : dataList) {
            bean.setSelected(TextUtils.equals(currentBean.getTabName(), bean.getTabName()));
        }
    }

    /**
     * The listener is only stored here, for subclasses to call.
     */
    public void setOnOperatorListener(IListener.OnOperatorListener onOperatorListener) {
        this.onOperatorListener = onOperatorListener;
    }

}
