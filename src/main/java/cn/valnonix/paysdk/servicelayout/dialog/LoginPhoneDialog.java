/*
 * Builds a phone-number login dialog entirely in code and drives two login paths: picking a
 * previously used phone from a saved list, or typing a phone and an SMS code. initView lays out
 * both modes and reads the saved list from SpUtil under "LOGIN_PHONE_LIST". Whether that list is
 * non-empty picks the starting mode; tvOther and tvListSelect switch between the modes afterwards.
 * Both paths end in isNeedCertification, which either tells onOperatorListener that real-name data
 * is missing or dismisses the dialog and hands the user id to the LoginHandler. dataList and
 * clickPosition are shared by the popup, the login button and the persistence step.
 */
package cn.valnonix.paysdk.servicelayout.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import cn.valnonix.paysdk.core.net.FusionHttpUtil;
import cn.valnonix.paysdk.servicebase.base.BaseDialog;
import cn.valnonix.paysdk.servicebase.bean.LoginBean;
import cn.valnonix.paysdk.servicebase.bean.OnResponseListener;
import cn.valnonix.paysdk.servicebase.bean.PhoneListBean;
import cn.valnonix.paysdk.servicebase.bean.UserInfoBean;
import cn.valnonix.paysdk.servicebase.constants.ScreenCoefficient;
import cn.valnonix.paysdk.servicebase.constants.UserInfoData;
import cn.valnonix.paysdk.servicebase.listener.IListener;
import cn.valnonix.paysdk.servicebase.tools.CommonTools;
import cn.valnonix.paysdk.servicebase.tools.ResTools;
import cn.valnonix.paysdk.servicebase.tools.SpUtil;
import cn.valnonix.paysdk.servicebase.tools.common.Tus;
import cn.valnonix.paysdk.servicebase.tools.file.ImageTools;
import cn.valnonix.paysdk.servicebase.tools.listener.TimerListener;
import cn.valnonix.paysdk.servicebase.tools.tool.LogUtil;
import cn.valnonix.paysdk.servicebase.tools.utils.JsonUtils;
import cn.valnonix.paysdk.servicebase.tools.view.LayoutTools;
import cn.valnonix.paysdk.servicebase.tools.view.ShapeTools;
import cn.valnonix.paysdk.servicedata.service.IRequestService;
import cn.galsavo.core.common.adapter.PhoneListAdapter;
import cn.galsavo.core.handler.HandlerUtils;
import cn.galsavo.core.handler.LoginHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LoginPhoneDialog extends BaseDialog {

    /**
     * Created lazily on the first showPop call and reused afterwards, so its adapter stays bound
     * to the same dataList instance.
     */
    private PopupWindow popupWindow;
    /**
     * Kept as a field so startTimer can move focus to it once a code has been sent.
     */
    private EditText etVerCode;
    /**
     * Index into dataList of the account chosen in the popup. It starts at 0, matching the phone
     * shown first, and is reset to 0 after that entry moves to the front on login.
     */
    private int clickPosition;
    /**
     * Link back to list mode; its visibility and clickability are set only through
     * setListSelectInvisible.
     */
    private TextView tvListSelect;
    /**
     * Phone/userId pairs with the most recent login first. The list is cleared and refilled in
     * place rather than reassigned, so the reference handed to PhoneListAdapter stays the same
     * list.
     */
    private List<PhoneListBean> dataList = new ArrayList<>();
    /**
     * Receives the final success along with the user id; when null, the success path neither
     * dismisses nor reports.
     */
    private LoginHandler loginHandler;
    /**
     * Called with code 1 when the logged-in account lacks an ID card number or a real name.
     */
    private IListener.OnOperatorListener onOperatorListener;

    /**
     * Either argument may be null, since isNeedCertification checks each one before use.
     */
    public LoginPhoneDialog(@NonNull Context context, LoginHandler mLoginHandler, IListener.OnOperatorListener onOperatorListener) {
        super(context);
        this.loginHandler = mLoginHandler;
        this.onOperatorListener = onOperatorListener;
    }

    @Override
    protected void initView() {

        // The new instance is not stored; only its construction with this context happens here.
        new FusionHttpUtil(context);

        // Three nested layers: llBase fills the area given to mRootView and centres the card,
        // rootView draws the white rounded card with its padding, and rootLayout stacks the
        // content vertically. Clipping is turned off at each level so children with negative
        // margins, such as ivRight, can draw past their parents' bounds.
        LinearLayout llBase = new LinearLayout(context);
        llBase.setClipChildren(false);
        llBase.setClipToPadding(false);
        int dialog_w = ScreenCoefficient.getWidthForDialog(context);

        LinearLayout rootView = new LinearLayout(context);
        rootView.setClipChildren(false);
        rootView.setClipToPadding(false);
        // Making the card clickable lets it take taps inside it instead of passing them to the
        // views beneath.
        rootView.setClickable(true);
        rootView.setEnabled(true);
        rootView.setPadding(ResTools.dp20, ResTools.dp20, ResTools.dp20, ResTools.dp0);
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(ResTools.ColorFFFFFF);
        gd.setCornerRadius(ResTools.dp10);
        rootView.setBackgroundDrawable(gd);

        LinearLayout rootLayout = new LinearLayout(context);
        rootLayout.setClipChildren(false);
        rootLayout.setClipToPadding(false);
        rootLayout.setOrientation(LinearLayout.VERTICAL);

        //标题
        TextView tvTitle = new TextView(context);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextColor(ResTools.Color333333);
        tvTitle.setTextSize(16);
        TextPaint tp = tvTitle.getPaint();
        tp.setFakeBoldText(true);
        tvTitle.setText("手机号登录");
        tvTitle.setPadding(0, 0, 0, 0);
        // -2 is WRAP_CONTENT for the height; the width is the dialog width from ScreenCoefficient.
        rootLayout.addView(tvTitle, new LinearLayout.LayoutParams(dialog_w, -2));
        CommonTools.setTitleClickListener(tvTitle);

        //副标题
        TextView tvDesc = new TextView(context);
        tvDesc.setGravity(Gravity.CENTER);
        tvDesc.setTextColor(ResTools.Color999999);
        tvDesc.setTextSize(12);
        tvDesc.setText("无需注册,马上登录");
        tvDesc.setPadding(0, 0, 0, ResTools.dp10);
        rootLayout.addView(tvDesc, new LinearLayout.LayoutParams(dialog_w, -2));

        //手机号输入
        RelativeLayout rlPhone = new RelativeLayout(context);
        EditText etPhone = new EditText(context);
        etPhone.setTextColor(ResTools.Color333333);
        etPhone.setHintTextColor(ResTools.Color999999);
        etPhone.setTextSize(14);
        etPhone.setHint("请输入手机号");
        etPhone.setInputType(InputType.TYPE_CLASS_PHONE);
        // Caps input at 11 characters; no other format check runs before the number is sent.
        etPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        etPhone.setPadding(ResTools.dp10, ResTools.dp10, ResTools.dp10, ResTools.dp10);
        etPhone.setBackground(ShapeTools.gradientDrawable(ResTools.ColorEAEAEA, ResTools.dp5));
        // LinearLayout params passed to a RelativeLayout are converted by it, which is why
        // ivClear's params can be cast to RelativeLayout.LayoutParams below.
        rlPhone.addView(etPhone, new LinearLayout.LayoutParams(-1, -2));

        //手机号后清除
        ImageView ivClear = new ImageView(context);
        ivClear.setPadding(ResTools.dp10, ResTools.dp10, ResTools.dp10, ResTools.dp10);
        ImageTools.loadImage(ivClear, "https://static.sdk.example/sdk/icon/icon_phone_clear.png");
        rlPhone.addView(ivClear, new LinearLayout.LayoutParams(ResTools.dp41, ResTools.dp41));
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etPhone.setText("");
            }
        });
        RelativeLayout.LayoutParams paramsOne = (RelativeLayout.LayoutParams) ivClear.getLayoutParams();
        paramsOne.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        paramsOne.addRule(RelativeLayout.CENTER_VERTICAL);
        ivClear.setLayoutParams(paramsOne);

        rootLayout.addView(rlPhone, new LinearLayout.LayoutParams(-1, -2));

        //验证码
        LinearLayout llVerCode = new LinearLayout(context);
        llVerCode.setOrientation(LinearLayout.HORIZONTAL);
        etVerCode = new EditText(context);
        etVerCode.setTextColor(ResTools.Color333333);
        etVerCode.setHintTextColor(ResTools.Color999999);
        etVerCode.setTextSize(14);
        etVerCode.setHint("请输入验证码");
        etVerCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        etVerCode.setPadding(ResTools.dp10, ResTools.dp10, ResTools.dp10, ResTools.dp10);
        etVerCode.setBackground(ShapeTools.gradientDrawable(ResTools.ColorEAEAEA, ResTools.dp5));
        // Zero width with weight 1 makes the code field take all the row space left over after
        // tvVerCode.
        llVerCode.addView(etVerCode, new LinearLayout.LayoutParams(0, -2, 1));

        rootLayout.addView(llVerCode, new LinearLayout.LayoutParams(-1, -2));

        TextView tvVerCode = new TextView(context);
        tvVerCode.setText("获取验证码");
        tvVerCode.setTextSize(14);
        tvVerCode.setGravity(Gravity.CENTER);
        tvVerCode.setPadding(ResTools.dp10, ResTools.dp10, ResTools.dp10, ResTools.dp10);
        tvVerCode.setTextColor(ResTools.ColorFFFFFF);
        tvVerCode.setBackground(ShapeTools.gradientDrawable(ResTools.Color168FED, ResTools.Color5FD2DD, ResTools.dp5));
        llVerCode.addView(tvVerCode, new LinearLayout.LayoutParams(-2, -2));
        // The cast works because LinearLayout.LayoutParams extends MarginLayoutParams.
        ViewGroup.MarginLayoutParams mlpVerCodeTv = (ViewGroup.MarginLayoutParams) tvVerCode.getLayoutParams();

        mlpVerCodeTv.setMargins(ResTools.dp10, ResTools.dp10, 0, 0);
        tvVerCode.setLayoutParams(mlpVerCodeTv);
        tvVerCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked. On success the countdown starts, which disables this
                // button until it reaches zero. Only onSuccess is overridden, so this code does
                // nothing on a failed request and the button stays enabled.
                String phone = etPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    Tus.s("手机号不能为空");
                    return;
                }
                IRequestService.getInstance().getLoginCode(phone, new OnResponseListener<String>() {
                    @Override
                    public void onSuccess(int code, String msg, String response) {
                        Tus.s("验证码发送成功，请注意查收短信");
                        LogUtil.i("TestPrint-getLoginCode:" + response);
                        startTimer(tvVerCode);
                    }
                });
            }
        });

        // Mutated in place without a setLayoutParams call; the view has not been laid out yet, so
        // the first layout pass uses the new margin.
        ViewGroup.MarginLayoutParams mlpVerCode = (ViewGroup.MarginLayoutParams) etVerCode.getLayoutParams();
        mlpVerCode.setMargins(0, ResTools.dp10, 0, 0);

        //填充手机号列表
        RelativeLayout rlList = new RelativeLayout(context);
        View vBg = new View(context);
        // The id is required so the ALIGN_TOP and ALIGN_BOTTOM rules in setAlignInView can refer
        // to this view.
        vBg.setId(ResTools.ID_LOGIN_PHONE_BG);
        vBg.setBackground(ShapeTools.gradientDrawable(ResTools.ColorEAEAEA, ResTools.dp5));
        rlList.addView(vBg, new LinearLayout.LayoutParams(-1, -2));
        ViewGroup.MarginLayoutParams bgLp = (ViewGroup.MarginLayoutParams) vBg.getLayoutParams();
        bgLp.setMargins(0, ResTools.dp5, 0, 0);
        vBg.setLayoutParams(bgLp);

        // RelativeLayout params given to a LinearLayout are converted by it, keeping the
        // match_parent width and the dp55 height.
        rootLayout.addView(rlList, new RelativeLayout.LayoutParams(-1, ResTools.dp55));

        TextView tvText = new TextView(context);
        tvText.setText("账号");
        rlList.addView(tvText, new RelativeLayout.LayoutParams(-2, -1));
        tvText.setGravity(Gravity.CENTER);
        tvText.setTextSize(15);
        tvText.setTextColor(ResTools.Color333333);
        ViewGroup.MarginLayoutParams textLp = (ViewGroup.MarginLayoutParams) tvText.getLayoutParams();
        textLp.setMarginStart(ResTools.dp15);
        tvText.setLayoutParams(textLp);
        setAlignInView(tvText, vBg.getId());

        TextView tvPhone = new TextView(context);
        // Spans the whole row; the dp55 start margin keeps the number clear of tvText.
        rlList.addView(tvPhone, new RelativeLayout.LayoutParams(-1, -1));
        rlList.setClipChildren(false);
        rlList.setClipToPadding(false);
        tvPhone.setGravity(Gravity.CENTER_VERTICAL);
        tvPhone.setTextSize(15);
        tvPhone.setTextColor(ResTools.Color333333);
        setAlignInView(tvPhone, vBg.getId());
        ViewGroup.MarginLayoutParams phoneLp = (ViewGroup.MarginLayoutParams) tvPhone.getLayoutParams();
        phoneLp.setMarginStart(ResTools.dp55);
        tvPhone.setLayoutParams(phoneLp);

        ImageView ivRight = new ImageView(context);
        ImageTools.loadImage(ivRight, "https://static.sdk.example/sdk/icon/icon_phone_login_right.png");
        rlList.addView(ivRight, new RelativeLayout.LayoutParams(ResTools.dp36, ResTools.dp23));
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) ivRight.getLayoutParams();
        // The negative end margin lets the badge stick out past the row edge, which shows because
        // rlList and its parents do not clip children.
        lp.setMarginEnd(-ResTools.dp5);
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etPhone.setText("");
            }
        });
        RelativeLayout.LayoutParams rightLp = (RelativeLayout.LayoutParams) ivRight.getLayoutParams();
        rightLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ivRight.setLayoutParams(rightLp);

        // Added after ivRight and also aligned to the right edge, so it draws on top of the badge
        // image, nudged by small top and right margins.
        TextView tvRightText = new TextView(context);
        tvRightText.setText("最近");
        tvRightText.setTextSize(10);
        tvRightText.setTextColor(ResTools.ColorFFFFFF);
        rlList.addView(tvRightText, new RelativeLayout.LayoutParams(-2, -2));
        RelativeLayout.LayoutParams rightTextLp = (RelativeLayout.LayoutParams) tvRightText.getLayoutParams();
        rightTextLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightTextLp.topMargin = ResTools.dp2;
        rightTextLp.rightMargin = ResTools.dp1;
        tvRightText.setLayoutParams(rightTextLp);

        ImageView ivDown = new ImageView(context);
        ImageTools.loadImage(ivDown, "https://static.sdk.example/sdk/icon/icon_phone_login_down.png");
        rlList.addView(ivDown, new RelativeLayout.LayoutParams(ResTools.dp12, ResTools.dp9));
        ViewGroup.MarginLayoutParams downMlp = (ViewGroup.MarginLayoutParams) ivDown.getLayoutParams();
        downMlp.rightMargin = ResTools.dp15;

        // Tapping the row opens the dropdown of saved accounts; choosing one updates tvPhone and
        // clickPosition.
        vBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPop(vBg, tvPhone, context);
            }
        });

        setAlignInView(ivDown, vBg.getId());
        RelativeLayout.LayoutParams downLp = (RelativeLayout.LayoutParams) ivDown.getLayoutParams();
        downLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ivDown.setLayoutParams(downLp);

        //登录
        TextView tvLogin = new TextView(context);
        // The id is passed to LayoutTools.addTextView below when tvListSelect is built.
        tvLogin.setId(ResTools.ID_PHONE_LIST_LOGIN);
        tvLogin.setText("登录");
        tvLogin.setTextSize(14);
        tvLogin.setGravity(Gravity.CENTER);
        tvLogin.setPadding(ResTools.dp10, ResTools.dp10, ResTools.dp10, ResTools.dp10);
        tvLogin.setTextColor(ResTools.ColorFFFFFF);
        tvLogin.setBackground(ShapeTools.gradientDrawable(ResTools.Color168FED, ResTools.Color5FD2DD, ResTools.dp5));
        rootLayout.addView(tvLogin, new LinearLayout.LayoutParams(-1, -2));
        ViewGroup.MarginLayoutParams mlpLogin = (ViewGroup.MarginLayoutParams) tvLogin.getLayoutParams();
        mlpLogin.setMargins(0, ResTools.dp10, 0, ResTools.dp0);
        tvLogin.setLayoutParams(mlpLogin);
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // rlList's visibility tells which mode is active. In list mode no code is needed:
                // the chosen entry moves to the front of dataList and its stored userId drives the
                // user-info fetch. For example, picking index 2 of [A,B,C] gives [C,A,B].
                if (rlList.getVisibility() == View.VISIBLE) {
                    String phone = dataList.get(clickPosition).getPhone();
                    String userId = dataList.get(clickPosition).getUserId();
                    dataList.remove(clickPosition);
                    dataList.add(0, new PhoneListBean(phone, userId));
                    clickPosition = 0;
                    UserInfoData.userId = userId;
                    // The chosen userId becomes the current user in UserInfoData and in the saved
                    // "user_id" preference before the request runs.
                    SpUtil.write(context, "user_id", userId);
                    getUserInfo(userId, loginHandler);
                    return;
                }
                String phone = etPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    Tus.s("手机号不能为空");
                    return;
                }
                String verCode = etVerCode.getText().toString();
                if (TextUtils.isEmpty(verCode)) {
                    Tus.s("验证码不能为空");
                    return;
                }
                IRequestService.getInstance().verCodeLogin(phone, verCode, new OnResponseListener<LoginBean>() {
                    @Override
                    public void onSuccess(int code, String msg, LoginBean loginBean) {
                        LogUtil.i("TestPrint-verCodeLogin:" + loginBean);
                        if (loginBean == null) {
                            return;
                        }
                        // Every existing entry for this phone is dropped before the new pair goes
                        // to index 0, so each phone appears once and the latest login is first;
                        // [A,B] after logging in with B becomes [B,A]. Iterator.remove avoids the
                        // ConcurrentModificationException that removing through the list mid-loop
                        // would raise.
                        Iterator<PhoneListBean> iterator = dataList.iterator();
                        while (iterator.hasNext()) {
                            PhoneListBean next = iterator.next();
                            if (TextUtils.equals(next.getPhone(), phone)) {
                                iterator.remove();
                            }
                        }
                        UserInfoData.userId = loginBean.getUser_id();
                        SpUtil.write(context, "user_id", loginBean.getUser_id());
                        dataList.add(0, new PhoneListBean(phone, loginBean.getUser_id()));
                        // The whole list is written back as JSON under the key that initView reads
                        // the next time the dialog opens.
                        SpUtil.put("LOGIN_PHONE_LIST", JsonUtils.toJson(dataList));
                        String idCardNo = loginBean.getId_card_no();
                        String realName = loginBean.getReal_name();
                        // The ID card number and real name from the login response choose between
                        // the certification callback and finishing.
                        isNeedCertification(loginHandler, idCardNo, realName, msg);
                    }
                });
            }
        });

        //其他账号登录
        TextView tvOther = new TextView(context);
        tvOther.setText("其他账号登录");
        tvOther.setGravity(Gravity.CENTER);
        tvOther.setTextColor(ResTools.Color1088ED);
        rootLayout.addView(tvOther, new LinearLayout.LayoutParams(-2, -2));
        LinearLayout.LayoutParams otherLp = (LinearLayout.LayoutParams) tvOther.getLayoutParams();
        otherLp.gravity = Gravity.CENTER_HORIZONTAL;
        otherLp.topMargin = ResTools.dp20;
        otherLp.bottomMargin = ResTools.dp25;
        tvOther.setLayoutParams(otherLp);
        tvOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to code-entry mode: hides the account row and this link, shows the
                // phone and code fields, sets login's top margin to dp10 and shows the link back
                // (type 0).
                rlList.setVisibility(View.GONE);
                tvOther.setVisibility(View.GONE);
                rlPhone.setVisibility(View.VISIBLE);
                llVerCode.setVisibility(View.VISIBLE);
                LayoutTools.mlpTop(tvLogin, ResTools.dp10);
                setListSelectInvisible(0);
            }
        });

        RelativeLayout relativeLayout = new RelativeLayout(context);
        rootLayout.addView(relativeLayout, -1, -2);
        tvListSelect = LayoutTools.addTextView(relativeLayout, "手机号选择列表", -2, -2,
                true, tvLogin.getId(), ResTools.dp3, ResTools.Color1088ED, 12);
        ViewGroup.MarginLayoutParams listSelectLp = (ViewGroup.MarginLayoutParams) tvListSelect.getLayoutParams();
        listSelectLp.topMargin = ResTools.dp5;
        listSelectLp.bottomMargin = ResTools.dp8;
        tvListSelect.setLayoutParams(listSelectLp);
        tvListSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back to list mode; type 2 removes the link from the layout, since list mode is
                // already active.
                rlList.setVisibility(View.VISIBLE);
                tvOther.setVisibility(View.VISIBLE);
                rlPhone.setVisibility(View.GONE);
                llVerCode.setVisibility(View.GONE);
                setListSelectInvisible(2);
            }
        });

        rootView.addView(rootLayout, new LinearLayout.LayoutParams(dialog_w - ResTools.dp10, -2));

        rootView.setGravity(Gravity.CENTER);

        llBase.addView(rootView, new LinearLayout.LayoutParams(-2, -2));
        llBase.setGravity(Gravity.CENTER);

        // llBase is sized from ScreenCoefficient's min and max pixel values for this context.
        mRootView.addView(llBase, new LinearLayout.LayoutParams(ScreenCoefficient.getMinPixels(context), ScreenCoefficient.getMaxPixels(context)));

        // These hides are overridden below once the saved list has been read.
        rlPhone.setVisibility(View.GONE);
        llVerCode.setVisibility(View.GONE);

        // A missing or empty value, or JSON that JsonUtils turns into null, leaves dataList empty
        // and selects code-entry mode. The TypeToken carries List<PhoneListBean> so Gson builds
        // bean objects rather than generic maps.
        String phoneListJson = SpUtil.get("LOGIN_PHONE_LIST");
        if (!TextUtils.isEmpty(phoneListJson)) {
            Type phoneListType = new TypeToken<List<PhoneListBean>>() {
            }.getType();
            List<PhoneListBean> phoneList = JsonUtils.fromJson(phoneListJson, phoneListType);
            if (phoneList != null) {
                dataList.clear();
                dataList.addAll(phoneList);
            }
        }

        // With a non-empty list: list mode showing the newest phone, login top margin dp10, and
        // the link gone (2). With an empty list: entry mode, margin dp20, and the link INVISIBLE
        // (1) so it still holds its space.
        boolean isShowPhoneList = dataList != null && dataList.size() > 0;
        rlList.setVisibility(isShowPhoneList ? View.VISIBLE : View.GONE);
        tvOther.setVisibility(isShowPhoneList ? View.VISIBLE : View.GONE);
        rlPhone.setVisibility(isShowPhoneList ? View.GONE : View.VISIBLE);
        llVerCode.setVisibility(isShowPhoneList ? View.GONE : View.VISIBLE);
        tvPhone.setText(isShowPhoneList ? dataList.get(0).getPhone() : "");
        int topMargin = isShowPhoneList ? ResTools.dp10 : ResTools.dp20;
        LayoutTools.mlpTop(tvLogin, topMargin);
        setListSelectInvisible(isShowPhoneList ? 2 : 1);

    }

    /**
     * Type 0 makes the link visible, clickable and selected; type 1 hides it but keeps its space;
     * any other value removes it from the layout.
     */
    private void setListSelectInvisible(int type) {
        tvListSelect.setVisibility(type == 0 ? View.VISIBLE : type == 1 ? View.INVISIBLE : View.GONE);
        tvListSelect.setClickable(type == 0);
        tvListSelect.setSelected(type == 0);
    }

    /**
     * Every listener is attached inside initView, so there is nothing to do here.
     */
    @Override
    protected void initListener() {

    }

    /**
     * The saved list is loaded in initView, so this has no work either.
     */
    @Override
    protected void initData() {

    }

    /**
     * Used only by list-mode login. The fetched bean is stored in UserInfoData, then its ID card
     * number and real name decide the next step, the same way as after a code login. The callback
     * only handles onSuccess.
     */
    private void getUserInfo(String userId, LoginHandler mLoginHandler) {
        IRequestService.getInstance().getUserInfo(userId, new OnResponseListener<UserInfoBean>() {
            @Override
            public void onSuccess(int code, String msg, UserInfoBean response) {
                UserInfoData.setUserInfoBean(response);

                isNeedCertification(mLoginHandler, response.getId_card_no(), response.getReal_name(), msg);
            }
        });
    }

    /**
     * Certification is needed when either value is empty or equals "null" ignoring case (e.g.
     * "NULL"). In that case the dialog stays open and the listener gets resultDesc with code 1;
     * otherwise the dialog closes and the handler gets the success text and UserInfoData.userId.
     */
    private void isNeedCertification(LoginHandler mLoginHandler, String idCardNo, String realName, String resultDesc) {
        boolean isNeedCertification = false;
        // The isEmpty checks run first in the || chain, so toLowerCase is only reached on non-null
        // strings.
        if (TextUtils.isEmpty(idCardNo) || TextUtils.isEmpty(realName) || idCardNo.toLowerCase().equals("null") || realName.toLowerCase().equals("null")) {
            isNeedCertification = true;
        }
        if (isNeedCertification) {
            if (onOperatorListener != null) {
                onOperatorListener.onDataSuccess(resultDesc, 1);
            }
        } else {
            if (mLoginHandler != null) {
                // Dismissal happens only when a handler exists; with a null handler the dialog
                // stays open and nothing is reported.
                dismiss();
                mLoginHandler.onResultSuccess("登陆成功", UserInfoData.userId);
            }
        }
    }

    /**
     * Moves focus to the code field, then runs a 60-step countdown through HandlerUtils. While
     * time is above 0, each tick shows the remaining seconds on a grey background and disables the
     * button; for example, tick 42 shows 42 seconds. At 0 or below the original label, gradient
     * and clickability come back.
     */
    private void startTimer(TextView tvVerCode) {
        LayoutTools.requestFocusable(etVerCode);
        HandlerUtils.startLoginTimer(60, new TimerListener() {
            @Override
            public void refreshTime(int time) {
                if (time <= 0) {
                    tvVerCode.setText("获取验证码");
                    tvVerCode.setBackground(ShapeTools.gradientDrawable(ResTools.Color168FED, ResTools.Color5FD2DD, ResTools.dp5));
                    tvVerCode.setEnabled(true);
                    tvVerCode.setClickable(true);
                } else {
                    tvVerCode.setText("重新获取(" + time + "秒)");
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setCornerRadius(CommonTools.dp2px(5));
                    gradientDrawable.setColor(ResTools.Color999999);
                    tvVerCode.setBackground(gradientDrawable);
                    tvVerCode.setEnabled(false);
                    tvVerCode.setClickable(false);
                }
            }
        });
    }

    /**
     * The popup is built once: a ListView over dataList, fixed at dp100 high and as wide as the
     * anchor's measured width minus dp6, so with 3dp side margins it lines up with the row. The
     * anchor has already been measured because this runs from a tap on the laid-out row. Picking
     * an item closes the popup, stores the position and shows the item text in tvPhone.
     */
    private void showPop(View targetView, TextView tvPhone, Context context) {
        if (popupWindow == null) {
            RelativeLayout rootView = new RelativeLayout(context);
            ListView listView = new ListView(context);
            PhoneListAdapter adapter = new PhoneListAdapter(context, dataList, new IListener.OnOperatorListener() {
                @Override
                public void onItemClick(int position, String desc) {
                    popupWindow.dismiss();
                    clickPosition = position;
                    tvPhone.setText(desc);
                }
            });
            listView.setBackground(ShapeTools.gradientDrawable(ResTools.ColorFFFFFF, ResTools.dp5));
            // setElevation exists only from API 21, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                listView.setElevation(ResTools.dp10);
            }
            listView.setAdapter(adapter);

            rootView.addView(listView, new RelativeLayout.LayoutParams(targetView.getMeasuredWidth() - ResTools.dp6, ResTools.dp100));
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) listView.getLayoutParams();
            mlp.topMargin = ResTools.dp5;
            mlp.leftMargin = ResTools.dp3;
            mlp.rightMargin = ResTools.dp3;
            mlp.bottomMargin = ResTools.dp3;
            listView.setLayoutParams(mlp);

            popupWindow = new PopupWindow(rootView, -2, -2);
            // A non-null background together with setOutsideTouchable lets taps outside close the
            // popup, including on older platform versions.
            popupWindow.setBackgroundDrawable(new ColorDrawable());
            popupWindow.setOutsideTouchable(true);
        }
        popupWindow.showAsDropDown(targetView);
    }

    /**
     * Adds ALIGN_TOP and ALIGN_BOTTOM rules against the view with id ids, giving v the same
     * vertical span. v must already sit in a RelativeLayout for the cast to succeed.
     */
    private void setAlignInView(View v, int ids) {
        RelativeLayout.LayoutParams textRlp = (RelativeLayout.LayoutParams) v.getLayoutParams();
        textRlp.addRule(RelativeLayout.ALIGN_TOP, ids);
        textRlp.addRule(RelativeLayout.ALIGN_BOTTOM, ids);
        v.setLayoutParams(textRlp);
    }
}
