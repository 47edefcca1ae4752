/*
 * Runs the red packet activity page for the current role. On view creation, the activity-info
 * request fills the countdown, the remaining money, the share link, the rule text and the pack
 * list. A java.util.Timer lowers leftTime once a second off the main thread, and freshTime posts
 * the text back to the UI thread. Tab clicks swap the ListView adapter between pack rows and
 * detail rows, with pageType recording which tab is active. A click on a claimable pack row claims
 * it, then reloads the list through the same activity-info request.
 */
package com.taldedor.sdk.ui.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.taldedor.sdk.adapter.RedDetailListAdatper;
import com.taldedor.sdk.adapter.RedpacketListAdatper;
import com.taldedor.sdk.entity.RoleInfo;
import com.taldedor.sdk.manager.UserManager;
import com.taldedor.sdk.model.RedDetailResponse;
import com.taldedor.sdk.model.RedpacketListModel;
import com.taldedor.sdk.model.RedpacketResponse;
import com.taldedor.sdk.net.HttpResponse;
import com.taldedor.sdk.protocol.GetRedpacketTask;
import com.taldedor.sdk.protocol.RedDetailListTask;
import com.taldedor.sdk.protocol.RedpackCenterTask;
import com.taldedor.sdk.ui.dialog.NormalTipsDialog;
import com.taldedor.sdk.utils.ResIdManager;
import com.taldedor.sdk.utils.ToastUtil;

import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Red packet activity page for the current role. Two tabs share one ListView: pageType 0 shows the
 * claimable level packs and pageType 1 shows the claim details. Every request needs roleId, so
 * nothing loads when no role is set.
 */
