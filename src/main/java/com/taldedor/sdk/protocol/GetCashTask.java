/*
 * Requests a cash withdrawal of a given amount for the logged-in user's current role. request
 * reads the SDK user and role from UserManager, signs with the account name, and sends the amount,
 * role and credentials through startRequest. onSuccess marks resInfo ok only when ack is 200 and
 * copies the server's msg in every case.
 */
package com.taldedor.sdk.protocol;

import com.taldedor.framework.utils.MD5Util;
import com.taldedor.sdk.entity.RoleInfo;
import com.taldedor.sdk.entity.SDKUser;
import com.taldedor.sdk.manager.InitManager;
import com.taldedor.sdk.manager.UserManager;
import com.taldedor.sdk.net.HttpResponse;
import com.taldedor.sdk.utils.AppUtil;

import java.util.HashMap;

import org.json.JSONObject;

public abstract class GetCashTask extends AbstractTask<HttpResponse> {
    public GetCashTask(HttpResponse resInfo) {
        super(resInfo);
    }


    @Override
    protected void onSuccess(String response) throws Exception {
        JSONObject jo = new JSONObject(response);
        resInfo.setOk(jo.getInt("ack") == 200);
        resInfo.setErrorMsg(jo.getString("msg"));
    }

    public void request(String num) {
        SDKUser currentUser = UserManager.getInstance().getCurrentUserForSDK();
        RoleInfo roleInfo = UserManager.getInstance().getCurrentRole();
        String tid = AppUtil.getTid();
        String token = currentUser.getToken();
        String account = currentUser.getUserName();


        // The sign covers only the account name plus the derived secret, so money and role fields
        // are not part of it. Here the MD5 is used as returned, without the toLowerCase applied in
        // some sibling tasks.
        String s = account + AppUtil.getApiSecret2(tid, InitManager.getInstance().getApisecret());
        String sign = MD5Util.getMd5(s);
        HashMap<String, String> params = new HashMap<String, String>();

        params.put("tid", tid);
        params.put("sign", sign);
        params.put("money", num);
        params.put("role_id", roleInfo.roleId);
        params.put("role_name", roleInfo.roleName);
        params.put("account", account);
        params.put("token", token);

        // Account type 1 sends the phone number and its token as passport fields. Any other type
        // sends an empty passport and adds no passport_token key.
        if (currentUser.getAccountType() == 1) {
            params.put("passport", currentUser
                    .getPhoneNo());
            params.put("passport_token",
                    currentUser.getPhoneNoToken());
        } else {
            params.put("passport", "");
        }


        String url = "https://api.sdk.example/ApiAndroidForSdk/takeRedEnvelope";
        startRequest(params, url);

    }
}
