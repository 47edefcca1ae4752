/*
 * Sends the current user's real name and ID card number to identityCardVerify for verification.
 * Phone-number accounts also send their passport and passport token. The reply sets ok and the
 * message from ack and msg. When ack is 200, it also records the server's Immaturity flag in
 * resInfo.
 */
package com.taldedor.sdk.protocol;

import com.taldedor.framework.utils.MD5Util;
import com.taldedor.sdk.entity.SDKUser;
import com.taldedor.sdk.manager.InitManager;
import com.taldedor.sdk.manager.UserManager;
import com.taldedor.sdk.model.AuthResponse;
import com.taldedor.sdk.utils.AppUtil;

import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONObject;

public abstract class AuthNameTask extends AbstractTask<AuthResponse> {
    public AuthNameTask(AuthResponse resInfo) {
        super(resInfo);
    }


    public void request(String realname, String cardno) {
        String tid = AppUtil.getTid();
        String apiSecret = InitManager.getInstance().getApisecret();
        String apiSecret2 = AppUtil.getApiSecret2(tid, apiSecret);
        SDKUser user = UserManager.getInstance().getCurrentUserForSDK();
        String username = user.getUserName();
        String passport = user.getPhoneNo();
        String token = user.getToken();
        String passport_token = user.getPhoneNoToken();
        // Unlike the phone-bind task, the signature covers the username and the secret derived
        // from tid. It does not cover the passport.
        String sign = MD5Util.getMd5(username + apiSecret2);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("tid", tid);
        params.put("sign", sign);
        params.put("account", username);
        params.put("token", token);

        // account type 1: phone-number account
        if (user.getAccountType() == 1) {
            params.put("passport", passport);
            params.put("passport_token", passport_token);
        } else {
            // Other account types send an empty passport and no passport_token key at all.
            params.put("passport", "");
        }
        // The name is percent-encoded with the single-argument URLEncoder.encode, which uses the
        // platform default charset. The card number is sent unchanged.
        params.put("real_name", URLEncoder.encode(realname));
        params.put("card_sn", cardno);
        startRequest(params, "https://apisdk.pyw.cn/ApiAndroidForSdk/identityCardVerify");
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
        resInfo.setErrorMsg(json.getString("msg"));
        // A refusal keeps the server's message; it may carry no data object.
        if (ack != 200) return;
        // A missing data object throws after ack 200, and the base class then marks the whole
        // response as failed.
        JSONObject data = json.getJSONObject("data");
        // optBoolean gives false when Immaturity is absent, so only a true value, or the string
        // "true", sets the flag.
        resInfo.immaturity = data.optBoolean("Immaturity");
    }
}
