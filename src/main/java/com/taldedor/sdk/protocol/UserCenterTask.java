/*
 * Opens the member center for the current user: request sends a signed account, token and, for
 * account type 1, the phone passport with its token, and onSuccess copies balance and binding
 * flags from the data object onto resInfo.
 */
package com.taldedor.sdk.protocol;

import com.taldedor.framework.utils.MD5Util;
import com.taldedor.sdk.entity.SDKUser;
import com.taldedor.sdk.manager.InitManager;
import com.taldedor.sdk.manager.UserManager;
import com.taldedor.sdk.model.UserCenterResponse;
import com.taldedor.sdk.utils.AppUtil;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 进入会员中心
 */
public abstract class UserCenterTask extends AbstractTask<UserCenterResponse> {

    public UserCenterTask(UserCenterResponse resInfo) {
        super(resInfo);
    }

    public void request() {
        String tid = AppUtil.getTid();

        String apiSecret = AppUtil.getApiSecret2(tid, InitManager.getInstance().getApisecret());
        SDKUser user = UserManager.getInstance().getCurrentUserForSDK();
        String account = user.getUserName();
        String passport = user.getPhoneNo();
        // A null phone number becomes an empty string, though only account type 1 sends it.
        if (passport == null) {
            passport = "";
        }
        String token = user.getToken();
        String passportToken = user.getPhoneNoToken();
        // Sign is the MD5 of account name followed by the derived secret, not lowercased.
        String sign = MD5Util.getMd5(account + apiSecret);

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("tid", tid);
        params.put("sign", sign);
        params.put("account", account);
        params.put("token", token);

        if (user.getAccountType() == 1) {
            params.put("passport_token", passportToken);
            params.put("passport", passport);
        } else {
            params.put("passport", "");
        }

        String url = "https://apisdk.gamesdk.example/ApiAndroidForSdk/userCenter";
        startRequest(params, url);
    }

    @Override
    protected void onSuccess(String response) throws Exception {
        JSONObject obj = new JSONObject(response);
        int ack = obj.getInt("ack");
        if (ack == 200) {// 表示成功
            JSONObject dataObj = obj.getJSONObject("data");
            // A JSON null or missing amount reads as "0.00"; isNull covers both cases, so
            // getString never sees an absent key here.
            resInfo.amount = dataObj.isNull("amount") ? "0.00" : dataObj.getString("amount");
            // bind_type and is_bind_alipay come as strings and are parsed, so "1" gives 1; a
            // non-numeric value throws out of onSuccess before ok is set.
            resInfo.bindType = Integer.parseInt(dataObj.getString("bind_type"));
            resInfo.isBindAlipay = Integer.parseInt(dataObj.getString("is_bind_alipay"));
            resInfo.bind_alipay_val = dataObj.getString("bind_alipay_val");
            resInfo.setOk(true);
        } else {
            resInfo.setErrorMsg(obj.getString("msg"));
        }
    }
}
