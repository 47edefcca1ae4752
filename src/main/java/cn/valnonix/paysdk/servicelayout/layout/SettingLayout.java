/*
 * Builds a scrolling settings screen whose rows show the user id, open password and phone-binding
 * dialogs, and toggle auto-login and auto-hiding of the floating window. initView builds every row
 * in one pass. Binding state and the user id are read from UserInfoData only at that moment, so
 * the rows do not update later. The two switches are added only after ImageTools hands back their
 * icon bitmaps, and each switch writes its state to SpUtil. Row clicks go to onClick, which tells
 * the rows apart only by the tag string set on each one.
 */
package cn.valnonix.paysdk.servicelayout.layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.valnonix.paysdk.servicebase.base.BaseLayout;
import cn.valnonix.paysdk.servicebase.constants.UserInfoData;
import cn.valnonix.paysdk.servicebase.listener.IListener;
import cn.valnonix.paysdk.servicebase.tools.ResTools;
import cn.valnonix.paysdk.servicebase.tools.SpUtil;
import cn.valnonix.paysdk.servicebase.tools.common.Tus;
import cn.valnonix.paysdk.servicebase.tools.file.ImageTools;
import cn.valnonix.paysdk.servicebase.tools.view.LayoutTools;
import cn.valnonix.paysdk.servicebase.view.widget.SwitchButton;
import cn.valnonix.paysdk.servicelayout.dialog.InfoSetDialog;
import cn.valnonix.paysdk.servicelayout.utils.tools.ImTools;
import cn.galsavo.core.handler.HandlerUtils;

import java.util.HashMap;
import java.util.Map;

public class SettingLayout extends BaseLayout implements View.OnClickListener, SwitchButton.OnChangedListener {

    private TextView tvUserId;
    private RelativeLayout rlModifyPwd;

    private RelativeLayout rlMobileSet;
    private TextView tvMobileSet;
    private ImageView ivRightArrow;
    private SwitchButton sbToggle;
    private SwitchButton sbToggleHide;
    private FrameLayout flContent;

    public SettingLayout(@NonNull Context context) {
        super(context);
    }


    @Override
    public void initView() {
        //根布局
        ScrollView sv = new ScrollView(context);
        LinearLayout llRootLayout = new LinearLayout(context);
        llRootLayout.setOrientation(LinearLayout.VERTICAL);
        sv.addView(llRootLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutTools.paddingLeftRight(llRootLayout, ResTools.dp10);
        // mRootView comes from BaseLayout and is the container this layout fills.
        mRootView.addView(sv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        //顶部信息显示
        RelativeLayout rlInfo = new RelativeLayout(context);
        llRootLayout.addView(rlInfo, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResTools.dp60));

        // ID_SETTING_NAME_LEFT is reused as the view id of every left-hand label. toRightOf() on the same
        // id resolves within each row's own RelativeLayout, because each row is a separate parent.
        TextView tvNameLeft = LayoutTools.addTextView(rlInfo, ResTools.ID_SETTING_NAME_LEFT, "用户ID");
        LayoutTools.setCenterVertical(tvNameLeft);
        // The id is shown as it was when the view was built; a later change to UserInfoData.userId
        // is not reflected.
        TextView tvNameRight = LayoutTools.addTextView(rlInfo, 0, UserInfoData.userId, ResTools.Color666666, 15);
        tvNameRight.setGravity(Gravity.RIGHT);
        LayoutTools.setCenterVertical(tvNameRight);
        LayoutTools.alignParentRight(tvNameRight);
        // With alignParentRight, this rule stretches the value across the space between the label
        // and the right edge. Gravity.RIGHT then keeps a short id flush right.
        LayoutTools.toRightOf(tvNameRight, ResTools.ID_SETTING_NAME_LEFT);
        LayoutTools.mlpLeft(tvNameRight, ResTools.dp5);

        // A separator line follows each row, so the rows and lines alternate inside the
        // LinearLayout.
        LayoutTools.addLine(llRootLayout, ResTools.ColorF3F3F3, 0);
        //修改密码按钮
        RelativeLayout rlModifyPwd = new RelativeLayout(context);
        llRootLayout.addView(rlModifyPwd, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResTools.dp60));

        TextView tvPwdLeft = LayoutTools.addTextView(rlModifyPwd, ResTools.ID_SETTING_NAME_LEFT, "修改密码");
        LayoutTools.setCenterVertical(tvPwdLeft);
        ImageView ivPwdArrowRight = LayoutTools.addImageView(rlModifyPwd,
                "https://assets.example/sdk/image/common/panda_icon_arrow_right.png", ResTools.dp8, ResTools.dp13);
        LayoutTools.setCenterVertical(ivPwdArrowRight);
        LayoutTools.alignParentRight(ivPwdArrowRight);

        LayoutTools.addLine(llRootLayout, ResTools.ColorF3F3F3, 0);
        // onClick compares against this exact string, so a change here must be matched there.
        rlModifyPwd.setTag("修改密码");
        rlModifyPwd.setOnClickListener(this);

        //绑定手机按钮
        RelativeLayout rlPhoneSet = new RelativeLayout(context);
        llRootLayout.addView(rlPhoneSet, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResTools.dp60));

