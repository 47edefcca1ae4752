/*
 * Asks the backend to add a new game account under a phone passport, signed like the account-list
 * request with game id and passport. It only marks the plain HttpResponse ok or stores the
 * backend's message; nothing from the reply's data is kept.
 */
package com.taldedor.sdk.protocol;

import com.taldedor.framework.utils.MD5Util;
import com.taldedor.sdk.manager.InitManager;
import com.taldedor.sdk.net.HttpResponse;
import com.taldedor.sdk.net.UrlManager;
import com.taldedor.sdk.utils.AppUtil;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 添加账号到通行证: a new game account under the phone passport.
 */
public abstract class UserCenterCreateAccountTask extends AbstractTask<HttpResponse> {

    public UserCenterCreateAccountTask(HttpResponse resInfo) {
        super(resInfo);
    }

    public void request(String passport, String passportToken) {
        String tid = AppUtil.getTid();
        String gameid = InitManager.getInstance().getGameId();
        String sign = MD5Util.getMd5(gameid + passport + AppUtil.getApiSecret2(tid, InitManager.getInstance().getApisecret())).toLowerCase();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("tid", tid);
        params.put("sign", sign);
        params.put("gameid", gameid);
        params.put("passport", passport);
        params.put("passport_token", passportToken);
        startRequest(params, UrlManager.URL_CREATE_ACCOUNT);
    }

    @Override
    protected void onSuccess(String response) throws Exception {
        JSONObject jo = new JSONObject(response);
        // Anything but ack 200 counts as failure, and msg must then be present or parsing throws.
        if (jo.getInt("ack") == 200) {
            resInfo.setOk(true);
        } else {
            resInfo.setErrorMsg(jo.getString("msg"));
        }
    }
}
