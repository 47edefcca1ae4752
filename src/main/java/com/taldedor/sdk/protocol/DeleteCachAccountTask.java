/*
 * Sends a cache-deletion request for one username and only logs the raw response. request builds a
 * signed parameter map from the tid, the game settings held by InitManager and the username, then
 * passes it to startRequest. onSuccess leaves resInfo untouched, so callers get no parsed result.
 */
package com.taldedor.sdk.protocol;

import android.util.Log;

import com.taldedor.framework.utils.MD5Util;
import com.taldedor.sdk.manager.InitManager;
import com.taldedor.sdk.model.InitResponse;
import com.taldedor.sdk.utils.AppUtil;

import java.util.HashMap;

public abstract class DeleteCachAccountTask extends AbstractTask<InitResponse> {
    public DeleteCachAccountTask(InitResponse resInfo) {
        super(resInfo);
    }

    @Override
    protected void onSuccess(String response) throws Exception {

        Log.d("px", "DeleteCachAccountTask response:" + response);
    }

    public void request(String username) {
        String tid = AppUtil.getTid();
        // The sign is the lowercased MD5 of the username followed by the secret derived from the
        // tid and the stored apisecret.
        String md5 = MD5Util.getMd5(username + AppUtil.getApiSecret2(tid, InitManager.getInstance().getApisecret())).toLowerCase();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("tid", tid);
        params.put("sign", md5);
        params.put("gameid", InitManager.getInstance().getGameId());
        params.put("username", username);
        params.put("gamekey", InitManager.getInstance().getGameKey());
        String url = "https://api.sdk.example/ApiAndroidForSdk/deleteCache";
        startRequest(params, url);
    }
}