        TextView tvPhoneLeft = LayoutTools.addTextView(rlPhoneSet, ResTools.ID_SETTING_NAME_LEFT, "账号安全设置");
        LayoutTools.setCenterVertical(tvPhoneLeft);
        ImageView ivPhoneArrowRight = LayoutTools.addImageView(rlPhoneSet,
                "https://assets.example/sdk/image/common/panda_icon_arrow_right.png", ResTools.dp8, ResTools.dp13);
        // This id is the anchor for the toLeftOf rule on the binding label below.
        ivPhoneArrowRight.setId(ResTools.ID_PHONE_ARROW_RIGHT);
        LayoutTools.setCenterVertical(ivPhoneArrowRight);
        LayoutTools.alignParentRight(ivPhoneArrowRight);
        // TextUtils.isEmpty is true for both null and "", so a missing mobile number also counts
        // as not bound.
        boolean isNeedBind = TextUtils.isEmpty(UserInfoData.getMobile());

        // Placed left of the arrow (id ID_PHONE_ARROW_RIGHT). When the arrow is GONE, RelativeLayout
        // treats it as zero size, so the label moves to the right edge.
        TextView tvPhoneBind = LayoutTools.addTextView(rlPhoneSet, -1, ViewGroup.LayoutParams.WRAP_CONTENT, 0, isNeedBind ? "去绑定" : "已绑定");
        tvPhoneBind.setGravity(Gravity.RIGHT);
        tvPhoneBind.setTextColor(isNeedBind ? ResTools.Color333333 : ResTools.Color1088ED);
        LayoutTools.setCenterVertical(tvPhoneBind);
        LayoutTools.toLeftOf(tvPhoneBind, ResTools.ID_PHONE_ARROW_RIGHT);
        // The gap is needed only while the arrow is visible; when bound, the label sits flush at
        // the right edge.
        if (isNeedBind) {
            LayoutTools.mlpRight(tvPhoneBind, ResTools.dp10);
        }
        ivPhoneArrowRight.setVisibility(isNeedBind ? View.VISIBLE : View.GONE);

        LayoutTools.addLine(llRootLayout, ResTools.ColorF3F3F3, 0);
        rlPhoneSet.setTag("账号安全设置");
        rlPhoneSet.setOnClickListener(this);