public class UsercenterRedpackcenter extends UsercenterBase
        implements View.OnClickListener, AdapterView.OnItemClickListener {

    /*
     标题
     */
    private TextView mRoleNameText;
    private TextView mRoleInfoText;
    private Button mShareBtn;
    private Button mRuleBtn;

    private TextView mLeftmoneyText;
    private TextView mLefttimeText;

    private TextView mLevelPackText;
    private TextView mRedDetailText;
    private View underLine0;
    private View underLine1;
    //分享内容
    private String shareUrl;
    //活动规则
    private String ruleContent;
    private String ruleTitle;


    private ListView mList;

    /**
     * Starts at 0, so the pack tab counts as selected at first, and clicking it before switching
     * tabs returns early.
     */
    private int pageType;

    //活动剩余秒数
    private long leftTime;
    private Timer mTimer;

    /**
     * Holds the rows behind the pack adapter, and onItemClick indexes it by row position. It is
     * replaced only by a non-empty list, so an empty response leaves the previous rows in place.
     */
    private List<RedpacketListModel> mDatas;

    /**
     * Set only in initView when a role exists; both tab handlers return early while it is null.
     */
    private String roleId;

    //红包金额
    private float money;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(ResIdManager.getLayoutId(getActivity(), "pywx_fragment_redpack_land"), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView(view);
    }

    /**
     * 初始化
     */
    private void initView(View view) {

        mRoleNameText = view.findViewById(ResIdManager.getId(getActivity(), "pyw_tv_account_name"));
        mRoleInfoText = view.findViewById(ResIdManager.getId(getActivity(), "pyw_tv_role"));
        mShareBtn = view.findViewById(ResIdManager.getId(getActivity(), "pyw_btn_share"));
        mRuleBtn = view.findViewById(ResIdManager.getId(getActivity(), "pyw_btn_rule"));


        mLefttimeText = view.findViewById(ResIdManager.getId(getActivity(), "pyw_tv_lefttime"));
        mLeftmoneyText = view.findViewById(ResIdManager.getId(getActivity(), "pyw_tv_money"));

        mLevelPackText = view.findViewById(ResIdManager.getId(getActivity(), "pyw_tv_level_pack"));
        mRedDetailText = view.findViewById(ResIdManager.getId(getActivity(), "pyw_tv_pack_detail"));
        underLine0 = view.findViewById(ResIdManager.getId(getActivity(), "pyw_view_underline0"));
        underLine1 = view.findViewById(ResIdManager.getId(getActivity(), "pyw_view_underline1"));

        mList = view.findViewById(ResIdManager.getId(getActivity(), "pyw_layout_list"));

        mShareBtn.setOnClickListener(this);
        mRuleBtn.setOnClickListener(this);
        mLevelPackText.setOnClickListener(this);
        mRedDetailText.setOnClickListener(this);
        mList.setOnItemClickListener(this);

        // With no current role, no request is sent and roleId stays null, so the page stays empty.
        if (UserManager.getInstance().getCurrentRole() != null) {
            RoleInfo info = UserManager.getInstance().getCurrentRole();
            mRoleNameText.setText(info.roleName);
            mRoleInfoText.setText(info.roleLevel + "级 " + info.sever);
            roleId = info.roleId;
            getData(info.roleId);
        }


    }


    /**
     * 获取活动信息
     */
    private void getData(String roleId) {
        // The callback hides no progress indicator, because none is shown before this first load.
        new RedpackCenterTask(new RedpacketResponse()) {
            @Override
            public void callback(RedpacketResponse response) {
                freshUI(response);
            }
        }.request(roleId);
    }

    /**
     * 获取红包列表
     */
    private void getListData() {
        // Sends the same activity-info request as getData but uses only its list. It hides the
        // progress shown by a claim.
        new RedpackCenterTask(new RedpacketResponse()) {
            @Override
            public void callback(RedpacketResponse response) {
                hideProgress();
                freshList(response);
            }
        }.request(roleId);
    }

    /**
     * 更新列表
     */
    private void freshList(RedpacketResponse response) {
        // A null or empty list returns before touching mDatas or the adapter, so the ListView
        // keeps whatever adapter it already had.
        if (response.list == null) return;
        if (response.list.size() == 0) return;
        mDatas = response.list;
        RedpacketListAdatper adapter = new RedpacketListAdatper(getActivity(), response.list);
        mList.setAdapter(adapter);
    }


    /**
     * 刷新UI属性
     */
    private void freshUI(RedpacketResponse response) {
        // Only status 1 starts the countdown; 0, 2 and any other value each show a fixed text
        // instead.
        if (response.status == 0) {
            mLefttimeText.setText("活动不存在");
        } else if (response.status == 1) {
            leftTime = response.countdown;
            startTimer();
        } else if (response.status == 2) {
            mLefttimeText.setText("活动未开启");
        } else {
            mLefttimeText.setText("活动已关闭");
        }

        // A null or empty surplusMoney shows "￥0" rather than just the currency sign.
        if (TextUtils.isEmpty(response.surplusMoney))
            mLeftmoneyText.setText("￥0");
        else
            mLeftmoneyText.setText("￥" + response.surplusMoney);
        shareUrl = response.shareGmaeLinks;
        ruleContent = response.content;
        ruleTitle = response.title;

        freshList(response);
    }

    private void startTimer() {
        // Cancelling first keeps a repeated call from leaving two timers that each lower leftTime.
        destroyTimer();
        mTimer = new Timer();
        // A delay of 0 runs the first tick at once, so the first text shown is one second below
        // the countdown received.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                countdown();
            }
        }, 0, 1000);
    }

    private void countdown() {
        // Example: a value of 90061 after the decrement gives 90061/86400 = 1 day, a remainder of
        // 3661 gives 1 hour, 61 gives 1 minute and 1 second, shown as "1天 1:1:1". The fields are
        // not zero-padded.
        leftTime -= 1;
        if (leftTime > 0) {
            freshTime(String.format(Locale.getDefault(), "%d天 %d:%d:%d", leftTime / (60 * 60 * 24), leftTime % (60 * 60 * 24) / (60 * 60), leftTime % (60 * 60 * 24) % (60 * 60) / 60,
                    leftTime % (60 * 60 * 24) % (60 * 60) % 60));
        } else {
            // Reached once leftTime hits 0. The timer keeps firing, and each later tick shows this
            // text again.
            freshTime("本次活动已结束");
        }

    }

    private void freshTime(String text) {
        // TimerTask.run executes on the Timer's own thread, so the TextView update has to be
        // posted to the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLefttimeText.setText(text);
            }
        });
    }

    private void destroyTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling before super.onDestroy stops further ticks from posting text for a page being
        // torn down.
        destroyTimer();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {

        if (mRuleBtn == view) {
            showRuleDialog();
        } else if (mShareBtn == view) {
            showShare();
        } else if (mLevelPackText == view) {
            // Clicking the tab that is already active does nothing, so the list is not reloaded
            // needlessly.
            if (pageType == 0) return;
            if (roleId == null) return;
            pageType = 0;
            mLevelPackText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mRedDetailText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            underLine0.setVisibility(View.VISIBLE);
            underLine1.setVisibility(View.INVISIBLE);
            // The tab styling changes at once; the list changes only when the response arrives.
            getListData();
        } else if (view == mRedDetailText) {

            if (pageType == 1) return;
            if (roleId == null) return;
            pageType = 1;
            mLevelPackText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mRedDetailText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            underLine0.setVisibility(View.INVISIBLE);
            underLine1.setVisibility(View.VISIBLE);
            getDetailList();

        }
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        //红包档次; on the claim-details tab the rows are details, not packs
        if (pageType != 0 || mDatas == null || mDatas.size() <= i) return;
        RedpacketListModel model = mDatas.get(i);
        //status 1可领取
        if (model.status != 1) return;
        showProgress();
        // redpacketName must be a numeric string such as "1.5", because Float.parseFloat runs
        // after showProgress. The value is kept in a field for the claim callback.
        money = Float.parseFloat(model.redpacketName);
        getReward(model.rewardId);
    }

    private void getReward(String rewardId) {
        new GetRedpacketTask(new HttpResponse()) {
            @Override
            public void callback(HttpResponse response) {
                // On success, the progress indicator stays up until getListData's callback hides
                // it; on failure it is hidden here.
                if (response.isOk()) {
                    getListData();
                    freshCash(money);
                } else {
                    hideProgress();
                    ToastUtil.showMsg(response.getErrorMsg());
                }
            }
        }.request(rewardId);
    }

    private void getDetailList() {
        new RedDetailListTask(new RedDetailResponse()) {
            @Override
            public void callback(RedDetailResponse response) {
                hideProgress();
                freshDetailList(response);
            }
        }.request(roleId);
    }

    private void freshDetailList(RedDetailResponse response) {
        // A failed response leaves the old adapter in place, even though pageType and the tab
        // styling have already switched to details.
        if (!response.isOk()) return;

        RedDetailListAdatper adapter = new RedDetailListAdatper(getActivity(), response.list);
        mList.setAdapter(adapter);
    }

    private void showShare() {
        // shareUrl stays null until the activity info arrives. The link is copied to the clipboard
        // rather than sent to a share sheet.
        if (shareUrl == null) return;
        ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("simple text", shareUrl));
        ToastUtil.showMsg("分享内容已复制");
    }

    private void showRuleDialog() {
        // The dialog opens only when both rule fields have arrived.
        if (ruleTitle == null || ruleContent == null) return;
        NormalTipsDialog dialog = new NormalTipsDialog(getActivity());
        dialog.show(ruleTitle, ruleContent);
    }
}
