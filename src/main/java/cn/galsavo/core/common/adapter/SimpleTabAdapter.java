/*
 * Shows PandaTabBean entries as tabs, each a centered title over a short colored underline. The
 * selected state lives in the beans themselves. A tab with isSelected true is drawn blue with its
 * underline; any other tab is drawn gray without one. A tap marks the tapped tab selected and
 * every other one unselected, redraws the list and then reports the position and tab name to the
 * operator listener.
 */
package cn.galsavo.core.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valnonix.paysdk.servicebase.bean.PandaTabBean;
import cn.valnonix.paysdk.servicebase.listener.IListener;
import cn.valnonix.paysdk.servicebase.tools.ResTools;
import cn.valnonix.paysdk.servicebase.tools.view.LayoutTools;

import java.util.ArrayList;
import java.util.List;

public class SimpleTabAdapter extends BaseAdapter {

    private List<PandaTabBean> dataList = new ArrayList<>();
    private Context context;
    private IListener.OnOperatorListener onOperatorListener;

    public SimpleTabAdapter(Context context, List<PandaTabBean> dataList, IListener.OnOperatorListener onOperatorListener){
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

        // view ids assigned in getView(int)
        TextView tvTitle = convertView.findViewById(ResTools.ID_TAB_TEXT);
        View vLine = convertView.findViewById(ResTools.ID_TAB_LINE);

        // Title color and underline visibility are set on every bind, so a reused row drops the
        // look of the tab it showed before.
        final PandaTabBean pandaTabBean = dataList.get(position);

        tvTitle.setText(pandaTabBean.getTabName());
        tvTitle.setTextColor(pandaTabBean.isSelected() ? ResTools.Color168FED : ResTools.Color999999);
        vLine.setVisibility(pandaTabBean.isSelected() ? View.VISIBLE : View.GONE);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Selection matches by name, not position: every tab sharing the tapped tab's name
                // is selected, and TextUtils.equals treats two null names as equal.
                for(int i = 0; i < dataList.size(); i++){
                    PandaTabBean tab = dataList.get(i);
                    if(TextUtils.equals(pandaTabBean.getTabName(), tab.getTabName())){
                        tab.setSelected(true);
                    }else{
                        tab.setSelected(false);
                    }
                }
                // The list is asked to redraw after the flags change and before the listener is
                // told.
                notifyDataSetChanged();
                if(onOperatorListener != null){
                    onOperatorListener.onItemClick(position, pandaTabBean.getTabName());
                }
            }
        });

        return convertView;
    }

    /**
     * Builds one tab row as a vertical column inside a RelativeLayout that is full width and 44 dp
     * tall; the position argument is not used.
     */
    private View getView(int position) {
        RelativeLayout relativeLayout = new RelativeLayout(context);
        LinearLayout rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setGravity(Gravity.CENTER_HORIZONTAL);

        TextView tvTitle = new TextView(context);
        tvTitle.setId(ResTools.ID_TAB_TEXT);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextSize(15);
        rootView.addView(tvTitle,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutTools.mlpTop(tvTitle,ResTools.dp12);

        View vLine = new View(context);
        vLine.setId(ResTools.ID_TAB_LINE);
        vLine.setBackgroundColor(ResTools.Color168FED);
        // The underline is a 20 by 3 dp bar under the title, shown only for the selected tab.
        rootView.addView(vLine,new RelativeLayout.LayoutParams(ResTools.dp20, ResTools.dp3));
        LayoutTools.mlpTop(vLine, ResTools.dp8);

        LayoutTools.setPadding(rootView, 0);
        relativeLayout.addView(rootView,ViewGroup.LayoutParams.MATCH_PARENT, ResTools.dp44);
        return relativeLayout;
    }


}
