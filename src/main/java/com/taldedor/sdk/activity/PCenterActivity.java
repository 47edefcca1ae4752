/*
 * Shows a payment screen for the PayInfo passed in the intent, where the user picks one of two pay
 * methods ("3" for the ali layout, "2" for the wx layout) and then confirms. onCreate binds the
 * views, records the pay time, reads the PayInfo and calls freshUI, which draws the masked
 * account, the amount and the stored method choice. Confirming saves the choice, runs
 * CreateOrderTask, and loads the returned order URL into a WebView built in code and never
 * attached to the layout. That WebView's client hands matching URLs to another app through
 * ACTION_VIEW. Any activity result, or the back view, finishes the screen, and onDestroy releases
 * the WebView and calls DialogHelper.afterPay.
 */
package com.taldedor.sdk.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import android.support.v4.app.FragmentActivity;
import com.taldedor.sdk.entity.PayInfo;
import com.taldedor.sdk.entity.SDKUser;
import com.taldedor.sdk.manager.DialogHelper;
import com.taldedor.sdk.manager.UserManager;
import com.taldedor.sdk.model.OrderResponse;
import com.taldedor.sdk.protocol.CreateOrderTask;
import com.taldedor.sdk.ui.dialog.CustomProgressDialog;
import com.taldedor.sdk.utils.AppUtil;
import com.taldedor.sdk.utils.DesUtils;
import com.taldedor.sdk.utils.ResIdManager;
import com.taldedor.sdk.utils.SDKPereferenceUtil;
import com.taldedor.sdk.utils.ToastUtil;

public class PCenterActivity extends FragmentActivity implements View.OnClickListener {

