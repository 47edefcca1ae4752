/*
 * Fetches gift-code details for the current user and fills the GiftInfo passed in. request gathers
 * the account, token, phone data and game id, signs with the account name, and sends them through
 * startRequest. onSuccess copies four gift fields into resInfo and marks it ok only when ack is
 * 200 and data holds a non-null gift_code.
 */
package com.taldedor.sdk.protocol;

import com.taldedor.framework.utils.MD5Util;
import com.taldedor.sdk.entity.SDKUser;
import com.taldedor.sdk.manager.InitManager;
import com.taldedor.sdk.manager.UserManager;
import com.taldedor.sdk.model.GiftInfo;
import com.taldedor.sdk.utils.AppUtil;

import java.util.HashMap;

import org.json.JSONObject;

public abstract class GetGiftInfoTask extends AbstractTask<GiftInfo> {
    public GetGiftInfoTask(GiftInfo resInfo) {
        super(resInfo);
    }

    public void request() {
        String tid = AppUtil.getTid();
        SDKUser currentUser = UserManager.getInstance().getCurrentUserForSDK();
        String phoneNo = currentUser.getPhoneNo();
        String account = currentUser.getUserName();
        String gameid = InitManager.getInstance().getGameId();
        String token = currentUser.getToken();
        String phoneNoToken = currentUser.getPhoneNoToken();
        String originalStr = account + AppUtil.getApiSecret2(tid, InitManager.getInstance().getApisecret());

        // A null phone number or phone token is sent as an empty string, so both passport keys are
        // always present whatever the account type.
        String passport = phoneNo;

        if (phoneNo == null) {
            passport = "";
        }
        String passportToken = phoneNoToken;
        if (passportToken == null) {
            passportToken = "";
        }
        String sign = MD5Util.getMd5(originalStr);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("tid", tid);
        params.put("passport", passport);
        params.put("account", account);
        params.put("gameid", gameid);
        params.put("token", token);
        params.put("passport_token", passportToken);
        params.put("sign", sign);
        String url = "https://api.sdk.example/ApiAndroidForSdk/getGiftCodeInfo";
        startRequest(params, url);

    }

    @Override
    protected void onSuccess(String response) throws Exception {
        JSONObject jo = new JSONObject(response);
        int ack = jo.getInt("ack");
        if (ack == 200) {
            JSONObject jResult = jo.getJSONObject("data");
            // A 200 reply whose data lacks gift_code, or holds null for it, returns early and
            // leaves resInfo not ok with its fields unchanged. A non-200 ack has the same effect.
            if (jResult.isNull("gift_code")) {
                return;
            }
            // Once gift_code is present, gift_icon, gift_name and gift_info must be present too.
            // Otherwise getString throws a JSONException out of onSuccess.
            resInfo.gift_code = jResult.getString("gift_code");
            resInfo.gift_icon = jResult.getString("gift_icon");
            resInfo.gift_name = jResult.getString("gift_name");
            resInfo.gift_info = jResult.getString("gift_info");
            resInfo.setOk(true);
        }
    }
}
