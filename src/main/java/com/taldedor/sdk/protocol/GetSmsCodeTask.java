/*
 * Asks the server to send an SMS verification code to a phone number for a given sms type. request
 * signs the game id plus the phone number and sends both through startRequest. onSuccess maps the
 * ack code onto resInfo: on success it stores the check flag and password status, and for other
 * codes it stores a fixed error message.
 */
package com.taldedor.sdk.protocol;

import com.taldedor.framework.utils.MD5Util;
import com.taldedor.sdk.manager.InitManager;
import com.taldedor.sdk.model.SmsCodeResponse;
import com.taldedor.sdk.utils.AppUtil;

import java.util.HashMap;

import org.json.JSONObject;

public abstract class GetSmsCodeTask extends AbstractTask<SmsCodeResponse> {
    public GetSmsCodeTask(SmsCodeResponse resInfo) {
        super(resInfo);
    }

    public void request(String username, String smsType) {
        String tid = AppUtil.getTid();
        String gameid = InitManager.getInstance().getGameId();
        // The sign is the lowercased MD5 of the game id, then the passport, then the derived
        // secret. Changing the order of concatenation changes the hash.
        String md5 = MD5Util.getMd5(gameid + username + AppUtil.getApiSecret2(tid, InitManager.getInstance().getApisecret())).toLowerCase();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("tid", tid);
        params.put("sign", md5);
        params.put("passport", username);
        params.put("smstype", smsType);
        params.put("gameid", gameid);
        String url = "https://api.sdk.example/ApiAndroidForSdk/getSmsCode";
        startRequest(params, url);
    }

    @Override
    protected void onSuccess(String response) throws Exception {
        JSONObject jo = new JSONObject(response);
        int ack = jo.getInt("ack");
        if (ack == 200) {
            JSONObject data = jo.optJSONObject("data");
            resInfo.setOk(true);
            resInfo.setSmsCode(data.optString("is_check_smscode"));
            resInfo.setState(data.optInt("is_pwd_status"));
        } else if (ack == 1001) {
            resInfo.setErrorMsg("手机号已被注册");
        } else if (ack == 500) {
            resInfo.setErrorMsg("验证码获取次数已达上限！");
        } else {
            resInfo.setErrorMsg("验证码错误");
        }
    }
}
