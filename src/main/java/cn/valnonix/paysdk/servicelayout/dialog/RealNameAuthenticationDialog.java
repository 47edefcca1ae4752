/*
 * Shows a non-dismissable real-name registration form that collects a name and an ID number and
 * submits them to the request service. The layout is a vertical chain inside a ScrollView: each
 * view is anchored below the id of the view before it, from the title down to the confirm button.
 * Tapping confirm rejects empty input with a toast, shows a blocking spinner, and sends the
 * request. On success, the values are stored in UserInfoData and the optional OnOperatorListener
 * is told true. On failure, the spinner is hidden and the form stays open, so the user can retry.
 */
package cn.valnonix.paysdk.servicelayout.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.valnonix.paysdk.servicebase.base.BaseDialog;
import cn.valnonix.paysdk.servicebase.bean.OnResponseListener;
import cn.valnonix.paysdk.servicebase.constants.UserInfoData;
import cn.valnonix.paysdk.servicebase.listener.IListener;
import cn.valnonix.paysdk.servicebase.tools.ResTools;
import cn.valnonix.paysdk.servicebase.tools.common.Tus;
import cn.valnonix.paysdk.servicebase.tools.view.LayoutTools;
import cn.valnonix.paysdk.servicebase.tools.view.ShapeTools;
import cn.valnonix.paysdk.servicedata.service.IRequestService;

/**
 * 实名登记弹出框
 */
public class RealNameAuthenticationDialog extends BaseDialog {

    private String title = "网络游戏用户实名登记通知";
    private String desc = "根据国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》，网络游戏用户必须使用有效身份信息登记。";
    private String tips = "未成年人使用网络游戏时段、时长、消费将受到限制。";
    private String confirm = "立即认证";

    /**
     * Created lazily on the first showProgress call and reused for later submissions.
     */
    private ProgressDialog progressDialog;

    public RealNameAuthenticationDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        // The ScrollView lets the fixed 295x285dp panel scroll when the screen is too short to
        // show it whole.
        ScrollView scrollView = new ScrollView(context);

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(linearLayout);
        mRootView.addView(scrollView);
        //背景
        linearLayout.addView(rootLayout, new ViewGroup.LayoutParams(ResTools.dp295, ResTools.dp285));
        rootLayout.setBackground(ShapeTools.gradientDrawable(ResTools.ColorFFFFFF,ResTools.dp15));
        rootLayout.setPadding(ResTools.dp15,0,ResTools.dp15,ResTools.dp5);

        //标题
        LayoutTools.addTextView(rootLayout,ResTools.ID_REAL_NAME_AUTHENTICATION_TITLE,title,wrapContent,wrapContent,true,
                0,ResTools.dp10, ResTools.Color333333,15);
        //描述
        LayoutTools.addTextView(rootLayout,ResTools.ID_REAL_NAME_AUTHENTICATION_DESC,desc,wrapContent,wrapContent,false,
                ResTools.ID_REAL_NAME_AUTHENTICATION_TITLE,ResTools.dp5, ResTools.Color666666,12).setGravity(Gravity.LEFT);
        //Tips
        TextView tvTips = LayoutTools.addTextView(rootLayout, ResTools.ID_REAL_NAME_AUTHENTICATION_TIPS, tips, wrapContent,
                wrapContent, false, ResTools.ID_REAL_NAME_AUTHENTICATION_DESC, ResTools.dp5, ResTools.Color1088ED, 12);
        tvTips.setGravity(Gravity.LEFT);

        //标题:身份证
        LayoutTools.addTextView(rootLayout,ResTools.ID_REAL_NAME_AUTHENTICATION_ID_CARD_TITLE,"身份证",wrapContent,wrapContent,false,
                ResTools.ID_REAL_NAME_AUTHENTICATION_TIPS, ResTools.dp5, ResTools.Color333333,15);
        //输入框背景,颜色 EAEAEA
        GradientDrawable gdName = ShapeTools.gradientDrawable(ResTools.ColorEAEAEA,ResTools.dp5);
        EditText etName = LayoutTools.addEditText(rootLayout,ResTools.ID_REAL_NAME_AUTHENTICATION_ET_NAME,gdName,true,matchParent,
                "请输入真实姓名",ResTools.ID_REAL_NAME_AUTHENTICATION_ID_CARD_TITLE, Gravity.LEFT,ResTools.dp5);
        etName.setSingleLine(true);
        LayoutTools.setPaddingLeftRightAndTopBottom(etName, ResTools.dp12, ResTools.dp8);

