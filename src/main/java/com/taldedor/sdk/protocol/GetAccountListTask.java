/*
 * Asks for the game accounts under a phone passport, signed with the game's init values, and turns
 * the reply's data array into Account objects, one per element and in the reply's order.
 */
package com.taldedor.sdk.protocol;

import com.taldedor.framework.utils.MD5Util;
import com.taldedor.sdk.entity.Account;
import com.taldedor.sdk.manager.InitManager;
import com.taldedor.sdk.model.AccountListResponse;
import com.taldedor.sdk.net.UrlManager;
import com.taldedor.sdk.utils.AppUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 根据通行证获取账号列表: the game accounts under a phone passport.
 */
public abstract class GetAccountListTask extends AbstractTask<AccountListResponse> {

    public GetAccountListTask(AccountListResponse resInfo) {
        super(resInfo);
    }

    public void request(String passport, String passportToken) {
        String tid = AppUtil.getTid();
        String gameid = InitManager.getInstance().getGameId();
        // Only game id and passport are signed; the passport token is sent but left out of the
        // signature.
        String sign = MD5Util.getMd5(gameid + passport + AppUtil.getApiSecret2(tid, InitManager.getInstance().getApisecret())).toLowerCase();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("tid", tid);
        params.put("sign", sign);
        params.put("gameid", gameid);
        params.put("passport", passport);
        params.put("passport_token", passportToken);
        startRequest(params, UrlManager.URL_GET_ACCOUNTS);
    }

    @Override
    protected void onSuccess(String response) throws Exception {
        JSONObject jo = new JSONObject(response);
        if (jo.getInt("ack") == 200) {
            JSONArray data = jo.getJSONArray("data");
            // A fresh list is made each time; an empty data array gives an empty but ok list, and
            // an element without username throws before setOk.
            resInfo.accountList = new ArrayList<Account>();
            for (int i = 0; i < data.length(); i++) {
                resInfo.accountList.add(new Account(data.getJSONObject(i).getString("username")));
            }
            resInfo.setOk(true);
        } else {
            resInfo.setErrorMsg(jo.getString("msg"));
        }
    }
}
