/*
 * Registers a game account for the current user's phone passport through accountRegister. On ack
 * 200 it writes the returned token, uid and game account name into the current user, stores that
 * user back in UserManager, and places it in resInfo.
 */
package com.taldedor.sdk.protocol;

import android.util.Log;

import com.taldedor.framework.utils.MD5Util;
import com.taldedor.sdk.entity.SDKUser;
import com.taldedor.sdk.manager.InitManager;
import com.taldedor.sdk.manager.UserManager;
import com.taldedor.sdk.model.LoginResponse;
import com.taldedor.sdk.utils.AppUtil;

import java.util.HashMap;

import org.json.JSONObject;

public abstract class CreatAccountTask extends AbstractTask<LoginResponse> {
    public CreatAccountTask(LoginResponse resInfo) {
        super(resInfo);
    }

    public void request() {
        SDKUser user = UserManager.getInstance().getCurrentUserForSDK();
        String tid = AppUtil.getTid();
        InitManager instance = InitManager.getInstance();
        String gameid = instance.getGameId();
        String apisecret = instance.getApisecret();
        String passport = user.getPhoneNo();
        // The signature input is gameid, then passport, then the derived secret. For example, "g",
        // "p" and "s" hash "gps", and the hash is lowercased afterwards.
        String st =gameid + passport +AppUtil.getApiSecret2(tid, apisecret);
        String sign = MD5Util.getMd5(st).toLowerCase();
        String passport_token = user.getPhoneNoToken();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("tid", tid);
        params.put("sign", sign);
        params.put("passport", passport);
        params.put("gameid", gameid);
        params.put("passport_token", passport_token);
        startRequest(params, "https://apisdk.pyw.cn/ApiAndroidForSdk/accountRegister");
    }

    @Override
    protected void onSuccess(String response) throws Exception {
        JSONObject json = new JSONObject(response);
        Log.d("px", "CreatAccountTask response received");
        int ack = json.getInt("ack");
        if (ack == 200) {
            // optJSONObject returns null when data is absent. The next getString then throws, and
            // the base class reports a failure.
            JSONObject data = json.optJSONObject("data");
            SDKUser user = UserManager.getInstance().getCurrentUserForSDK();
            // The setters change the shared user object in place. If a later field is missing, the
            // fields already written keep their new values even though the result fails.
            user.setToken(data.getString("token"));
            user.setUserId(data.getString("cp_uid"));
            user.setUserName(data.getString("game_account"));
            UserManager.getInstance().setCurrentUser(user);
            resInfo.setOk(true);
            resInfo.setUser(user);
        } else {
            resInfo.setErrorMsg(json.getString("msg"));
        }
    }
}
