/*
 * Claims the red-packet reward named by reward_id for the current user's active role. request
 * combines the SDK user's credentials, the role's id, name and level, and a sign over the user
 * name, then sends them through startRequest. onSuccess sets resInfo ok only for ack 200 and
 * always stores the returned msg.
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

public abstract class GetRedpacketTask extends AbstractTask<HttpResponse> {
    public GetRedpacketTask(HttpResponse resInfo) {
        super(resInfo);
    }

    @Override
    protected void onSuccess(String response) throws Exception {
        JSONObject jo = new JSONObject(response);
        resInfo.setOk(jo.getInt("ack") == 200);
        // getString throws if msg is missing, so even a 200 reply without msg makes onSuccess
        // throw after setOk has already run.
        resInfo.setErrorMsg(jo.getString("msg"));
    }

    public void request(String reward_id) {
        SDKUser currentUser = UserManager.getInstance().getCurrentUserForSDK();
        RoleInfo roleInfo = UserManager.getInstance().getCurrentRole();
        String userName = currentUser.getUserName();
        String phoneNo = currentUser.getPhoneNo();
        String token = currentUser.getToken();
        String phoneNoToken = currentUser.getPhoneNoToken();

        String tid = AppUtil.getTid();

        String s = userName + AppUtil.getApiSecret2(tid, InitManager.getInstance().getApisecret());
        String sign = MD5Util.getMd5(s);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("tid", tid);
        params.put("reward_id", reward_id);
        params.put("sign", sign);
        params.put("role_id", roleInfo.roleId);
        params.put("role_name", roleInfo.roleName);

        // Passport fields depend on account type: type 1 sends the phone number and phone token.
        // Other types send an empty passport and omit passport_token.
        if (currentUser.getAccountType() == 1) {
            params.put("passport", phoneNo);
            params.put("passport_token",
                    phoneNoToken);
        } else {
            params.put("passport", "");
        }
        params.put("game_level", roleInfo.roleLevel);
        params.put("account", userName);
        params.put("token", token);
        params.put("create_role_time",
                "");


        String url = "https://api.sdk.example/ApiAndroidForSdk/getRedEnvelope";
        startRequest(params, url);
    }
}
