/*
 * Binds RedpacketListModel records to rows inflated from a layout found by name through
 * ResIdManager. Each row's two TextViews and Button are cached in a ViewHolder tag, so recycled
 * rows skip the id lookups. A row shows the name wrapped as "+name元" and the description. The
 * button's text and background, and whether the row is enabled, follow the record's status.
 * setDatas swaps in a non-null list and tells the view to redraw.
 */
package com.taldedor.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.taldedor.sdk.model.RedpacketListModel;
import com.taldedor.sdk.utils.ResIdManager;

import java.util.List;

public class RedpacketListAdatper extends BaseAdapter {
	private Context mContext;
	private List<RedpacketListModel> mDatas;

	public RedpacketListAdatper(Context context, List<RedpacketListModel> datas) {
		mContext = context;
		mDatas = datas;

	}

	/**
	 * A null argument leaves the current list and rows unchanged.
	 */
	public void setDatas(List<RedpacketListModel> datas) {
		if (datas != null) {
			mDatas = datas;
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		if (mDatas != null) {
			return mDatas.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		if (null != mDatas && position < mDatas.size()) {
			return mDatas.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// 获得ViewHolder对象
			holder = new ViewHolder();
			// 导入布局并赋值给convertview
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			int viewId = ResIdManager.getLayoutId(mContext, "pywx_redpacket_item");
			convertView = inflater.inflate(viewId, parent, false);
			holder.name = convertView.findViewById(ResIdManager
					.getId(mContext, "pyw_tv_uc_text"));
			holder.desc = convertView.findViewById(ResIdManager
					.getId(mContext, "pyw_tv_desc"));
			holder.btn = convertView.findViewById(ResIdManager
					.getId(mContext, "pyw_btn_get"));
			// 为view设置标签
			convertView.setTag(holder);
		} else {
			// 取出holder
			holder = (ViewHolder) convertView.getTag();
		}
		// Indexes the list directly, unlike the bounds-checked getItem, so positions must stay
		// below getCount.
		RedpacketListModel mode = mDatas.get(position);
		holder.name.setText("+" + mode.redpacketName + "元");
		holder.desc.setText(mode.desc);
		// Status 1 enables the row and uses the claim-now text with the ffaa00-named drawable.
		// Both branches set the enabled state, the text and the background, because a recycled row
		// still carries whatever the previous record set.
		if(mode.status == 1){
			convertView.setEnabled(true);
			holder.btn.setText("立即领取");
			holder.btn.setBackgroundResource(ResIdManager
					.getDrawableId(mContext,
							"pywx_shape_15radius_ffaa00"));
		}else{
			// The whole row view is disabled, not only the button, which marks any record that
			// can't be claimed now.
			convertView.setEnabled(false);
			holder.btn.setBackgroundResource(ResIdManager
					.getDrawableId(mContext,
							"pywx_shape_15radius_aaaaaa"));
			// Status 2 shows the pending label; every other non-1 value, e.g. 0 or 3, shows the
			// already-claimed label.
			if(mode.status == 2){
				holder.btn.setText("待领取");
			}else{
				holder.btn.setText("已领取");
			}

		}
		return convertView;
	}

	static class ViewHolder {
		TextView name;
		TextView desc;
		Button btn;
	}

	

}
