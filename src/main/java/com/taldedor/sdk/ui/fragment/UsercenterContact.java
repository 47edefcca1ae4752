/*
 * Shows contact details fetched with ContactInfoTask and opens a chat with the listed account
 * through a deep link. The view is wired and the request sent in onViewCreated. The reply fills
 * three text views with labelled values, and the contact button later reads the account number
 * back from the first of them by stripping its label.
 */
package com.taldedor.sdk.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.taldedor.sdk.model.ContactInfoResponse;
import com.taldedor.sdk.protocol.ContactInfoTask;
import com.taldedor.sdk.utils.ResIdManager;
import com.taldedor.sdk.utils.ToastUtil;

public class UsercenterContact extends UsercenterBase {

    private Button mContactBtn;
    private TextView qq;
    private TextView time;
    private TextView phone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(ResIdManager.getLayoutId(getActivity(), "pywx_fragment_contact_land"),
                container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContactBtn = view.findViewById(ResIdManager.getId(getActivity(), "pyw_btn_contact"));
        mContactBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contact(v);
            }
        });
        TextView version = view.findViewById(ResIdManager.getId(getActivity(), "pyw_tv_version"));
        version.setText("version: 3.0.1");
        qq = view.findViewById(ResIdManager.getId(getActivity(), "pyw_tv_qq"));
        time = view.findViewById(ResIdManager.getId(getActivity(), "pyw_tv_time"));
        phone = view.findViewById(ResIdManager.getId(getActivity(), "pyw_tv_phone"));
        doNetwork();
    }

    private void contact(View v) {
        // The number is recovered by removing the exact prefix that doNetwork writes, so the text
        // "QQ: 12345" gives uin=12345. Before the reply arrives, the layout's own text is used as
        // it is.
        final String url = "mqqwpa://im/chat?chat_type=crm&uin="+qq.getText().toString().replace("QQ: ","")+"&version=1&src_type=web&web_src=http:://wpa.b.qq.com";
        Log.d("px","url="+url);
        try {
            // Starting the VIEW intent throws when no installed app handles the scheme, and the
            // catch turns that into a toast asking the user to install the app.
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        } catch (Exception e) {
            ToastUtil.showMsg("请安装QQ");
        }
    }

    private void doNetwork() {
        new ContactInfoTask(new ContactInfoResponse()){
            @Override
            public void callback(ContactInfoResponse contactInfoResponse) {
                if (contactInfoResponse.isOk()) {
                    // The "QQ: " prefix written here must match the one contact() strips, or the
                    // deep link gets the label in its number.
                    qq.setText("QQ: "+contactInfoResponse.qq);
                    time.setText("服务时间: "+contactInfoResponse.time);
                    phone.setText("电话: "+contactInfoResponse.phone);
                } else {
                    ToastUtil.showMsg(contactInfoResponse.getErrorMsg());
                }
            }
        }.request();
    }

}