        //输入框背景,颜色 EAEAEA
        GradientDrawable gdId = ShapeTools.gradientDrawable(ResTools.ColorEAEAEA,ResTools.dp5);
        // The ID field is anchored below id ID_REAL_NAME_AUTHENTICATION_ET_NAME, the name field, so the
        // two ids must stay in step with the order of the views.
        EditText etId = LayoutTools.addEditText(rootLayout,ResTools.ID_REAL_NAME_AUTHENTICATION_ET_ID,gdId,true,matchParent,
                "请输入证件号",ResTools.ID_REAL_NAME_AUTHENTICATION_ET_NAME, Gravity.LEFT,ResTools.dp10);
        etId.setSingleLine(true);
        LayoutTools.setPaddingLeftRightAndTopBottom(etId, ResTools.dp12, ResTools.dp8);

        //分割线
        LayoutTools.addLineAndTop(rootLayout, matchParent, ResTools.dp1, ResTools.ID_REAL_NAME_AUTHENTICATION_ET_ID, ResTools.dp10).setId(ResTools.ID_REAL_NAME_AUTHENTICATION_LINE);
        //立即认证
        TextView tvConfirm = LayoutTools.addTextView(rootLayout, ResTools.ID_REAL_NAME_AUTHENTICATION_CONFIRM, confirm, matchParent,
                matchParent, true, ResTools.ID_REAL_NAME_AUTHENTICATION_LINE, ResTools.dp0, ResTools.Color1088ED, 15);
        //设置点击事件
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提交
                final String strName = etName.getText().toString();
                // Only emptiness is checked. TextUtils.isEmpty is true for a zero-length string,
                // so whitespace-only input still passes.
                if(TextUtils.isEmpty(strName)){
                    Tus.s("请输入姓名");
                    return;
                }
                final String strCardNum = etId.getText().toString();
                if(TextUtils.isEmpty(strCardNum)){
                    Tus.s("请输入证件号");
                    return;
                }
                // The spinner is shown before the request starts, and each callback below hides
                // it.
                showProgress();
                IRequestService.getInstance().realNameAuthentication(strName, strCardNum, new OnResponseListener<String>() {
                    @Override
                    public void onSuccess(int code, String msg, String result) {
                        // The spinner is hidden before the dialog is dismissed, so it does not
                        // stay on screen after the form is gone.
                        hideProgress();
                        dismiss();
                        //成功
                        Tus.s("实名认证成功");
                        // On success, the name and number are kept in memory only; nothing reads
                        // them from SharedPreferences, so they are not written there.
                        UserInfoData.setRealName(strName);
                        UserInfoData.setIdCardNo(strCardNum);
                        // Only the success path calls the listener, and it always passes true. A
                        // failed attempt produces no listener callback.
                        if(null != onOperatorListener){
                            onOperatorListener.onSuccess(true);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg, String result) {
                        // The default failure handling from OnResponseListener runs first. The
                        // dialog is not dismissed, so the entered values remain for another
                        // attempt.
                        super.onFailure(code, msg, result);
                        hideProgress();
                    }
                });
            }
        });
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        // Touches outside the panel will not close the form.
        setCanceledOnTouchOutside(false);
    }

    /**
     * The progress dialog is not cancelable, even from outside touches, so only hideProgress
     * closes it.
     */
    public void showProgress(){
        if(null == progressDialog){
            progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage("实名认证中，请稍等...");
        }
        progressDialog.show();
    }

    /**
     * Does nothing if showProgress was never called.
     */
    public void hideProgress(){
        if(null != progressDialog){
            progressDialog.dismiss();
        }
    }

    private IListener.OnOperatorListener onOperatorListener;

    public void setOnOperatorListener(IListener.OnOperatorListener onOperatorListener) {
        this.onOperatorListener = onOperatorListener;
    }
}
