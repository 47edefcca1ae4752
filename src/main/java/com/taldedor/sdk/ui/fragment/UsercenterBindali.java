/*
 * Binds an Alipay account and a real name for the current user. The confirm button checks the
 * Alipay field and then the name field, shows a toast for the first empty one, hides the keyboard,
 * shows progress and sends the request. On success the button is disabled and relabelled, and the
 * host is asked to refresh its main page through the base listener. On failure the server message
 * is toasted.
 */
package com.taldedor.sdk.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.taldedor.sdk.net.HttpResponse;
import com.taldedor.sdk.protocol.BindAliTask;
import com.taldedor.sdk.utils.ResIdManager;
import com.taldedor.sdk.utils.ToastUtil;

public class UsercenterBindali extends UsercenterBase {

    private EditText mNameEt;
    private EditText mAlipayEt;
    private Button mSureBtn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(ResIdManager.getLayoutId(getActivity(),
                "pywx_fragment_bindali_land"), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        mNameEt = view.findViewById(ResIdManager.getId(getActivity(), "pyw_et_phone"));
        mAlipayEt = view.findViewById(ResIdManager.getId(getActivity(), "pyw_et_sms"));
        mSureBtn = view.findViewById(ResIdManager.getId(getActivity(), "pyw_btn_ensure"));
        mSureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleClick(v);
            }
        });
    }

    private void handleClick(View view) {
        // The Alipay account (the layout's pyw_et_sms) is checked first.
        String alipayAccount = mAlipayEt.getText().toString().trim();
        // The value is trimmed first, so input made only of spaces counts as empty.
        if(alipayAccount.length() < 1) {
            ToastUtil.showMsg("请输入支付宝账号");
            return;
        }

        // The real name (the layout's pyw_et_phone).
        String realName = mNameEt.getText().toString().trim();
        if(realName.length() < 1) {
            ToastUtil.showMsg("请填写真实姓名");
            return;
        }

        hideSoftInput(getActivity());
        showProgress();
        // The progress dialog shown above is hidden first thing in the callback, whatever the
        // outcome.
        new BindAliTask(new HttpResponse()){

            @Override
            public void callback(HttpResponse response) {
                hideProgress();
                if(response.isOk()) {
                    // Disabling the button and making it unclickable stops a second bind from
                    // being sent from this view after success.
                    mSureBtn.setEnabled(false);
                    mSureBtn.setClickable(false);
                    mSureBtn.setText("已绑定");
                    // Has no effect unless the host set a fragment listener.
                    freshMainPage();
                } else {
                    ToastUtil.showMsg(response.getErrorMsg());
                }
            }
        }.request(realName, alipayAccount);
    }
}