    private TextView mPayValueText;
    private TextView mPhoneText;
    private View mWxLayout,mAliLayout;
    private View mWxselected, mAliselected;
    /**
     * Read from the "payInfo" extra; onClick writes the chosen method into it and startPay sends
     * it as the order request.
     */
    private PayInfo mPayinfo;
    private Button mSureBtn;
    protected CustomProgressDialog mProgress;
    /**
     * Both prefixes start as ciphertext and are replaced in onCreate by the DesUtils-decrypted
     * value; if decryption throws, the ciphertext stays. The WebView client matches URLs against
     * them.
     */
    private String aliPrefix="3d39d16cdfc8718b8f9dfd19afd7ceb159a9af05ec71b3f4";
    private String wxPrefix="117ab5295fe63fa94fff93c16f16bf5a5ac10a91c3a5f824";
    private View mBack;
    /**
     * Built lazily by initWeb on the first order result and reused afterwards; destroyed and
     * cleared in onDestroy.
     */
    private WebView mWebView;
    /**
     * Creates the dialog once and reuses it; the isShowing check keeps repeated calls from showing
     * it twice.
     */
    protected void showProgress(){
        if (mProgress==null){
            mProgress=new CustomProgressDialog(this,"请稍后");
        }
        if (!mProgress.isShowing()){
            mProgress.show();
        }
    }
    /**
     * Does nothing if the dialog was never created or is already hidden, so the order callback,
     * loadUrl and onDestroy can all call it.
     */
    protected void hideProgress(){
        if (mProgress!=null&&mProgress.isShowing()){
            mProgress.dismiss();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(ResIdManager.getLayoutId(this, "pywx_activity_pcenter"));
        initView();
        //标记充值时间
        DialogHelper.getInstance().updatePayTime(System.currentTimeMillis()/1000);
        // Must be read before freshUI, which dereferences it; startPCenter is what supplies this
        // extra.
        mPayinfo= (PayInfo) getIntent().getSerializableExtra("payInfo");
        freshUI();
        // Runs after freshUI because the prefixes are only read later, when the WebView loads an
        // order URL.
        DesUtils desUtils=new DesUtils("wunaizhiju");
        try {
            aliPrefix=desUtils.decrypt(aliPrefix);
            wxPrefix=desUtils.decrypt(wxPrefix);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showMsg("decode err");
        }
    }

    /**
     * Masks the account with replaceStringWithAsterisk(…, 3, 4) and greys its label. The type-1
     * label "通行证：" is 4 chars, covered by fSize 4; the other label "游戏账号：" is 5 chars, covered by
     * bSize-1 = 5.
     */
    private void freshUI() {
        SDKUser sdkUser= UserManager.getInstance().getCurrentUserForSDK();
        String nameOrPhone="";
        int bSize=0,fSize=0;
        if (sdkUser.getAccountType()== 1){
            nameOrPhone="通行证："+ AppUtil.replaceStringWithAsterisk(sdkUser.getPhoneNo(),3,4);
            // bSize is 6 in both branches, so the amount span below always covers 0..5.
            bSize=6;fSize=4;
            SpannableString spannableString = new SpannableString(nameOrPhone);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#ff888888"));
            spannableString.setSpan(foregroundColorSpan,0,fSize,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mPhoneText.setText(spannableString);
        }else {
            nameOrPhone="游戏账号："+ AppUtil.replaceStringWithAsterisk(sdkUser.getUserName(),3,4);
            SpannableString spannableString = new SpannableString(nameOrPhone);
            bSize=6;fSize=4;
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#ff888888"));
            spannableString.setSpan(foregroundColorSpan,0,bSize-1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mPhoneText.setText(spannableString);
        }

        // ".00" is appended to the raw amount, so 6 becomes "充值金额：6.00". Span 0..5 covers exactly
        // the five-char label, which is darkened and scaled to 0.81.
        SpannableString payValue=new SpannableString("充值金额："+mPayinfo.getAmount()+".00");
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#ff333333"));
        payValue.setSpan(foregroundColorSpan,0,bSize-1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        payValue.setSpan(new RelativeSizeSpan(0.81f),0,bSize-1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mPayValueText.setText(payValue);
        int payMethod= SDKPereferenceUtil.getPayMethod();
        // Calling onClick directly reuses the selection logic. A stored 3 selects ali, and any
        // other value (including none saved) selects wx, so mPayinfo always has a method before
        // confirm.
        if (payMethod== 3){
            onClick(mAliLayout);
        }else {
            onClick(mWxLayout);
        }
    }

    private void initView() {
            mPayValueText= findViewById(ResIdManager.getId(this, "pyw_tv_money"));
            mPhoneText = findViewById(ResIdManager.getId(this, "pywx_tv_phone"));
            mAliLayout = findViewById(ResIdManager.getId(this, "pyw_layout_ali"));
            mWxLayout = findViewById(ResIdManager.getId(this, "pyw_layout_wechat"));
            mSureBtn = findViewById(ResIdManager.getId(this, "pyw_btn_ensure"));
            mWxselected = findViewById(ResIdManager.getId(this, "pyw_iv_choice_wechat"));
            mAliselected = findViewById(ResIdManager.getId(this, "pyw_iv_choice_ali"));
            mBack = findViewById(ResIdManager.getId(this, "pyw_v_back"));
            mAliLayout.setOnClickListener(this);
            mWxLayout.setOnClickListener(this);
            mSureBtn.setOnClickListener(this);
            mBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
         // Views are matched by identity. Anything not ali, wx or back, which in practice is
         // mSureBtn, falls to the confirm branch.
         if (mAliLayout == v) {
            mPayinfo.setPayMethod("3");
            mAliselected.setVisibility(View.VISIBLE);
            mAliLayout.setSelected(true);
            mWxselected.setVisibility(View.GONE);
            mWxLayout.setSelected(false);
        } else if (mWxLayout == v) {
            mPayinfo.setPayMethod("2");
            mAliselected.setVisibility(View.GONE);
            mAliLayout.setSelected(false);
            mWxselected.setVisibility(View.VISIBLE);
            mWxLayout.setSelected(true);
        }else if (mBack==v){
             this.finish();
         }else {
             // Guards against a null or empty method; freshUI's preselection normally prevents
             // this.
             if (mPayinfo.getPayMethod()==null||mPayinfo.getPayMethod().equals("")){
                 ToastUtil.showMsg("请选择一种方式");
             }else {
                 startPay();
             }
         }
    }

    private void startPay() {
              showProgress();
            // Persists the choice so the next opening preselects it; the method is always "2" or
            // "3" here.
            SDKPereferenceUtil.setPayMethod(Integer.parseInt(mPayinfo.getPayMethod()));
        // The callback hides the progress dialog first. On success it loads the order URL; on
        // failure it toasts the error and closes the screen.
        new CreateOrderTask(new OrderResponse()){
            @Override
            public void callback(OrderResponse t) {
                hideProgress();
                if (t.isOk()){
                    loadUrl(t.orderResult);
                }else {
                    ToastUtil.showMsg(t.getErrorMsg());
                    PCenterActivity.this.finish();
                }
            }
        }.request(mPayinfo,this);
    }

    /**
     * Entry point; the PayInfo travels as a Serializable extra under the key onCreate reads.
     */
    public static void startPCenter(PayInfo payInfo, Activity context){
            Intent intent=new Intent(context,PCenterActivity.class);
            intent.putExtra("payInfo",payInfo);
            context.startActivity(intent);
    }

    /**
     * A null or empty result only toasts and leaves the screen open, so the user can confirm
     * again.
     */
    private void loadUrl(String orderResult) {
        if (TextUtils.isEmpty(orderResult)){
            hideProgress();
            ToastUtil.showMsg("订单生成有误");
        }else {
                initWeb();
                mWebView.loadUrl(orderResult);
        }
    }
    /**
     * Builds the WebView only once, with JavaScript on and caching off, so every order URL is
     * fetched fresh.
     */
    private void initWeb() {
            if (mWebView==null){
                mWebView = new WebView(PCenterActivity.this);
                WebSettings webSettings = mWebView.getSettings();
                webSettings.setJavaScriptEnabled(true);
                //设置不用缓存
                webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                mWebView.setWebViewClient(new WebViewClient(){


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                    // 处理微信支付
                    if (url.startsWith(wxPrefix)){
                        try {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            startActivityForResult(intent, 0);
                        }catch ( ActivityNotFoundException e){
                            e.printStackTrace();
                            ToastUtil.showMsg("请检查是否已安装");
                        }
                        return true;
                    }else if (url.contains(aliPrefix)){
                        try {
                            Intent intent =new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivityForResult(intent, 0);
                        }catch (Exception e){
                            ToastUtil.showMsg("请检查是否已安装");
                        }
                    }

                // URLs matching neither prefix load normally inside the WebView.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                        // Routes the request-based overload into the String overload so both share
                        // the same prefix matching.
                        return this.shouldOverrideUrlLoading(view, request.getUrl()
                                .toString());
                }
                return super.shouldOverrideUrlLoading(view, request);
            }



            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error aborts the load rather than proceeding.
                handler.cancel();
            }
        });
            }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the window goes away, and the WebView is destroyed and
        // nulled. afterPay pairs with the updatePayTime call in onCreate.
        hideProgress();
        if (mWebView!=null){
            mWebView.destroy();
            mWebView=null;
        }
        DialogHelper.getInstance().afterPay();
        super.onDestroy();
    }
}
