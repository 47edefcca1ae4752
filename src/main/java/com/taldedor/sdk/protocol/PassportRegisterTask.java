/*
 * Registers an account by phone number: request sends the passport with an SMS check code and an
 * empty password, and onSuccess parses the same user payload as the password login into a new
 * current SDKUser. A reply without a password falls back to the pwd field filled by request, and
 * parse errors become a fixed error message.
 */
package com.taldedor.sdk.protocol;

import android.text.TextUtils;

import com.taldedor.framework.utils.MD5Util;
import com.taldedor.sdk.entity.SDKUser;
import com.taldedor.sdk.manager.InitManager;
import com.taldedor.sdk.manager.UserManager;
import com.taldedor.sdk.model.LoginResponse;
import com.taldedor.sdk.utils.AppUtil;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 手机号注册
 */
public abstract class PassportRegisterTask extends AbstractTask<LoginResponse> {


	/**
	 * Set by request to the literal prefix is_check_smscode followed by the code; for code "1234"
	 * it holds "is_check_smscode1234".
	 */
	private String pwd;

	public PassportRegisterTask(LoginResponse resInfo) {
		super(resInfo);
	}

	public void request(String passPort, String is_check_smscode) {
		String tid = AppUtil.getTid();
		// The literal "1" here is the same as the smstype sent below; passport "555" gives the
		// hashed text "5551" followed by the tid-derived secret.
		String sign = MD5Util.getMd5(passPort + "1"
				+ AppUtil.getApiSecret2(tid, InitManager.getInstance().getApisecret())).toLowerCase();

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("tid", tid);
		params.put("passport", passPort);
		params.put("gameid", InitManager.getInstance().getGameId());
		params.put("is_check_smscode", is_check_smscode);
		params.put("sign", sign);
		params.put("smstype", "1");
		params.put("password", "");
		pwd = "is_check_smscode" + is_check_smscode;
		String url = "https://apisdk.gamesdk.example/ApiAndroidForSdk/mobileRegister";
		startRequest(params, url);
	}

	@Override
	protected void onSuccess(String response) throws Exception {
		try {
			JSONObject obj = new JSONObject(response);
			int ack = obj.getInt("ack");
			if (ack == 200) {// 表示成功
				JSONObject data = obj.getJSONObject("data");


				SDKUser user = new SDKUser();
				String pwdStr = data.optString("password");
				if(!TextUtils.isEmpty(pwdStr)){
					user.setPwd(pwdStr);
				}else{
					user.setPwd(pwd);
				}
				if (data.getInt("account_type") == 2) {
					user.setToken(data.getString("token"));
				} else {
					user.setPhoneNoToken(data.getString("passport_token"));
				}
				user.setShouldShowVerify(data.optBoolean("id_verify_show"));
				// Unlike the login reply, cp_uid is optional here and becomes an empty string when
				// absent, while passport and username are still required.
				user.setUserId(data.optString("cp_uid"));
				user.setPhoneNo( data.getString("passport"));
				user.setUserName( data.getString("username"));
				user.setAntiIndulgence(data.optBoolean("AntiIndulgence"));
				user.setImmaturity(data.optBoolean("Immaturity"));
				user.setVerifyed(data.optJSONObject("id_info").optBoolean("is_verify")); //是否成功认证
				if (!data.isNull("nickname"))
					user.setNickName( data.getString("nickname"));
				if (data.getInt("have_pay_pwd") == 1) {
					user.setHavePayPsw(true);
				} else {
					user.setHavePayPsw(false);
				}
				user.setAccountType(data.getInt("account_type"));// 账号类型

				UserManager.getInstance().setCurrentUser(user);

				JSONArray array = data.getJSONArray("game_account");
				UserManager.getInstance().setUserList(array);

				resInfo.setUser(user);
				// ok is set last, so a failure anywhere above leaves it unset and only the error
				// message is filled.
				resInfo.setOk(true);
			} else  {
				resInfo.setErrorMsg( obj.getString("msg"));
			}
		}catch (Exception e) {
			resInfo.setErrorMsg("数据解析异常");
			e.printStackTrace();
		}
	}
}
