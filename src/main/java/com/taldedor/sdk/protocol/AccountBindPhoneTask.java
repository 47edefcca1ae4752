/*
 * Binds the current user's account to a phone passport that was confirmed with an SMS code, by
 * posting to accountBindToPassport. onSuccess sets ok from whether ack is 200, then copies the
 * server's msg.
 */
package com.taldedor.sdk.protocol;

import com.taldedor.framework.utils.MD5Util;
import com.taldedor.sdk.entity.SDKUser;
import com.taldedor.sdk.manager.InitManager;
import com.taldedor.sdk.manager.UserManager;
import com.taldedor.sdk.net.HttpResponse;
import com.taldedor.sdk.utils.AppUtil;

import java.util.HashMap;

import org.json.JSONObject;

public abstract class AccountBindPhoneTask extends AbstractTask<HttpResponse> {
    public AccountBindPhoneTask(HttpResponse resInfo) {
        super(resInfo);
    }
    public void request(String passport,boolean createAccount,String smscode){
        // The user is used without a null check, so a current user must exist before request is
        // called.
        SDKUser user = UserManager.getInstance().getCurrentUserForSDK();
        String username = user.getUserName();
        // When createAccount is true, a random 8-character passport password is sent. Otherwise
        // the password is empty.
        String passport_pwd = createAccount?AppUtil.getRandomString(8):"";
        String account_pwd = "";
        String tid = AppUtil.getTid();
        String apisecret = InitManager.getInstance().getApisecret();
        // The signature hashes the literal "3" (the value also sent as smstype), then the
        // passport, then a secret derived from tid and the init secret. The tid sent below must be
        // the same one used here.
        String  sign = MD5Util.getMd5("3" + passport + AppUtil.getApiSecret2(tid,apisecret));
        String smstype = "3";
        HashMap<String,String> params = new HashMap<String, String>();
        params.put("tid",tid);
        params.put("sign",sign);
        params.put("account",username);
        params.put("passport_pwd",passport_pwd);
        params.put("account_pwd",account_pwd);
        params.put("smscode",smscode);
        params.put("smstype",smstype);
        params.put("passport",passport);
        params.put("token",user.getToken());
        startRequest(params,"https://apisdk.pyw.cn/ApiAndroidForSdk/accountBindToPassport");
    }

    @Override
    protected void onSuccess(String response) throws Exception {
        JSONObject json = new JSONObject(response);
        int ack = json.getInt("ack");
        if(ack == 200) {
            resInfo.setOk(true);
        }else{
            resInfo.setOk(false);
        }
        // msg is copied on success as well as on failure. If msg is missing, getString throws, and
        // the base class turns the result into a failure.
        resInfo.setErrorMsg(json.getString("msg"));
    }
}
