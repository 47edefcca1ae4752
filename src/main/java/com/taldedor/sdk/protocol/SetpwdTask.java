/*
 * Sets a new password for the current user after SMS verification: request builds a signed form
 * with the RSA-encrypted password, and onSuccess records ok from ack and copies msg in every case.
 */
package com.taldedor.sdk.protocol;

import com.taldedor.framework.utils.MD5Util;
import com.taldedor.sdk.entity.SDKUser;
import com.taldedor.sdk.manager.InitManager;
import com.taldedor.sdk.manager.UserManager;
import com.taldedor.sdk.net.HttpResponse;
import com.taldedor.sdk.utils.AppUtil;
import com.taldedor.sdk.utils.RSA;

import java.util.HashMap;

import org.json.JSONObject;

public abstract class SetpwdTask extends AbstractTask<HttpResponse> {
	
	public SetpwdTask(HttpResponse resInfo) {
		super(resInfo);
	}

	@Override
	protected void onSuccess(String response) throws Exception {

		// ok is set explicitly both ways, and msg is read after either branch, so a reply lacking
		// msg throws even when ack is 200.
		JSONObject obj = new JSONObject(response);
		int ack = obj.getInt("ack");
		if (ack == 200) {// 表示成功
			resInfo.setOk(true);
		} else {
			resInfo.setOk(false);
		}

		resInfo.setErrorMsg(obj.getString("msg"));

	}
// 设置密码
	public void request(String newPwd, String smsCode) {
		SDKUser user = UserManager.getInstance().getCurrentUserForSDK();
		String account = user.getUserName();
		String passport = user .getPhoneNo();
		String passportToken = user.getPhoneNoToken();
		String tid = AppUtil.getTid();
		String apiSecret = AppUtil.getApiSecret2(tid, InitManager.getInstance().getApisecret());
		String newPwd_RSA = RSA.encrypt(newPwd);
		// Hashes plain password, SMS code, phone number and derived secret in that order, without
		// lowercasing the digest.
		String sign = MD5Util.getMd5((newPwd + smsCode + passport + apiSecret));

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("tid", tid);
		params.put("sign", sign);
		params.put("account", account);
		params.put("smscode", smsCode);
		params.put("smstype", "2");
		params.put("passport", passport);
		params.put("phone", passport);
		params.put("new_pwd", newPwd_RSA);
		params.put("token", user.getToken());

		// For account type 1 the passport_token is added; any other type has its passport replaced
		// with an empty string, while phone keeps the number.
		if (user.getAccountType() != 1) {
			params.put("passport", "");
		}else{
			params.put("passport_token", passportToken);
		}

		String url = "https://apisdk.gamesdk.example/ApiAndroidForSdk/setSmsCodeNewPwd";
		startRequest(params, url);
}
}
