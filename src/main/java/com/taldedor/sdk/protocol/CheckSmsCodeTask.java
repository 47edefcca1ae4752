/*
 * Sends the phone, the typed code and an SMS type to the check-code URL, signed with the game's
 * init values, and on success stores the verified code in the SmsCodeResponse. InitManager's init
 * reply must have arrived first, because the game id and the secret come from it.
 */
package com.taldedor.sdk.protocol;

import com.taldedor.framework.utils.MD5Util;
import com.taldedor.sdk.manager.InitManager;
import com.taldedor.sdk.model.SmsCodeResponse;
import com.taldedor.sdk.net.UrlManager;
import com.taldedor.sdk.utils.AppUtil;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Checks the SMS code the player typed for a phone; the reply gives the verified code that the
 * registration or the password reset then sends as is_check_smscode.
 */
public abstract class CheckSmsCodeTask extends AbstractTask<SmsCodeResponse> {

    public CheckSmsCodeTask(SmsCodeResponse resInfo) {
        super(resInfo);
    }

    public void request(String phone, String code, String smsType) {
        String tid = AppUtil.getTid();
        String gameid = InitManager.getInstance().getGameId();
        // The signature covers game id, phone and code in that order, keyed with the secret
        // derived from this call's tid; the same tid goes in the request.
        String sign = MD5Util.getMd5(gameid + phone + code + AppUtil.getApiSecret2(tid, InitManager.getInstance().getApisecret())).toLowerCase();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("tid", tid);
        params.put("sign", sign);
        params.put("gameid", gameid);
        params.put("passport", phone);
        params.put("smscode", code);
        params.put("smstype", smsType);
        startRequest(params, UrlManager.URL_CHECK_CODE);
    }

    @Override
    protected void onSuccess(String response) throws Exception {
        JSONObject jo = new JSONObject(response);
        if (jo.getInt("ack") == 200) {
            // The code is stored before setOk, so an ok response always carries it.
            resInfo.setSmsCode(jo.getJSONObject("data").getString("is_check_smscode"));
            resInfo.setOk(true);
        } else {
            resInfo.setErrorMsg(jo.getString("msg"));
        }
    }
}
