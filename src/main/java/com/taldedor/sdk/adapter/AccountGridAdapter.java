/*
 * Fills a grid with one cell per account and then mAddCount placeholder cells. getItem returns
 * null for positions past the account list, and getView shows either the username or an add label
 * depending on that. Cells reuse convertView, and the layout and text view are looked up by name
 * through ResIdManager.
 */
package com.taldedor.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldedor.sdk.entity.Account;
import com.taldedor.sdk.utils.ResIdManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The game accounts of a passport as grid cells, followed by addCount empty cells for adding an
 * account; an empty cell's item is null.
 */
public class AccountGridAdapter<T extends Account> extends BaseAdapter {

    private Context mContext;
    private List<T> mDatas;
    private int mAddCount;

    public AccountGridAdapter(Context context, List<T> datas, int addCount) {
        mContext = context;
        // A null list becomes empty, so getCount and getItem still work when there are no
        // accounts.
        mDatas = datas != null ? datas : new ArrayList<T>();
        mAddCount = addCount;
    }

    public void setDatas(ArrayList<T> datas) {
        mDatas = datas;
    }

    @Override
    public int getCount() {
        // Example: 3 accounts and addCount 2 give 5 cells, with positions 3 and 4 as placeholders.
        return mDatas.size() + mAddCount;
    }

    @Override
    public T getItem(int position) {
        return position < mDatas.size() ? mDatas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(ResIdManager.getLayoutId(mContext, "pywx_griditem_account"), parent, false);
        }
        TextView name = view.findViewById(ResIdManager.getId(mContext, "pyw_tv_account"));
        T item = getItem(position);
        // The text is set on every call because a reused cell may last have shown another entry.
        name.setText(item != null ? item.getUsername() : "+ 添加账号");
        return view;
    }
}
