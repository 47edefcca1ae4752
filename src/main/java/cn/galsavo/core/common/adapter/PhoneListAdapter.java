/*
 * Lists phone numbers from PhoneListBean entries as centered 40 dp text rows, with one selected
 * row highlighted in blue. The selection lives in clickPosition. A tap stores the row's position,
 * redraws all rows with notifyDataSetChanged, then reports the position and number to the operator
 * listener. The highlight's rounded corners depend on where the row sits: top corners for the
 * first row, bottom corners for the last, none in between.
 */
package cn.galsavo.core.common.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valnonix.paysdk.servicebase.bean.PhoneListBean;
import cn.valnonix.paysdk.servicebase.listener.IListener;
import cn.valnonix.paysdk.servicebase.tools.CommonTools;
import cn.valnonix.paysdk.servicebase.tools.ResTools;

import java.util.ArrayList;
import java.util.List;

public class PhoneListAdapter extends BaseAdapter {

    /**
     * ID_TEXT finds the row's text view when a row is reused.
     */
    private final int ID_TEXT = 1;
    private final int TITLE_ID = 2;
    private final int DESC_ID = 3;
    private final int SIZE_ID = 4;
    private final int DOWN_ID = 5;
    private Context context;

    private List<PhoneListBean> dataList = new ArrayList<>();
    private IListener.OnOperatorListener onOperatorListener;
    /**
     * Starts at 0, so the first row is highlighted before any tap.
     */
    private int clickPosition = 0;

    public PhoneListAdapter(Context context, List<PhoneListBean> dataList, IListener.OnOperatorListener onOperatorListener){
        this.context = context;
        this.dataList = dataList;
        this.onOperatorListener = onOperatorListener;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = getView(position);
        }

        TextView tvText = convertView.findViewById(ID_TEXT);
        tvText.setText("测试数据"+position);

        final PhoneListBean phoneListBean = dataList.get(position);

        // Every bind sets both the text color and the background, so a recycled row never keeps
        // the highlight of the position it showed before.
        if(position == clickPosition){

            int dp5 = CommonTools.dp2px(5.0f);
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(Color.parseColor("#1088ed"));

            tvText.setTextColor(ResTools.ColorFFFFFF);

            if(position == 0){
                // Radii go in pairs clockwise from top-left, so this rounds only the top two
                // corners; with a single row this branch wins and only the top is rounded.
                gradientDrawable.setCornerRadii(new float[]{dp5,dp5,dp5,dp5,0,0,0,0});
                tvText.setBackground(gradientDrawable);
            }else if(position == dataList.size() - 1){
                gradientDrawable.setCornerRadii(new float[]{0,0,0,0,dp5,dp5,dp5,dp5});
                tvText.setBackground(gradientDrawable);
            }else{
                // Middle rows get a flat, square fill in the same blue.
                tvText.setBackgroundColor(ResTools.Color1088ED);
            }


        }else{
            tvText.setTextColor(ResTools.Color333333);
            tvText.setBackgroundColor(ResTools.ColorTransparent);
        }
        // The phone number is the text the row finally shows.
        tvText.setText(phoneListBean.getPhone());

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener or a bean, the tap changes nothing, not even the selection.
                if(onOperatorListener != null && phoneListBean != null){
                    clickPosition = position;
                    notifyDataSetChanged();
                    onOperatorListener.onItemClick(position, phoneListBean.getPhone());
                }
            }
        });

        return convertView;
    }

    public void setOnOperatorListener(IListener.OnOperatorListener onOperatorListener) {
        this.onOperatorListener = onOperatorListener;
    }

    private View getView(int position) {

        RelativeLayout rootView = new RelativeLayout(context);

        TextView tvText = new TextView(context);
        tvText.setTextColor(ResTools.Color333333);
        tvText.setTextSize(15);
        tvText.setId(ID_TEXT);
        tvText.setGravity(Gravity.CENTER);
        rootView.addView(tvText,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResTools.dp40));

        return rootView;
    }
}
