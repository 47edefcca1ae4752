/*
 * Resets a phone account's password with an SMS code: request RSA-encrypts the new password and
 * signs new password, code and phone in that order, and onSuccess marks resInfo ok on ack 200 or
 * stores msg otherwise.
 */
package com.taldedor.sdk.protocol;

import com.taldedor.framework.utils.MD5Util;
import com.taldedor.framework.utils.RSA;
import com.taldedor.sdk.manager.InitManager;
import com.taldedor.sdk.model.InitResponse;
import com.taldedor.sdk.utils.AppUtil;

import java.util.HashMap;

import org.json.JSONObject;

public abstract class ResetPwdTask extends AbstractTask<InitResponse> {
	
	public ResetPwdTask(InitResponse resInfo) {
		super(resInfo);
	}

	public void request(String passPort, String sms_code, String newPwd){
		String tid = AppUtil.getTid();
		// The sign hashes the plain new password, not the encrypted one; password "p1", code
		// "0000" and passport "555" hash as "p10000555" plus the secret.
		String sign = MD5Util.getMd5(newPwd + sms_code 
			+ passPort + AppUtil.getApiSecret2(tid,InitManager.getInstance().getApisecret())).toLowerCase();

		HashMap<String, String> params = new HashMap<String, String>(); 
		params.put("tid", tid); 
		params.put("passport", passPort);
		params.put("gameid", InitManager.getInstance().getGameId());
		params.put("is_check_smscode", sms_code);
		params.put("sign",sign);
		params.put("smstype", "2");
		params.put("new_pwd", RSA.encrypt(newPwd)); 
		String url = "https://apisdk.gamesdk.example/ApiAndroidForSdk/resetPassportNewPwd";
		startRequest(params, url);
		}


	@Override
	protected void onSuccess(String response) throws Exception {
		
		JSONObject obj = new JSONObject(response);
		int ack = obj.getInt("ack");
		if (ack == 200) {// 表示成功
			resInfo.setOk(true);
			} else {
				// Failure text goes to setMsg of InitResponse rather than setErrorMsg.
				resInfo.setMsg(obj.getString("msg"));
			}

	}
}
