/*
 * Shows one URL in a WebView inside a non-cancellable dialog that closes only through its confirm
 * view. Construction configures the WebView and records a behavior event chosen by whether the URL
 * contains "agreement". It then starts loading the page.
 */
package com.taldedor.sdk.ui.dialog;

import android.app.Activity;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.taldedor.framework.base.BaseDialog;
import com.taldedor.sdk.utils.BehavioralHelper;
import com.taldedor.sdk.utils.ResIdManager;

public class WebDialog extends BaseDialog {

    private String mUrl;


    private TextView pywx_tv_sure;
    private WebView pywx_webView;


    public WebDialog(Activity activity, String url) {
        super(activity, ResIdManager.getStyleId(activity, "PYWTheme_Widget_Dialog"));
        setContentView(ResIdManager.getLayoutId(getContext(), "pywx_web"));
        setCancelable(false);
        mUrl = url;
        initView();
    }


    private void initView() {
        pywx_tv_sure = findViewById(ResIdManager.getId(getContext(), "pywx_tv_sure"));
        pywx_webView = findViewById(ResIdManager.getId(getContext(), "pywx_webView"));
        pywx_tv_sure.setOnClickListener(mClickListener);
        WebSettings ws = pywx_webView.getSettings();
        // Turns caching off, fits the page with a wide viewport and overview mode, enlarges the
        // text to the largest size, and turns on DOM storage.
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setGeolocationEnabled(true);
        ws.setDomStorageEnabled(true);
        ws.setTextSize(WebSettings.TextSize.LARGEST);
        pywx_webView.requestFocus();
        // 滚动条覆盖在内容之上
        pywx_webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        pywx_webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
        // A URL containing "agreement" records (12, 1, 1); any other URL, such as the privacy
        // page, records (11, 1, 1).
        if (mUrl.contains("agreement")) {
            BehavioralHelper.getInstance().saveBehavior(12, 1, 1);
        } else {
            BehavioralHelper.getInstance().saveBehavior(11, 1, 1);
        }
        pywx_webView.loadUrl(mUrl);

    }

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == pywx_tv_sure) {
                // Records the same (13, 19, 3) event that SmsDialog records when its agreement
                // prompt is dismissed.
                BehavioralHelper.getInstance().saveBehavior(13, 19, 3);
                dismiss();
            }
        }
    };


}
