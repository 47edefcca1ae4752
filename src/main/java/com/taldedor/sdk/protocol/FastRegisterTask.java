/*
 * Does both steps of quick registration on one URL, with the step chosen by type. Type 1 gets a
 * new name and password from the backend; type 2 signs in with a name and password, builds a full
 * game-account SDKUser from the reply and makes it the current user. The type and password are
 * kept in fields because onSuccess needs them when the reply comes.
 */
package com.taldedor.sdk.protocol;

import com.taldedor.framework.utils.MD5Util;
import com.taldedor.framework.utils.RSA;
import com.taldedor.sdk.entity.SDKUser;
import com.taldedor.sdk.manager.InitManager;
import com.taldedor.sdk.manager.UserManager;
import com.taldedor.sdk.model.LoginResponse;
import com.taldedor.sdk.net.UrlManager;
import com.taldedor.sdk.utils.AppUtil;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 快速注册: type 1 asks the backend for a new game account (name and password), type 2 signs in
 * with it.
 */
public abstract class FastRegisterTask extends AbstractTask<LoginResponse> {

	private int type;
	private String pwd;

	public FastRegisterTask(LoginResponse resInfo) {
		super(resInfo);
	}

	public void request(String userName, String password, int type) {
		this.type = type;
		pwd = password;
		String tid = AppUtil.getTid();
		String gameId = InitManager.getInstance().getGameId();
		// type is joined as its decimal digit, "1" or "2", between the user name and the derived
		// secret.
		String sign = MD5Util.getMd5(gameId + userName + type
				+ AppUtil.getApiSecret2(tid, InitManager.getInstance().getApisecret())).toLowerCase();

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("tid", tid);
		params.put("gameid", gameId);
		params.put("type", String.valueOf(type));
		params.put("username", userName);
		// Only a sign-in sends a password, RSA-encrypted; a type-1 request sends an empty one.
		params.put("password", type == 2 ? RSA.encrypt(password) : "");
		params.put("sign", sign);
		startRequest(params, UrlManager.URL_ACCOUNT_FAST_REGISTER);
	}

	@Override
	protected void onSuccess(String response) throws Exception {
		JSONObject obj = new JSONObject(response);
		int ack = obj.getInt("ack");
		if (ack == 200) {
			JSONObject data = obj.getJSONObject("data");
			SDKUser user = new SDKUser();
			user.setUserName(data.getString("username"));
			if (type == 1) {
				// A new account: its name and the generated password, shown to the player.
				user.setPwd(data.getString("password"));
			} else {
				// The sign-in reply holds no password, so the one given to request is kept.
				user.setPwd(pwd);
				user.setAccountType(2);
				user.setToken(data.getString("token"));
				user.setUserId(data.getString("cp_uid"));
				user.setShouldShowVerify(data.optBoolean("id_verify_show"));
				user.setAntiIndulgence(data.optBoolean("AntiIndulgence"));
				user.setImmaturity(data.optBoolean("Immaturity"));
				JSONObject idInfo = data.optJSONObject("id_info");
				user.setVerifyed(idInfo != null && idInfo.optBoolean("is_verify"));
				// Saves the user in the session and the local account cache before the response is
				// marked ok.
				UserManager.getInstance().setCurrentUser(user);
			}
			resInfo.setUser(user);
			resInfo.setOk(true);
		} else {
			resInfo.setErrorMsg(obj.getString("msg"));
		}
	}
}
