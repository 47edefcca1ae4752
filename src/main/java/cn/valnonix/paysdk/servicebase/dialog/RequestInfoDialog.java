/*
 * Builds a debug dialog that lists captured network requests held in the static dataList, showing
 * each entry's time, URL, header, params and response in a ListView backed by the inner
 * RequestInfoAdapter. The whole layout is created in code from the constructor, and the dialog is
 * shown before its header, list and search controls are added. The header switches between a title
 * and a search box: a search filters dataList by substring into a new list handed to the adapter,
 * and a long press on the search button hands the shared dataList back. The adapter reads
 * whichever list it currently holds, so entries later added to dataList show through it only while
 * it holds that same list.
 */
package cn.valnonix.paysdk.servicebase.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valnonix.paysdk.servicebase.tools.CommonTools;
import cn.valnonix.paysdk.servicebase.tools.common.Tus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RequestInfoDialog extends Dialog {

    /**
     * Plain record of one captured request; a search calls contains() on url, header, params and
     * response, so all four are expected to be non-null whenever a search runs.
     */
    public static class RequestInfoBean{
        /**
         * Epoch milliseconds, turned into a Date and formatted by getView as yyyy-MM-dd HH:mm:ss.
         */
        public long time;
        public String url;
        public String header;
        public String params;
        public String response;
    }

    /**
     * Static store shared by every dialog instance; the adapter holds this very list reference
     * until a search swaps in a filtered copy, so adding to it changes what an unfiltered dialog
     * can display.
     */
    public static List<RequestInfoBean> dataList = new ArrayList<>();

    private Context context;

    public RequestInfoDialog(Context context) {
        super(context);
        this.context = context;
        init();
    }

    /**
     * Builds the view tree: a white rounded vertical card fixed at 260dp square, a 30dp header
     * row, a 1dp divider, then the list. requestWindowFeature has to come before setContentView,
     * as Android requires.
     */
    private void init(){
        GradientDrawable dialogGradientDrawable = new GradientDrawable();
        dialogGradientDrawable.setColor(Color.parseColor("#FFFFFF"));
        dialogGradientDrawable.setCornerRadius(CommonTools.dp2px(5));
        LinearLayout dialogLayout = new LinearLayout(context);
        dialogLayout.setOrientation(LinearLayout.VERTICAL);
        dialogLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        dialogLayout.setBackground(dialogGradientDrawable);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The fullscreen flag and a fully transparent window background leave the rounded white
        // GradientDrawable of dialogLayout as the visible card instead of the default dialog
        // frame.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        setTitle("接口请求信息");
        setContentView(dialogLayout, new ViewGroup.LayoutParams(CommonTools.dp2px(260), CommonTools.dp2px(260)));
        // show() runs here, before the header and list exist; the remaining views are attached to
        // the already displayed layout, so constructing the dialog also displays it.
        show();

        // In this RelativeLayout the title and the hidden search box overlap at the left while the
        // search button is pinned right; the click handlers below swap which of them are visible.
        RelativeLayout topLayout = new RelativeLayout(context);
        dialogLayout.addView(topLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonTools.dp2px(30)));
        TextView titleView = new TextView(context);
        titleView.setText("接口请求信息");
        titleView.setGravity(Gravity.CENTER);
        topLayout.addView(titleView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonTools.dp2px(30)));
        EditText titleEditText = new EditText(context);
        GradientDrawable editGradientDrawable = new GradientDrawable();
        editGradientDrawable.setColor(Color.parseColor("#EAEAEA"));
        editGradientDrawable.setCornerRadius(CommonTools.dp2px(5));
        titleEditText.setBackground(editGradientDrawable);
        titleEditText.setTextSize(12);
        titleEditText.setHint("请输入搜索信息");
        // The search box starts GONE and is revealed by a click on the title; its 100dp width fits
        // left of the 60dp button inside the 260dp header.
        topLayout.addView(titleEditText, new ViewGroup.LayoutParams(CommonTools.dp2px(100), CommonTools.dp2px(30)));
        titleEditText.setVisibility(View.GONE);
        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#EAEAEA"));
        dialogLayout.addView(line, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonTools.dp2px(1)));

        final ListView listView = new ListView(context);
        // The adapter receives the static dataList itself rather than a copy, so it starts
        // unfiltered.
        final RequestInfoAdapter adapter = new RequestInfoAdapter(context,dataList);
        listView.setAdapter(adapter);
        // Added without LayoutParams, so a vertical LinearLayout's defaults apply: full width,
        // wrap_content height inside the fixed 260dp card.
        dialogLayout.addView(listView);


        final TextView submitView = new TextView(context);
        submitView.setText("搜索");
        submitView.setTextSize(12);
        submitView.setGravity(Gravity.CENTER);
        submitView.setTextColor(Color.parseColor("#FFFFFF"));
        GradientDrawable submitGradientDrawable = new GradientDrawable();
        submitGradientDrawable.setColor(Color.parseColor("#1088ed"));
        submitGradientDrawable.setCornerRadius(CommonTools.dp2px(5));
        submitView.setBackground(submitGradientDrawable);
        topLayout.addView(submitView, new ViewGroup.LayoutParams(CommonTools.dp2px(60), CommonTools.dp2px(30)));
        // topLayout converted the plain ViewGroup.LayoutParams into RelativeLayout.LayoutParams
        // during addView, so this cast holds; setting them back applies the ALIGN_PARENT_RIGHT
        // rule.
        RelativeLayout.LayoutParams submitParams = (RelativeLayout.LayoutParams) submitView.getLayoutParams();
        submitParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        submitView.setLayoutParams(submitParams);
        submitView.setVisibility(View.GONE);


        // tapping the title switches the header into search mode
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titleView.setVisibility(View.GONE);
                titleEditText.setVisibility(View.VISIBLE);
                submitView.setVisibility(View.VISIBLE);
            }
        });
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input only shows a toast and leaves the current list as it is.
                String text = titleEditText.getText().toString();
                if (TextUtils.isEmpty(text)){
                    Tus.s("请输入内容");
                }else{
                    // Case-sensitive substring match over the four text fields; an entry is kept
                    // once if any field contains the text, in dataList order. For example, text
                    // "order" keeps an entry whose url is "/order/list" even when its header,
                    // params and response lack it.
                    List<RequestInfoBean> winList = new ArrayList<>();
                    for (RequestInfoBean requestInfoBean :dataList){
                        if (requestInfoBean.url.contains(text) || requestInfoBean.header.contains(text) || requestInfoBean.params.contains(text) || requestInfoBean.response.contains(text)){
                            winList.add(requestInfoBean);
                        }
                    }
                    // Only the adapter's reference changes; the static dataList is untouched.
                    // Because getView numbers rows by position, numbering restarts at 0 in the
                    // filtered view.
                    adapter.dataList = winList;
                    adapter.notifyDataSetChanged();
                    Tus.s("搜索完成");
                }
            }
        });
        // long press leaves search mode and restores the full list
        submitView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                titleView.setVisibility(View.VISIBLE);
                titleEditText.setVisibility(View.GONE);
                submitView.setVisibility(View.GONE);
                // Pointing the adapter back at the shared static list restores every entry,
                // including any added while the filter was active.
                adapter.dataList = dataList;
                adapter.notifyDataSetChanged();
                Tus.s("搜索取消");
                // Returning true consumes the long press, so the click listener's search does not
                // also run.
                return true;
            }
        });
    }

    /**
     * Adapter over a replaceable list that the dialog swaps and then refreshes with
     * notifyDataSetChanged. Each row is a vertical LinearLayout of five text views separated by
     * 1dp lines, found again by tag so recycled rows can be rebound.
     */
    protected class RequestInfoAdapter extends BaseAdapter {

        private Context context;
        private List<RequestInfoBean> dataList = new ArrayList<>();

        public RequestInfoAdapter(Context context, List<RequestInfoBean> dataList){
            this.context = context;
            this.dataList = dataList;
        }

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public RequestInfoBean getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so an id refers to a different entry after the list
            // is swapped for a search result.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is built only when no recycled view is offered; binding happens after this
            // branch so that new and recycled rows alike get the current position's data.
            if (convertView == null){
                convertView = new LinearLayout(context);
                LinearLayout lineLayout = (LinearLayout)convertView;
                lineLayout.setOrientation(LinearLayout.VERTICAL);
                final RequestInfoBean requestInfoBean = dataList.get(position);
                TextView numView = new TextView(context);
                numView.setTag("tvNum");
                numView.setTextSize(12f);
                numView.setTextColor(Color.parseColor("#018786"));
                numView.setGravity(Gravity.CENTER);
                lineLayout.addView(numView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonTools.dp2px(30)));

                View numLine = new View(context);
                numLine.setBackgroundColor(Color.parseColor("#eaeaea"));
                lineLayout.addView(numLine, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonTools.dp2px(1)));

                TextView urlView = new TextView(context);
                urlView.setTag("tvUrl");
                urlView.setTextSize(12f);
                urlView.setTextColor(Color.parseColor("#F4552B"));
                lineLayout.addView(urlView);

                View urlLine = new View(context);
                urlLine.setBackgroundColor(Color.parseColor("#eaeaea"));
                lineLayout.addView(urlLine, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonTools.dp2px(1)));

                TextView headerView = new TextView(context);
                headerView.setTag("tvHeader");
                headerView.setTextSize(12f);
                headerView.setTextColor(Color.parseColor("#666666"));
                lineLayout.addView(headerView);

                View headerLine = new View(context);
                headerLine.setBackgroundColor(Color.parseColor("#eaeaea"));
                lineLayout.addView(headerLine, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonTools.dp2px(1)));


                TextView requestView = new TextView(context);
                requestView.setTag("tvRequest");
                requestView.setTextSize(12f);
                requestView.setTextColor(Color.parseColor("#666666"));
                lineLayout.addView(requestView);

                View requestLine = new View(context);
                requestLine.setBackgroundColor(Color.parseColor("#eaeaea"));
                lineLayout.addView(requestLine, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonTools.dp2px(1)));

                TextView responseView = new TextView(context);
                responseView.setTag("tvResponse");
                responseView.setTextSize(12f);
                responseView.setTextColor(Color.parseColor("#1088ed"));
                lineLayout.addView(responseView);

                View responseLine = new View(context);
                // Only this bottom divider gets a tag among the lines, because its visibility
                // depends on the position and is reset on every bind.
                responseLine.setTag("viewResponse");
                responseLine.setBackgroundColor(Color.parseColor("#cccccc"));
                lineLayout.addView(responseLine, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonTools.dp2px(1)));
            }

            RequestInfoBean requestInfoBean = dataList.get(position);
            LinearLayout lineLayout = (LinearLayout)convertView;
            TextView numView = lineLayout.findViewWithTag("tvNum");
            // The row header is the position, a full-width colon, then the timestamp in the
            // device's zone; for example, position 2 with time 0 shows 2：1970-01-01 00:00:00 on a
            // UTC device.
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            numView.setText(position+"："+sf.format(new Date(requestInfoBean.time)));
            TextView urlView = lineLayout.findViewWithTag("tvUrl");
            urlView.setText(requestInfoBean.url);
            TextView headerView = lineLayout.findViewWithTag("tvHeader");
            headerView.setText(requestInfoBean.header);
            TextView requestView = lineLayout.findViewWithTag("tvRequest");
            requestView.setText(requestInfoBean.params);
            TextView responseView = lineLayout.findViewWithTag("tvResponse");
            responseView.setText(requestInfoBean.response);
            View responseLine = lineLayout.findViewWithTag("viewResponse");
            // Hides the divider under the last row: with 3 entries, position 2 gets GONE and
            // positions 0 and 1 get VISIBLE. Both branches are needed because a recycled row may
            // carry the other state.
            responseLine.setVisibility(position == dataList.size()-1 ? View.GONE : View.VISIBLE);
            return convertView;
        }

    }
}
