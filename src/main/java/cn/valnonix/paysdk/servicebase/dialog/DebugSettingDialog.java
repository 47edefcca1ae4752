/*
 * Builds a developer-options dialog entirely in code, on a vertical LinearLayout root. At
 * construction, the "DEBUG" preference decides the first view: if it already holds "PASS" the
 * diagnostic list is shown, otherwise a passcode row. A correct passcode is persisted, so later
 * dialogs skip the prompt. The list is a ListView backed by DebugAdapter, and its click handler
 * acts on row position: it toggles logging, overrides group, app or channel numbers, switches the
 * server environment, stores a box id, opens request info, or copies a value. Because of that, the
 * order of addDataBean calls in setTextLayout is part of the contract.
 */
package cn.valnonix.paysdk.servicebase.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.valnonix.paysdk.servicebase.constants.Constants;
import cn.valnonix.paysdk.servicebase.tools.CommonTools;
import cn.valnonix.paysdk.servicebase.tools.ResTools;
import cn.valnonix.paysdk.servicebase.tools.SpUtil;
import cn.valnonix.paysdk.servicebase.tools.VersionDataTools;
import cn.valnonix.paysdk.servicebase.tools.common.Tus;
import cn.valnonix.paysdk.servicebase.tools.tool.ChannelTools;
import cn.valnonix.paysdk.servicebase.tools.tool.FileTools;
import cn.valnonix.paysdk.servicebase.tools.tool.MyFileUtils;
import cn.valnonix.paysdk.servicebase.tools.tool.Tools;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 开发者调试设置弹框
 * Developer settings dialog: shows a passcode prompt until the passcode has been entered once,
 * then a list of diagnostic values, some of which can be edited or toggled by tapping.
 */

public class DebugSettingDialog extends Dialog implements View.OnClickListener {


    private Context context;

    private LinearLayout rootView;


    /**
     * Preference key and value that record the passcode as already accepted.
     */
    private final String KEY_DEBUG = "DEBUG";
    private final String KEY_PASS = "PASS";

    private EditText etInput;
    private TextView tvConfirm;

    /**
     * Group number applied when row 3 is tapped without its input open.
     */
    private final String TEST_CHANNEL_NO = "g38060723966150337";

    private int inputCount = 5;


    /**
     * rootView must exist and be set as content before initView, because both layouts add their
     * views to it.
     */
    public DebugSettingDialog(Context context) {
        super(context );
        this.context = context;

        rootView=new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        setContentView(rootView );

        initView();
        initListener();
        initData();
    }

    private void initData() {

        setTitle("开发者选项");

    }

    private void initListener() {

    }

    private void initView() {
        String pass = SpUtil.read(context, KEY_DEBUG);


        if (TextUtils.equals(KEY_PASS, pass)) {
            setTextLayout();
        } else {
            setPasswordLayout();
        }


    }

    /**
     * Builds a single row: an input that takes the spare width and a 50dp confirm label. The
     * passcode check is attached to the whole row.
     */
    private void setPasswordLayout() {


        LinearLayout ll1 = new LinearLayout(context);
        int dp50 = dp2px(50);
        EditText et1Left = new EditText(context);
        TextView tv1Right = new TextView(context);

        tv1Right.setGravity(Gravity.RIGHT);

        et1Left.setHint("请输入校验码");
        tv1Right.setText("确定");

        tv1Right.setTextColor(Color.WHITE);
        tv1Right.setBackgroundColor(Color.BLUE);

        ll1.addView(et1Left);
        ll1.addView(tv1Right);

        // getLayoutParams is cast to LinearLayout.LayoutParams, which works only after addView has
        // given the child params from its LinearLayout parent.
        LinearLayout.LayoutParams lp1Right = (LinearLayout.LayoutParams) tv1Right.getLayoutParams();
        lp1Right.width = dp50;
        lp1Right.height = dp50;
        tv1Right.setLayoutParams(lp1Right);

        tv1Right.setGravity(Gravity.CENTER);

        // Width 0 with weight 1 lets the input fill whatever space the fixed 50dp label leaves.
        LinearLayout.LayoutParams lp1Left = (LinearLayout.LayoutParams) et1Left.getLayoutParams();
        lp1Left.width = 0;
        lp1Left.weight = 1;

        ll1.setGravity(Gravity.CENTER_VERTICAL);


        rootView.addView(ll1);
        LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) ll1.getLayoutParams();
        lp1.height = dp50;

        ll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String s = et1Left.getText().toString();

