/*
 * Builds one wallet tab cell per data item: an icon, the tab name below it and an optional count
 * below that. View ids are the base resource ids plus the tab position, so each cell's views stay
 * distinct. A click on an unselected tab marks that tab selected and all others unselected,
 * reloads every tab icon, and then notifies the operator listener.
 */
package cn.valnonix.paysdk.servicelayout.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valnonix.paysdk.servicebase.bean.PandaTabBean;
import cn.valnonix.paysdk.servicebase.tools.ResTools;
import cn.valnonix.paysdk.servicebase.tools.file.ImageTools;
import cn.valnonix.paysdk.servicebase.tools.view.LayoutTools;
import cn.valnonix.paysdk.servicebase.view.widget.BaseTabView;

import java.util.List;

/**
 * desc: 钱包相关Tab
 */
public class WalletTabView extends BaseTabView<PandaTabBean> {

    public WalletTabView(Context context, List<PandaTabBean> dataList) {
        super(context, dataList);
    }

    @Override
    public View initView(final int position, final PandaTabBean pandaTabBean) {
        // Each call creates a new root layout and stores it in the shared rootLayout field before
        // returning it.
        rootLayout = new RelativeLayout(context);
        //add tabIcon
        LayoutTools.addImageView(rootLayout, ResTools.ID_TAB_ICON + position,
                pandaTabBean.getTabIconIds(), ResTools.dp48, ResTools.dp48, ResTools.dp10, true);
        //add tabName
        TextView tvTabName = LayoutTools.addTextView(rootLayout, ResTools.ID_TAB_DESC + position,
                pandaTabBean.getTabName(), ResTools.Color333333, 15);
        // The name sits below this tab's own icon, which is found by the same position offset; for
        // example, position 2 uses ID_TAB_ICON + 2.
        LayoutTools.setBelowId(tvTabName, ResTools.ID_TAB_ICON + position);
        LayoutTools.setCenterHorizontal(tvTabName);
        //add numInfo
        if (pandaTabBean.getNum() >= 0) {
            // The count shows only when num is zero or more, for example "(3)"; a negative num
            // leaves the cell without a count line.
            TextView tvNumInfo = LayoutTools.addTextView(rootLayout, ResTools.ID_TAB_NUM + position, "(" + pandaTabBean.getNum() + ")", ResTools.Color1088ED, 15);
            LayoutTools.setBelowId(tvNumInfo, ResTools.ID_TAB_DESC + position);
            LayoutTools.setCenterHorizontal(tvNumInfo);
            LayoutTools.mlpBottom(tvNumInfo, ResTools.dp10);
        }
        //点击事件
        rootLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignoring clicks on the selected tab also means the listener is not called again
                // for it.
                if (pandaTabBean.isSelected()) {//已选中的tab不允许点击
                    return;
                }
                // The loop index must match each tab's position in dataList, because the icon ids
                // were built as ID_TAB_ICON + position.
                int index = 0;
                for (PandaTabBean pt : dataList) {
                    // Matching is by tab name, so any tabs sharing the clicked name all become
                    // selected.
                    pt.setSelected(TextUtils.equals(pt.getTabName(), pandaTabBean.getTabName()));
                    // The icon is reloaded from the item's icon ids after its selected flag has
                    // changed.
                    ImageView tabIcon = findViewById(index + ResTools.ID_TAB_ICON);
                    ImageTools.loadImage(tabIcon,pt.getTabIconIds());
                    index = index + 1;
                }
                // The listener is optional and is called only after the selection state and icons
                // are updated.
                if (null != onOperatorListener) {
                    onOperatorListener.onItemClick(position, pandaTabBean.getTabName());
                }
            }
        });
        return rootLayout;
    }

    /**
     * Left empty because initView already binds all the data when it builds the cell.
     */
    @Override
    public void bindData(int position, PandaTabBean pandaTabBean) {

    }

}
