/*
 * Offers quick login with a cached account. It shows the last logged-in user with a relative login
 * time, and lets the user pick another cached account, delete cached accounts, or open other login
 * and register dialogs. Two panels share the dialog, the login panel and the account list, and
 * each switch sets one visible and the other gone. users is loaded from UserOperator and the
 * adapter holds that same list. isDelete decides whether each row shows its delete icon. The enter
 * button logs in as the selected user, which is the last login until a row is picked.
 */
package com.taldedor.sdk.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.taldedor.framework.base.BaseDialog;
import com.taldedor.sdk.db.UserOperator;
import com.taldedor.sdk.entity.SDKUser;
import com.taldedor.sdk.manager.LoginManager;
import com.taldedor.sdk.model.InitResponse;
import com.taldedor.sdk.protocol.DeleteCachAccountTask;
import com.taldedor.sdk.utils.AppUtil;
import com.taldedor.sdk.utils.ResIdManager;
import com.taldedor.sdk.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class CacheLoginDialog extends BaseDialog {

    private Button pywx_btn_entergame;// 进入游戏按钮
    private TextView pywx_tv_user_name;
    private TextView pywx_tv_user_time;
    private TextView pywx_tv_fast_re;// 快速注册按钮
    private ImageView pywx_iv_xiala;// 下拉按钮
    private ListView pywx_listView;
    private Activity mActivity;

    private TextView pywx_tv_add;
    private TextView pywx_tv_delete;
    private LinearLayout pywx_layout_list_account;
    private LinearLayout pywx_layout_login_account;

    /**
     * The account the enter button logs in with; it starts as the last login and is replaced when
     * a row is picked.
     */
    private SDKUser user;
    private ArrayList<SDKUser> users;

    private BaseAdapter adapter;
    /**
     * True after the delete link is tapped and false again once a row is picked. getView reads it
     * for every row, so a change only shows after notifyDataSetChanged.
     */
    private boolean isDelete;

    public CacheLoginDialog(Activity activity) {
        super(activity,
                ResIdManager.getStyleId(activity, "PYWTheme_Widget_Dialog"));
        this.setContentView(ResIdManager.getLayoutId(getContext(),
                "pywx_cache"));
        // Back press won't close the dialog.
        this.setCancelable(false);
        mActivity = activity;
        initView();
    }

    private void initView() {
        pywx_btn_entergame = findViewById(ResIdManager.getId(
                getContext(), "pywx_btn_entergame"));
        pywx_layout_list_account = findViewById(ResIdManager
                .getId(getContext(), "pywx_layout_list_account"));
        pywx_layout_login_account = findViewById(ResIdManager
                .getId(getContext(), "pywx_layout_login_account"));
        pywx_tv_user_name = findViewById(ResIdManager.getId(
                getContext(), "pywx_tv_user_name"));
        pywx_tv_user_time = findViewById(ResIdManager.getId(
                getContext(), "pywx_tv_user_time"));
        pywx_tv_fast_re = findViewById(ResIdManager.getId(
                getContext(), "pywx_tv_fast_re"));
        pywx_tv_add = findViewById(ResIdManager.getId(getContext(),
                "pywx_tv_add"));
        pywx_tv_delete = findViewById(ResIdManager.getId(
                getContext(), "pywx_tv_delete"));
        pywx_listView = findViewById(ResIdManager.getId(
                getContext(), "pywx_listView"));
        pywx_iv_xiala = findViewById(ResIdManager.getId(
                getContext(), "pywx_iv_xiala"));
        // Start on the login panel; the list opens only from the dropdown button.
        pywx_layout_login_account.setVisibility(View.VISIBLE);
        pywx_layout_list_account.setVisibility(View.GONE);
        pywx_tv_add.setOnClickListener(mClickListener);
        pywx_tv_fast_re.setOnClickListener(mClickListener);
        pywx_tv_delete.setOnClickListener(mClickListener);
        pywx_iv_xiala.setOnClickListener(mClickListener);
        pywx_btn_entergame.setOnClickListener(mClickListener);

        // 显示上次登录用户,必须有
        user = UserOperator.getInstance().getLastLoginUserInfo();
        String userName = user.getUserName();
        if(AppUtil.isMobiles(userName)){
            // Names that AppUtil.isMobiles accepts are masked, keeping the first three and last
            // four digits of an 11-digit run, e.g. 13812345678 becomes 138****5678. The same
            // masking is applied when a row is picked and in each list row.
            userName = userName.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        }
        pywx_tv_user_name.setText(userName);
        pywx_tv_user_time
                .setText(formatTime(user.getLoginTime()));

        // users is the list the adapter holds and shrinks on delete; the dropdown opens only while
        // it is non-empty.
        users = getAccountsFromDB();

        adapter = new MyListAdapter(getContext(), users);
        pywx_listView.setAdapter(adapter);

        pywx_listView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // The picked row becomes the login target, its name and time fill the
                        // login panel, and the view returns to that panel with delete mode off.
                        user = (SDKUser) adapter.getItem(position);
                        String userName = user.getUserName();
                        if(AppUtil.isMobiles(userName)){
                            userName = userName.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                        }
                        pywx_tv_user_name.setText(userName);
                        pywx_tv_user_time
                                .setText(formatTime(user.getLoginTime()));
                        pywx_layout_login_account.setVisibility(View.VISIBLE);
                        pywx_layout_list_account.setVisibility(View.GONE);
                        isDelete = false;
                        adapter.notifyDataSetChanged();

                    }
                });

    }

    private void doLogin(){
        if(user == null){
            return;
        }
        // Logs in with the stored name and password. The success callback does nothing here, so
        // what follows a login is left to LoginManager.
        LoginManager.getInstance().doLogin(user.getUserName(), user.getPwd(), new LoginManager.LoginCallback() {
            @Override
            public void onLoginSuccess() {

            }
        });

    }

    private ArrayList<SDKUser> getAccountsFromDB(){
        // The cast holds only if getUserInfos returns an ArrayList; any other List type throws
        // ClassCastException here.
        return (ArrayList<SDKUser>) UserOperator.getInstance().getUserInfos();
    }

    private long delAccountsFromDB(int position){
        // The DB list is read again and indexed by the adapter position, so this relies on it
        // having the same order as the adapter's list. It returns the local delete count, or -1
        // when no user is found. The server delete is sent whenever a user is found, whatever the
        // local count, and its reply is ignored.
        SDKUser user = getAccountsFromDB().get(position);
        if(user != null){
            long deleted = UserOperator.getInstance().deleteUser(user);
            delAccountsFromServer(user.getUserName());
            return deleted;
        }
        return -1;
    }

    private void delAccountsFromServer(String username){
        DeleteCachAccountTask deleteCachAccountTask = new DeleteCachAccountTask(new InitResponse()) {

            @Override
            public void callback(InitResponse s) {

            }
        };
        deleteCachAccountTask.request(username);
    }

    /**
     * Counts calendar days between the two local dates, and within today the hours or minutes
     * that have passed.
     */
    private String formatTime(Long lastTime) {
        Date date = new Date(lastTime);

        Date now = new Date(System.currentTimeMillis());
        // daysAgo 0 is today, 1 yesterday, 2 the day before; any other value is shown as that many
        // days ago. Each time is moved to local time before it is cut into whole days.
        TimeZone zone = TimeZone.getDefault();
        // One day in milliseconds, 86400000.
        long day = 24 * 60 * 60 * 1000L;
        // For example, a login at 23:00 yesterday with now at 01:00 today, local time, gives 1 and
        // shows 昨天, though only two hours have passed.
        int daysAgo = (int) ((now.getTime() + zone.getOffset(now.getTime())) / day
                - (date.getTime() + zone.getOffset(date.getTime())) / day);
        String name = "";
        switch (daysAgo) {
            case 0:
                // Minutes elapsed, rounded down. Under a full minute, or a login time later than
                // now on the same day, gives 0 or less and shows 刚刚.
                long min = (now.getTime() - date.getTime()) / (60 * 1000);
                // Within today a full hour or more shows in hours, e.g. 10:50 to 13:10 is 2
                // hours ago, and less in minutes.
                if (min >= 60) {
                    name = (min / 60) + "小时前";
                } else if (min > 0) {
                    name = min + "分钟前";
                } else {
                    name = "刚刚";
                }
                break;
            case 1:
                name = "昨天";
                break;
            case 2:
                name = "前天";
                break;
            default:
                name = daysAgo + "天前";
                break;
        }

        return name;
    }

    private View.OnClickListener mClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == pywx_btn_entergame) {
                doLogin();

            } else if (v == pywx_iv_xiala) {// 下拉按钮
                // With no cached accounts the dropdown does nothing.
                if (users.size() > 0) {
                    pywx_layout_login_account.setVisibility(View.GONE);
                    pywx_layout_list_account.setVisibility(View.VISIBLE);
                }
            } else if (v == pywx_tv_fast_re) {// 其它账号登录按钮
                // The new dialog opens on top; this one is not dismissed here.
                new OtherLoginDialog(mActivity, "cache").show();

            } else if (v == pywx_tv_delete) {
                // 删除
                isDelete = true;
                adapter.notifyDataSetChanged();
            } else if (v == pywx_tv_add) {
                // 增加其它方式登录的界面
                new OtherLoginDialog(mActivity, "cache").show();
                // Also switches this dialog back to the login panel behind the new one.
                pywx_layout_login_account.setVisibility(View.VISIBLE);
                pywx_layout_list_account.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Lists the cached accounts from the list it is given, which is users itself, so removals here
     * are also seen by the dropdown check.
     */
    private class MyListAdapter extends BaseAdapter {

        private ArrayList<SDKUser> list;
        private Context context;
        private DeleBtnClickListener mDeleListener;

        /**
         * One instance is shared by every row; the row position comes from the icon's tag, which
         * getView sets.
         */
        private class DeleBtnClickListener implements View.OnClickListener {

            /**
             * Overwritten from the tag on every click; it is -1 only before the first click.
             */
            private int position = -1;

            @Override
            public void onClick(View v) {

                position = (Integer) v.getTag();

                if (position >= 0) {
                    // One delete; no removed entry (0) or no user (-1) is a failure.
                    if (delAccountsFromDB(position) <= 0) {
                        ToastUtil.showMsg("删除出错,请稍后重试");
                    } else {
                        // Removing from list also shrinks users, since the adapter holds the same
                        // list object.
                        list.remove(position);
                        // Deleting the last account swaps this dialog for the register dialog.
                        if (list.size() == 0) {
                            // 跳转注册界面
                            pywx_layout_login_account.setVisibility(View.VISIBLE);
                            pywx_layout_list_account.setVisibility(View.GONE);

                            new RegisterDialog(mActivity).show();
                            CacheLoginDialog.this.dismiss();

                        } else {
                            // Redraws so the remaining rows get new position tags that match the
                            // shrunken list.
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // 出错弹toast
                    ToastUtil.showMsg("删除出错,请稍后重试");
                }
            }

        }

        public MyListAdapter(Context context, ArrayList<SDKUser> list) {
            this.context = context;
            this.list = list;
            mDeleListener = new DeleBtnClickListener();
        }

        @Override
        public int getCount() {
            if (list != null) {
                return list.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            // Out-of-range positions give null rather than throwing.
            if (list != null && list.size() > position) {
                return list.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // Reuses a recycled row when given one and inflates a new one otherwise.
            if (convertView == null) {
                LayoutInflater inflator = (LayoutInflater) context
                        .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                view = inflator.inflate(
                        ResIdManager.getLayoutId(context, "pywx_item_account"),
                        null);
            }
            TextView tv_user_name = view.findViewById(ResIdManager
                    .getId(context, "pywx_tv_user_name"));
            TextView tv_user_time = view.findViewById(ResIdManager
                    .getId(context, "pywx_tv_user_time"));
            // The row's pywx_iv_xiala view serves as its delete icon.
            ImageView iv_xiala = view.findViewById(ResIdManager
                    .getId(context, "pywx_iv_xiala"));

            // Listener, tag and visibility are set on every bind because rows are recycled;
            // without this a reused row would keep the old row's position or icon state.
            iv_xiala.setOnClickListener(mDeleListener);
            iv_xiala.setTag(position);
            iv_xiala.setVisibility(View.INVISIBLE);

            if (isDelete) {
                iv_xiala.setVisibility(View.VISIBLE);

            }

            SDKUser userData = list.get(position);
            if (userData != null) {
                String userName = userData.getUserName();
                if(AppUtil.isMobiles(userName)){
                    userName = userName.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                }
                tv_user_name.setText(userName);
                tv_user_time
                        .setText(formatTime(userData.getLoginTime()));
            }

            return view;
        }

    }

}