                // On a match, the list replaces the prompt, because setTextLayout clears rootView
                // first. Then "PASS" is stored so the next dialog opens straight on the list.
                if (TextUtils.equals("YOUR_DEBUG_PASSCODE", s)) {
                    setTextLayout();
                    SpUtil.write(context, KEY_DEBUG, KEY_PASS);
                } else {
                    showMessage("密码错误");
                }

            }
        });


    }


    /**
     * Clears rootView and lists the diagnostic rows. Each key is prefixed with list.size(), so the
     * number shown equals the adapter position that DebugAdapter's click handler checks. Rows 0 to
     * 14 are: log flag, package, group, test group, app, channel, environment, file path, client
     * package, pay URL raw and decoded, box id, request info, login config, SDK config.
     */
    private void setTextLayout() {
        rootView.removeAllViews();


        String groupNo = SpUtil.read(context, "group_id");
        // The group row displays the value that ChannelTools returns.
        groupNo = ChannelTools.getInstance().getGroupNo();


        List<DebugBean> list = new ArrayList<>();
        boolean is_debug = SpUtil.read(Constants.getContext(), "IS_DEBUG", false);


        addDataBean(list, list.size() + ":打印日志", String.valueOf(is_debug));
        addDataBean(list, list.size() + ":应用包名", context.getPackageName() );
        addDataBean(list, list.size() + ":GroupNo", groupNo);
        // Row 3's value is only an action label; tapping it writes the chosen group number into
        // row 2.
        addDataBean(list, list.size() + ":" + TEST_CHANNEL_NO, "变更为混沌起源渠道号");

        addDataBean(list, list.size() + ":AppNo", Tools.getAppNo(context) );

        addDataBean(list, list.size() + ":ChannelNo", ChannelTools.getInstance().getChannelNo() );

        // Row 6's key shows the app prefix; tapping the row switches the server environment.
        addDataBean(list, list.size() + ":" + Constants.getAppPrefix(), "切换IP");

        addDataBean(list, list.size() + ":FilePath", MyFileUtils.getFileNew() );

        addDataBean(list, list.size() + ":ClientPackageName", VersionDataTools.getClientPackageName() );


        addDataBean(list, list.size() + ":PayFinishUrl", CommonTools.getInstance().getPayFinishUrl() );
        // The same pay-finish URL again, shown percent-decoded beside the raw form above.
        addDataBean(list, list.size() + ":PayFinishUrl", URLDecoder.decode(CommonTools.getInstance().getPayFinishUrl() ) );


        //Box_Id
        addDataBean(list, list.size() + ":"+"\t"+Tools.getBoxId()+"\t", "Box_Id设置" );
        // Row 11 above shows the box id between tabs; this row, position 12, opens the request
        // info dialog.
        addDataBean(list, list.size() + ":" + "接口请求信息", "点击" );



        addDataBean(list, list.size() + ":" + "LoginConfigInfo", CommonTools.LoginConfigInfo );

        String sdkConfigInfo="{}";

        // The config file's content is shown as returned, in place of the "{}" set above.
        sdkConfigInfo=FileTools.getData(VersionDataTools.getConfigFile());


        addDataBean(list, list.size() + ":" + "SdkConfigInfo", sdkConfigInfo );















        ListView listView = new ListView(context);
        DebugAdapter adapter = new DebugAdapter(list);
        listView.setAdapter(adapter);

        rootView.addView(listView);

    }

    /**
     * Appends one key/value row; position in the list decides which tap handler applies.
     */
    private void addDataBean(List<DebugBean> list, String key, String value) {
        DebugBean bean = new DebugBean();
        bean.key = key;
        bean.value = value;

        list.add(bean);

    }

    /**
     * Appends a full-width 1dp grey divider to rootView.
     */
    private void addLine() {

        View v=new View(context);
        v.setBackgroundColor(Color.parseColor("#CCCCCC"));
        rootView.addView(v);
        LinearLayout.LayoutParams lp=(LinearLayout.LayoutParams)v.getLayoutParams();
        lp.width=ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height=dp2px(1);
        v.setLayoutParams(lp);

    }



    /**
     * Routes all dialog messages through CommonTools.s.
     */
    private void showMessage(String text) {
        CommonTools.s(text);
    }

    /**
     * Adds a 50dp row to rootView with a label and a blue value carrying the given id, followed by
     * a divider. The click listener is set only when one is given.
     */
    private void addText(int id, String leftText, String rightText, View.OnClickListener listener) {
        LinearLayout ll1 = new LinearLayout(context);
        int dp50 = dp2px(50);
        TextView tv1Left = new TextView(context);
        TextView tv1Right = new TextView(context);

        tv1Right.setId(id);

        tv1Right.setGravity(Gravity.RIGHT);

        tv1Left.setText(leftText);
        tv1Right.setText(rightText);

        tv1Right.setTextColor(Color.parseColor("#0888FF"));

        ll1.addView(tv1Left);
        ll1.addView(tv1Right);

        LinearLayout.LayoutParams lp1Right = (LinearLayout.LayoutParams) tv1Right.getLayoutParams();
        lp1Right.width = 0;
        lp1Right.weight = 1;

        ll1.setGravity(Gravity.CENTER_VERTICAL);


        rootView.addView(ll1);
        LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) ll1.getLayoutParams();
        lp1.height = dp50;

        if (listener != null) {
            ll1.setOnClickListener(listener);
        }


        addLine();

    }


    @Override
    public void onClick(View view) {

    }


    private void showRecycleView(boolean isShow) {


    }


    /**
     * Converts dp to pixels with the system display metrics and truncates; at density 2.0, 50dp
     * gives 100.
     */
    public int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }


    /**
     * One list row: the numbered key shown on the left and the value shown on the right.
     */
    private class DebugBean {
        public String key;
        public String value;

    }


    /**
     * Adapts the list built by setTextLayout. Handlers change items in this list and call
     * notifyDataSetChanged to redraw.
     */
    private class DebugAdapter extends BaseAdapter {

        private List<DebugBean> dataList = new ArrayList<>();

        public DebugAdapter(List<DebugBean> dataList) {
            this.dataList = dataList;
        }

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public DebugBean getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A row is built only when there is no view to reuse. The tags set below let a reused
            // row find its children again.
            if (convertView == null) {


                LinearLayout ll = new LinearLayout(context);

                LinearLayout ll1 = new LinearLayout(context);
                TextView tv1Left = new TextView(context);
                EditText etLeft = new EditText(context);
                TextView tv1Right = new TextView(context);


                etLeft.setHint("请输入内容...");
                etLeft.setHintTextColor(Color.parseColor("#999999"));
                etLeft.setTextColor(Color.parseColor("#333333"));
                etLeft.setTag("etLeft");

                tv1Left.setTag("leftText");

                tv1Right.setGravity(Gravity.RIGHT);

                tv1Right.setTextColor(Color.parseColor("#0888FF"));
                tv1Right.setTag("rightText");

                // The input starts hidden; tapping the key reveals it in the key's place.
                etLeft.setVisibility(View.GONE);


                ll1.addView(etLeft);
                ll1.addView(tv1Left);
                ll1.addView(tv1Right);

                LinearLayout.LayoutParams lp1Right = (LinearLayout.LayoutParams) tv1Right.getLayoutParams();
                lp1Right.width = 0;
                lp1Right.weight = 1;

                ll1.setGravity(Gravity.CENTER_VERTICAL);


                ll.addView(ll1,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));

                // A minimum height, not a fixed one, lets rows with long values grow.
                ll1.setMinimumHeight(ResTools.dp50);

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll1.getLayoutParams();






                // Each row ends with its own 1dp divider, since the rows are not added through
                // addLine.
                View v=new View(context);
                v.setBackgroundColor(Color.parseColor("#CCCCCC"));
                ll.addView(v);
                LinearLayout.LayoutParams lp=(LinearLayout.LayoutParams)v.getLayoutParams();
                lp.width=ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height=dp2px(1);
                v.setLayoutParams(lp);

                convertView = ll;


            }

            // A reused row may have had its input opened for an earlier position, so it is hidden
            // again and the key shown.
            final TextView tvLeft = convertView.findViewWithTag("leftText");
            final TextView tvRight = convertView.findViewWithTag("rightText");
            final EditText etLeft = convertView.findViewWithTag("etLeft");
            etLeft.setVisibility(View.GONE);
            tvLeft.setVisibility(View.VISIBLE);

            DebugBean item = getItem(position);
            tvLeft.setText(item.key);
            tvRight.setText(item.value);

            // Tapping the key swaps it for the input field, which enables editing for rows 3 to 6
            // and 11.
            tvLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    etLeft.setVisibility(View.VISIBLE);
                    tvLeft.setVisibility(View.GONE);
                }
            });

            // Row taps are dispatched by position. A tap on the key label itself only opens the
            // input, because the label has its own listener.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Flips the stored log flag and shows the new value in row 0.
                    if (position == 0) {
                        //IS_DEBUG
                        boolean is_debug = SpUtil.read(Constants.getContext(), "IS_DEBUG", false);
                        SpUtil.write("IS_DEBUG", !(is_debug));

                        dataList.get(position).value = String.valueOf(!(is_debug));
                        DebugAdapter.this.notifyDataSetChanged();

                    }
                    else if (position == 3) {

                        // Uses the typed text if the input is open, otherwise the fixed test
                        // number, and shows the result on row 2 (position - 1), the group row.
                        if (etLeft.getVisibility() == View.VISIBLE) {
                            Constants.groupNoSet = etLeft.getText().toString();
                        } else {
                            Constants.groupNoSet = TEST_CHANNEL_NO;
                        }
                        showMessage("GroupNo修改成功");
                        dataList.get(position - 1).value = Constants.groupNoSet;
                        DebugAdapter.this.notifyDataSetChanged();
                    }

                    // AppNo

                    else if (position == 4) {
                        // AppNo changes only when the input is open and non-empty; otherwise
                        // nothing happens, or an error is shown.
                        if (etLeft.getVisibility() == View.VISIBLE) {
                            Constants.appNoSet = etLeft.getText().toString();
                            if (!TextUtils.isEmpty(Constants.appNoSet)) {
                                showMessage("AppNo修改成功");
                                dataList.get(position).value = Constants.appNoSet;
                                DebugAdapter.this.notifyDataSetChanged();
                            } else {
                                showMessage("AppNo不能为空");
                            }
                        }
                    }

                    // ChannelNo
                    else if (position == 5) {
                        // A non-empty channel number is shown in the row and also passed to
                        // ChannelTools.
                        if (etLeft.getVisibility() == View.VISIBLE) {
                            String channelNo = etLeft.getText().toString();
                            if (!TextUtils.isEmpty(channelNo)) {
                                showMessage("ChannelNo修改成功");
                                dataList.get(position).value = channelNo;

                                ChannelTools.getInstance().setChannelNo(channelNo);

                                DebugAdapter.this.notifyDataSetChanged();
                            } else {
                                showMessage("ChannelNo不能为空");
                            }
                        }
                        DebugAdapter.this.notifyDataSetChanged();
                    } else if (position == 6) {

                        // Non-empty typed text selects a custom environment with that value.
                        // Otherwise the stored type cycles: empty or DDMH to PRODUCE, PRODUCE to
                        // TEST, and any other value, including TEST or CUSTOM, to DDMH.
                        if (etLeft.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(etLeft.getText().toString())) {
                            SpUtil.write("ENVIRONMENT_TYPE", "ENVIRONMENT_TYPE_CUSTOM");
                            SpUtil.write("ENVIRONMENT_TYPE_CUSTOM_VALUE", etLeft.getText().toString());

                        } else {

                            String environment_type = SpUtil.read("ENVIRONMENT_TYPE");
                            if (TextUtils.isEmpty(environment_type) || TextUtils.equals(environment_type, "ENVIRONMENT_TYPE_DDMH")) {
                                environment_type = "ENVIRONMENT_TYPE_PRODUCE";
                                SpUtil.write("ENVIRONMENT_TYPE", environment_type);
                            } else if (TextUtils.equals(environment_type, "ENVIRONMENT_TYPE_PRODUCE")) {
                                environment_type = "ENVIRONMENT_TYPE_TEST";
                                SpUtil.write("ENVIRONMENT_TYPE", environment_type);

                            } else {
                                environment_type = "ENVIRONMENT_TYPE_DDMH";
                                SpUtil.write("ENVIRONMENT_TYPE", environment_type);

                            }
                            // The address for the new type is shown both in the input and in the
                            // key label.
                            etLeft.setText(Constants.getIpByType(environment_type));
                            tvLeft.setText(Constants.getIpByType(environment_type));

                        }

                        // The message says the switch applies after a restart.
                        CommonTools.s("切换成功,重启后生效");

                    } else if (position == 11) {

                        // Only acts while the input is visible; its text is stored as typed, even
                        // if empty.
                        if (etLeft.getVisibility() == View.VISIBLE) {
                            String s = etLeft.getText().toString();

                            Tus.s("box_id设置成功:" + s);

                            SpUtil.put("BOX_ID", s);
                        }

                    } else if (position == 12) {

                        // Opens the request info dialog on top of this one.
                        RequestInfoDialog dialog = new RequestInfoDialog(context);
                        dialog.show();

                    } else {
                        // Every other row copies its displayed value to the clipboard; for
                        // example, tapping row 1 copies the package name.
                        String s = tvRight.getText().toString();


                        CommonTools.copyToClipboard(context, s);
                    }


                }
            });

            return convertView;
        }
    }


}
