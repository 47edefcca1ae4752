/*
 * Switches the logged-in passport user to a named game account without a password: request signs
 * passport and account, and onSuccess writes the returned token, uid and account name onto the
 * current SDKUser and saves it back.
 */
package com.taldedor.sdk.protocol;

import com.taldedor.framework.utils.MD5Util;
import com.taldedor.sdk.entity.SDKUser;
import com.taldedor.sdk.manager.InitManager;
import com.taldedor.sdk.manager.UserManager;
import com.taldedor.sdk.model.LoginResponse;
import com.taldedor.sdk.utils.AppUtil;

import java.util.HashMap;

import org.json.JSONObject;

public abstract class NoPwdLoginTask extends AbstractTask<LoginResponse> {

	public NoPwdLoginTask(LoginResponse resInfo) {
		super(resInfo);
	}
//无密码登录
	public void request(final String account) {
		// Requires a current user; its phone number and passport token identify the passport, and
		// the sign hashes passport, account, then the tid-derived secret.
		SDKUser user = UserManager.getInstance().getCurrentUserForSDK();
		String tid = AppUtil.getTid();
		String passport = user.getPhoneNo();
		String sign = MD5Util.getMd5(passport+ account
				+ AppUtil.getApiSecret2(tid, InitManager.getInstance().getApisecret())).toLowerCase();

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("tid", tid);
		params.put("sign", sign);
		params.put("passport", passport);
		params.put("gameid", InitManager.getInstance().getGameId());
		params.put("account", account);
		params.put("passport_token",user.getPhoneNoToken());
		String url = "https://apisdk.gamesdk.example/ApiAndroidForSdk/accountLoginNoPwd";
		startRequest(params, url);
	}

	@Override
	protected void onSuccess(String response) throws Exception {
		JSONObject obj = new JSONObject(response);

		int ack = obj.getInt("ack");
		if (ack == 200) {// 表示成功

			JSONObject data = obj.optJSONObject("data");
			// Mutates the user object obtained from UserManager instead of building a new one, so
			// fields not returned here keep their previous values.
			SDKUser user = UserManager.getInstance().getCurrentUserForSDK();
			user.setToken(data.getString("token"));
			user.setUserId(data.getString("cp_uid"));
			user.setUserName(data.getString("game_account"));

			UserManager.getInstance().setCurrentUser(user);

			resInfo.setOk(true);
			resInfo.setUser(user);
		} else {
            resInfo.setErrorMsg( obj.getString("msg"));
		}
	}
}
