/*
 * Attaches a name and an account value (sent as bind_val) to the current user's account through
 * accountBindAlipayInfo. Phone-number accounts also send their passport and token. The reply sets
 * ok from whether ack is 200 and copies msg.
 */
package com.taldedor.sdk.protocol;

import com.taldedor.framework.utils.MD5Util;
import com.taldedor.sdk.entity.SDKUser;
import com.taldedor.sdk.manager.InitManager;
import com.taldedor.sdk.manager.UserManager;
import com.taldedor.sdk.net.HttpResponse;
import com.taldedor.sdk.utils.AppUtil;

import java.util.HashMap;

import org.json.JSONObject;

public abstract class BindAliTask extends AbstractTask<HttpResponse> {
    public BindAliTask(HttpResponse resInfo) {
        super(resInfo);
    }

    @Override
    protected void onSuccess(String response) throws Exception {
        JSONObject json = new JSONObject(response);
        int ack = json.getInt("ack");
        if (ack == 200) {
            resInfo.setOk(true);
        } else {
            resInfo.setOk(false);
        }
        // msg is read whatever ack is, so a reply without msg becomes a failure in the base class.
        resInfo.setErrorMsg(json.getString("msg"));
    }

    public void request(String aliname, String alino) {
        SDKUser user = UserManager.getInstance().getCurrentUserForSDK();
        String tid = AppUtil.getTid();
        String token = user.getToken();
        String username = user.getUserName();
        String apisecret = InitManager.getInstance().getApisecret();
        // The signature hashes the username followed by the secret derived from tid and the init
        // secret. The same tid goes in the params.
        String sign = MD5Util.getMd5(username + AppUtil.getApiSecret2(tid, apisecret));
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("tid", tid);
        params.put("sign", sign);
        params.put("account", username);
        params.put("token", token);
        // Unlike real_name in AuthNameTask, the name here is sent without URL encoding.
        params.put("name", aliname);
        params.put("bind_val", alino);
        // account type 1: phone-number account
        if (user.getAccountType() == 1) {
            params.put("passport", user.getPhoneNo());
            params.put("passport_token", user.getPhoneNoToken());
        } else {
            params.put("passport", "");
        }
        startRequest(params, "https://apisdk.pyw.cn/ApiAndroidForSdk/accountBindAlipayInfo");
    }
}
