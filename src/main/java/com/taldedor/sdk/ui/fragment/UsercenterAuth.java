/*
 * Sends a real name and ID number to verify the current SDK user's identity. When the view is set
 * up, the verified panel is shown if the user is already verified. The confirm button checks both
 * fields, shows an inline tip for the first empty one, hides the keyboard and sends the request.
 * On success the current user is marked verified, its immaturity value is copied from the response
 * and the verified panel appears. On failure the server message goes to the tip view.
 */
package com.taldedor.sdk.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.taldedor.sdk.entity.SDKUser;
import com.taldedor.sdk.manager.UserManager;
import com.taldedor.sdk.model.AuthResponse;
import com.taldedor.sdk.protocol.AuthNameTask;
import com.taldedor.sdk.utils.ResIdManager;

public class UsercenterAuth extends UsercenterBase {

    private EditText mNameEt;

    private EditText mNumEt;

    private TextView mTips;

    private View mAuthed;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(ResIdManager.getLayoutId(getActivity(),
                "pywx_fragment_auth_land"), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView(view);
    }

    private void initView(View view) {
        // The name goes in the field with id pyw_et_phone, and the ID number in pyw_et_sms.
        mNameEt = view.findViewById(ResIdManager.getId(getActivity(), "pyw_et_phone"));
        mNumEt = view.findViewById(ResIdManager.getId(getActivity(), "pyw_et_sms"));
        mTips = view.findViewById(ResIdManager.getId(getActivity(), "pyw_tv_tips"));
        Button sure = view.findViewById(ResIdManager.getId(getActivity(), "pyw_btn_ensure"));
        mAuthed = view.findViewById(ResIdManager.getId(getActivity(), "pyw_layout_authed"));
        sure.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                doNetWork(v);
            }
        });

        // Only ever shown here, never hidden, so an unverified user sees the form alone.
        if(UserManager.getInstance().getCurrentUserForSDK().isVerifyed()) {
            mAuthed.setVisibility(View.VISIBLE);
        }
    }

    private void doNetWork(View view) {
        String name = mNameEt.getText().toString().trim();
        String num = mNumEt.getText().toString().trim();
        // The name is checked before the number, so only the first missing field's tip appears.
        if(TextUtils.isEmpty(name)) {
            mTips.setText("请输入真实姓名");
            mTips.setVisibility(View.VISIBLE);
            return;
        }

        if(TextUtils.isEmpty(num)) {
            mTips.setText("请输入身份证号");
            mTips.setVisibility(View.VISIBLE);
            return;
        }

        hideSoftInput(getActivity());

        new AuthNameTask(new AuthResponse()) {
            @Override
            public void callback(AuthResponse response) {
                if(response.isOk()) {
                    SDKUser user = UserManager.getInstance().getCurrentUserForSDK();
                    user.setVerifyed(true);
                    // The immaturity value comes straight from the response and is stored on the
                    // current user next to the verified flag.
                    user.setImmaturity(response.immaturity);

                    mAuthed.setVisibility(View.VISIBLE);
                } else {
                    mTips.setVisibility(View.VISIBLE);
                    mTips.setText(response.getErrorMsg());
                }
            }
        }.request(name, num);
    }
}
