/*
 * Asks accountBindCheckIsPassport about a passport value for the current account, signed with the
 * username and the derived secret. The server's is_passport answer goes into resInfo.
 */
package com.taldedor.sdk.protocol;

import com.taldedor.framework.utils.MD5Util;
import com.taldedor.sdk.entity.SDKUser;
import com.taldedor.sdk.manager.InitManager;
import com.taldedor.sdk.manager.UserManager;
import com.taldedor.sdk.model.CheckPassportResponse;
import com.taldedor.sdk.utils.AppUtil;

import java.util.HashMap;

import org.json.JSONObject;

public abstract class CheckPassportTask extends AbstractTask<CheckPassportResponse> {
    public CheckPassportTask(CheckPassportResponse resInfo) {
        super(resInfo);
    }

    public void request(String passport) {
        SDKUser user = UserManager.getInstance().getCurrentUserForSDK();
        String username = user.getUserName();
        String tid = AppUtil.getTid();
        String appSecretKey = InitManager.getInstance().getApisecret();
        String appSecretKey2 = AppUtil.getApiSecret2(tid, appSecretKey);
        String sign = MD5Util.getMd5(username + appSecretKey2);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("tid", tid);
        params.put("sign", sign);
        params.put("account", username);
        params.put("passport", passport);
        params.put("token", user.getToken());
        startRequest(params, "https://apisdk.pyw.cn/ApiAndroidForSdk/accountBindCheckIsPassport");
    }

    @Override
    protected void onSuccess(String response) throws Exception {
        JSONObject json = new JSONObject(response);
        int ack = json.getInt("ack");
        // Only ack 200 sets ok and is_passport. Any other ack leaves ok and is_passport as they
        // were from any earlier use of resInfo, and only the message changes.
        if (ack == 200) {
            resInfo.setOk(true);
            JSONObject data = json.getJSONObject("data");
            // getBoolean throws if is_passport is absent. The base class then sets ok back to
            // false, even though ok was already set to true above.
            resInfo.is_passport = data.getBoolean("is_passport");
        }
        // The message is copied for every ack, including 200.
        resInfo.setErrorMsg(json.getString("msg"));
    }
}