        //自动登录按钮
        RelativeLayout rlAutoLogin = new RelativeLayout(context);
        llRootLayout.addView(rlAutoLogin, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResTools.dp60));

        TextView tvAutoLoginLeft = LayoutTools.addTextView(rlAutoLogin, ResTools.ID_SETTING_NAME_LEFT, "自动登录游戏");
        LayoutTools.setCenterVertical(tvAutoLoginLeft);

        LayoutTools.addLine(llRootLayout, ResTools.ColorF3F3F3, 0);

        //自动隐藏按钮
        RelativeLayout rlAutoHide = new RelativeLayout(context);
        llRootLayout.addView(rlAutoHide, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResTools.dp60));

        TextView tvAutoHideLeft = LayoutTools.addTextView(rlAutoHide, ResTools.ID_SETTING_NAME_LEFT, "隐藏悬浮窗");
        LayoutTools.setCenterVertical(tvAutoHideLeft);

        LayoutTools.addLine(llRootLayout, ResTools.ColorF3F3F3, 0);

        // The loader fills this map and returns it to the callback, keyed "BG", "ON" and "OFF".
        Map<String, Bitmap> map = new HashMap<>();
        //开关图标加载完成后再添加开关按钮
        ImageTools.loadSwitchButtonIcon(context, map, new IListener.OnSwitchButtonListener() {
            @Override
            public void onIconLoadFinish(boolean isSuccess, Map<String, Bitmap> map) {
                // Only the entry count decides here; isSuccess is not read. With fewer than three
                // bitmaps, neither switch is added and the two rows keep only their labels.
                if (map.size() >= 3){
                    // The default is true, so auto-login counts as on until the user turns it off.
                    boolean isAutoLogin = SpUtil.getBoolean("IS_AUTO_LOGIN", true);
                    SwitchButton sbAutoLogin = LayoutTools.addSwitchButton(rlAutoLogin, ResTools.dp43_5, ResTools.dp27_5, isAutoLogin, autoLoginListener);
                    sbAutoLogin.setData(map.get("BG"), map.get("ON"), map.get("OFF"));
                    LayoutTools.alignParentRight(sbAutoLogin);
                    LayoutTools.setCenterVertical(sbAutoLogin);

                    // The default is false, so the floating window is not auto-hidden until the
                    // user enables it.
                    boolean isAutoHide = SpUtil.getBoolean("IS_AUTO_HIDE", false);
                    SwitchButton sbAutoHide = LayoutTools.addSwitchButton(rlAutoHide, ResTools.dp43_5, ResTools.dp27_5, isAutoHide, autoHideListener);
                    sbAutoHide.setData(map.get("BG"), map.get("ON"), map.get("OFF"));
                    LayoutTools.alignParentRight(sbAutoHide);
                    LayoutTools.setCenterVertical(sbAutoHide);
                }
            }
        });


    }


    private SwitchButton.OnChangedListener autoLoginListener = new SwitchButton.OnChangedListener() {
        @Override
        public void OnChanged(View v, boolean checkState) {
            // The new state is saved on every toggle, so the next read of IS_AUTO_LOGIN sees it.
            SpUtil.put("IS_AUTO_LOGIN", checkState);
        }
    };

    private SwitchButton.OnChangedListener autoHideListener = new SwitchButton.OnChangedListener() {
        @Override
        public void OnChanged(View v, boolean checkState) {
            // Switching off stops the running hide timer at once. Switching on only stores the
            // flag, and nothing here starts a timer.
            if (!checkState)
                HandlerUtils.stopPopTimer();//停止自动隐藏的定时器
            SpUtil.put("IS_AUTO_HIDE", checkState);
        }
    };


    /**
     * The interface method does nothing. Each switch is given its own listener field instead.
     */
    @Override
    public void OnChanged(View v, boolean checkState) {

    }


    @Override
    public void initListener() {
    }

    @Override
    public void initRequest() {

    }

    @Override
    public void initData() {

    }


    /**
     * This forwards the flag to ImTools' operator listener when one is registered. The null check
     * makes the call a no-op otherwise.
     */
    private void showMainView(boolean isShow) {
        if (ImTools.getInstance().getOnOperatorListener() != null)
            ImTools.getInstance().getOnOperatorListener().onSuccess(isShow);
    }


    /**
     * 判断手否已绑定手机
     */
    private void isBindMobile() {
        boolean isEmptyMobile = TextUtils.isEmpty(UserInfoData.getMobile());
        rlMobileSet.setClickable(isEmptyMobile);
        rlMobileSet.setEnabled(isEmptyMobile);
        ivRightArrow.setVisibility(isEmptyMobile ? View.VISIBLE : View.GONE);//已绑定，隐藏箭头图标
        tvMobileSet.setText(isEmptyMobile ? "去绑定" : "已绑定");
        tvMobileSet.setSelected(!isEmptyMobile);

    }


    @Override
    public void onClick(View v) {
        // Only the tagged rows register this listener, so getTag() is expected to be non-null
        // here.
        if (TextUtils.equals(v.getTag().toString(), "修改密码")) {
            // A password change needs a bound phone; without one, a toast is shown and no dialog
            // opens.
            if (TextUtils.isEmpty(UserInfoData.getMobile())) {
                Tus.s("请先绑定手机号");
                return;
            }
            InfoSetDialog dialog = new InfoSetDialog(context,true);
            dialog.setInfoType(InfoSetDialog.INFO_TYPE_PWD_SET);
            dialog.show();
        } else if (TextUtils.equals(v.getTag().toString(), "账号安全设置")) {
            // Once a phone is bound, tapping this row does nothing.
            if (TextUtils.isEmpty(UserInfoData.getMobile())) {
                InfoSetDialog dialog = new InfoSetDialog(context,true);
                dialog.setInfoType(InfoSetDialog.INFO_TYPE_PHONE_SET);
                dialog.show();
            }
        }
    }

}
