/*
 * Binds a list of RedEnvelopeDetailModel records to list rows, showing the reward info, the reward
 * time, the amount prefixed with "+", and a success or failure label chosen by status. Layout and
 * view ids are looked up by resource name through ResIdManager. Each inflated row keeps its four
 * TextViews in a ViewHolder tag, so recycled rows skip those lookups.
 */
package com.taldedor.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldedor.sdk.model.RedEnvelopeDetailModel;
import com.taldedor.sdk.utils.ResIdManager;

import java.util.List;

public class RedDetailListAdatper extends BaseAdapter {
	private Context mContext;
	private List<RedEnvelopeDetailModel> mDatas;

	public RedDetailListAdatper(Context context,
			List<RedEnvelopeDetailModel> datas) {
		mContext = context;
		mDatas = datas;

	}

	/**
	 * A null list is ignored and the old rows stay. A non-null list is stored by reference, and
	 * the view is told to call getCount and getView again.
	 */
	public void setDatas(List<RedEnvelopeDetailModel> datas) {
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
		// Any position when the list is null, or at or past its size, yields null instead of
		// throwing.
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
			int viewId = ResIdManager.getLayoutId(mContext,
					"pywx_detail_item");
			convertView = inflater.inflate(viewId, parent, false);
			holder.name = convertView.findViewById(ResIdManager
					.getId(mContext, "pyw_tv_uc_text"));
			holder.desc = convertView.findViewById(ResIdManager
					.getId(mContext, "pyw_tv_desc"));
			holder.money = convertView.findViewById(ResIdManager
					.getId(mContext, "pyw_tv_moeny"));
			holder.result = convertView.findViewById(ResIdManager
					.getId(mContext, "pyw_tv_result"));
			// 为view设置标签
			convertView.setTag(holder);
		} else {
			// 取出holder
			holder = (ViewHolder) convertView.getTag();
		}
		// Unlike getItem, this indexes the list directly, so it relies on the view asking only for
		// positions below getCount.
		RedEnvelopeDetailModel mode = mDatas.get(position);
		holder.name.setText(mode.rewardInfo);
		holder.desc.setText(mode.rewardTime);
		holder.money.setText("+" + mode.rewardMoeny);
		// Only status 1 counts as success; any other value, such as 0 or 2, shows the failure
		// label.
		if (mode.status == 1) {
			holder.result.setText("领取成功");
		} else {
			holder.result.setText("领取失败");
		}
		return convertView;
	}

	static class ViewHolder {
		TextView name;
		TextView desc;
		TextView money;
		TextView result;
	}

}
