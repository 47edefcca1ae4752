/*
 * Fetches the customer-service contact details (phone, qq, time), sending only tid and no
 * signature or user data.
 */
package com.taldedor.sdk.protocol;

import com.taldedor.sdk.model.ContactInfoResponse;
import com.taldedor.sdk.utils.AppUtil;

import java.util.HashMap;

import org.json.JSONObject;

public abstract class ContactInfoTask extends AbstractTask<ContactInfoResponse> {
    public ContactInfoTask(ContactInfoResponse resInfo) {
        super(resInfo);
    }

    @Override
    protected void onSuccess(String response) throws Exception {
        JSONObject json = new JSONObject(response);
        int ack = json.getInt("ack");
        if (ack == 200) {
            JSONObject data = json.getJSONObject("data");
            resInfo.phone = data.getString("phone");
            resInfo.qq = data.getString("qq");
            resInfo.time = data.getString("time");
            // ok is set only after all three fields are read. A missing field throws first, and
            // the base class reports that as a failure.
            resInfo.setOk(true);
        } else {
            // The server message is kept only on failure.
            resInfo.setErrorMsg(json.getString("msg"));
        }
    }


    public void request() {
        HashMap<String, String> params = new HashMap<String, String>();
        String tid = AppUtil.getTid();
        params.put("tid", tid);
        startRequest(params, "https://apisdk.pyw.cn/ApiAndroidForSdk/customerService");
    }
}
