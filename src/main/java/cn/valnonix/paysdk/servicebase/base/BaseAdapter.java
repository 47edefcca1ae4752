package cn.valnonix.paysdk.servicebase.base;

import android.app.ProgressDialog;
import android.content.Context;

import cn.valnonix.paysdk.servicebase.tools.CommonTools;

import java.util.List;

/**
 * 列表适配器基类；子类只需实现 getView，数据放在 dataList 中。
 *
 * @param <T> 列表项类型
 */
public abstract class BaseAdapter<T> extends android.widget.BaseAdapter {

    protected Context context;
    protected List<T> dataList;
    private ProgressDialog progressDialog;

    public BaseAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public T getItem(int position) {
        // Unlike getCount, this fails when updateData has not set a list yet.
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Keeps the given list itself (not a copy), so later removals through dataList also change
     * the caller's list.
     */
    public void updateData(List<T> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void showLoading(String msg) {
        // The returned dialog is kept so hideLoading closes the same one that was shown.
        progressDialog = CommonTools.getInstance().showLoading(context, progressDialog, true, msg);
    }

    public void hideLoading() {
        CommonTools.getInstance().hideLoading(context, progressDialog);
    }
}
