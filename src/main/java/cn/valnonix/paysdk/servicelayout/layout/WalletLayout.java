/*
 * Shows a wallet tab strip above a pull-to-refresh list whose rows are numbered placeholders. Both
 * refresh and load-more wait one second on HandlerUtils, then stop the list's indicator and change
 * the shared size field, which the adapter returns as its row count. A refresh sets the count back
 * to 10, and each load-more adds 10.
 */
package cn.valnonix.paysdk.servicelayout.layout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valnonix.paysdk.servicebase.base.BaseLayout;
import cn.valnonix.paysdk.servicebase.bean.PandaTabBean;
import cn.valnonix.paysdk.servicebase.tools.ResTools;
import cn.valnonix.paysdk.servicebase.tools.common.Tus;
import cn.valnonix.paysdk.servicebase.tools.view.LayoutTools;
import cn.valnonix.paysdk.servicebase.view.refresh.XListView;
import cn.valnonix.paysdk.servicelayout.utils.ArrayUtils;
import cn.valnonix.paysdk.servicelayout.view.WalletTabView;
import cn.galsavo.core.handler.HandlerUtils;

import java.util.List;

public class WalletLayout extends BaseLayout {

    public WalletLayout(Context context) {
        super(context);
    }

    private List<PandaTabBean> walletTabList;

    @Override
    public void initView() {

        // rootLayout is a RelativeLayout so the list can be placed below the tab strip by id.
        rootLayout = new RelativeLayout(context);
        mRootView.addView(rootLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The tabs come from the ArrayUtils singleton at build time.
        walletTabList = ArrayUtils.getInstance().getWalletTabList();
        WalletTabView walletTabView = new WalletTabView(context, walletTabList);
        // The list's setBelowId rule refers to this id.
        walletTabView.setId(ResTools.ID_WALLET_TAB);
        rootLayout.addView(walletTabView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        XListView xlv = new XListView(context);
        contentAdapter = new ContentAdapter();
        xlv.setAdapter(contentAdapter);
        // The list is added with default parameters; its position comes only from the below rule
        // applied next.
        rootLayout.addView(xlv);
        LayoutTools.setBelowId(xlv,ResTools.ID_WALLET_TAB);

        xlv.setPullLoadEnable(true);
        xlv.setPullRefreshEnable(true);
        xlv.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // After a 1000 ms delay, the refresh header is hidden and the list shrinks back to
                // 10 rows, whatever its length was.
                HandlerUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        xlv.stopRefresh();
                        Tus.s("refresh");
                        size = 10;
                        contentAdapter.notifyDataSetChanged();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                HandlerUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        xlv.stopLoadMore();
                        Tus.s("loadMore");
                        // Each load adds ten rows, so the count goes 10, 20, 30 with no upper
                        // limit.
                        size += 10;
                        contentAdapter.notifyDataSetChanged();
                    }
                }, 1000);

            }
        });

    }

    private ContentAdapter contentAdapter;

    /**
     * The listeners and the adapter share this count; notifyDataSetChanged makes the list read it
     * again through getCount.
     */
    int size = 10;

    private class ContentAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return size;
        }

        @Override
        public Object getItem(int position) {
            // Rows carry no data object; their id is simply their position.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Each row is a RelativeLayout holding a centred TextView 50dp tall, so position 3
            // shows "Test:3".
            RelativeLayout rl = new RelativeLayout(context);
            TextView tv = new TextView(context);
            rl.addView(tv,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ResTools.dp50));
            LayoutTools.setCenterInParent(tv);
            tv.setText("Test:" + position);

            return rl;
        }
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {

    }
}
