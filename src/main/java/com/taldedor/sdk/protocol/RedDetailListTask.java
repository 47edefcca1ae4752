/*
 * Fetches the red envelope reward history for a role of the current user: request signs the
 * account name and sends the session tokens, and onSuccess maps each entry of the data array into
 * a RedEnvelopeDetailModel list on resInfo.
 */
package com.taldedor.sdk.protocol;

import com.taldedor.framework.utils.MD5Util;
import com.taldedor.sdk.entity.SDKUser;
import com.taldedor.sdk.manager.InitManager;
import com.taldedor.sdk.manager.UserManager;
import com.taldedor.sdk.model.RedDetailResponse;
import com.taldedor.sdk.model.RedEnvelopeDetailModel;
import com.taldedor.sdk.utils.AppUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 领取红包记录的
 */
public abstract class RedDetailListTask extends AbstractTask<RedDetailResponse> {

	public RedDetailListTask(RedDetailResponse resInfo) {
		super(resInfo);
	}

	@Override
	protected void onSuccess(String response) throws Exception {

		JSONObject obj = new JSONObject(response);
		int ack = obj.getInt("ack");
		if (ack == 200) {

			// An empty array yields an empty list with ok still true; a status that is not an
			// integer string throws NumberFormatException out of onSuccess.
			JSONArray array = obj.getJSONArray("data");
			ArrayList<RedEnvelopeDetailModel> list = new ArrayList<>();
			for (int i = 0; i < array.length(); i++) {
				RedEnvelopeDetailModel model = new RedEnvelopeDetailModel();
				JSONObject itemObj = array.getJSONObject(i);
				model.rewardInfo =  itemObj.getString("reward_info");
				model.rewardMoeny =  itemObj.getString("reward_money");
				model.rewardTime =  itemObj.getString("reward_time");
				model.status  =   Integer.parseInt(itemObj.getString("status"));
				list.add(model);
			}

			resInfo.list = list;
			resInfo.setOk(true);

		}
		// Runs for every reply, not only failures, so msg must be present even when ack is 200, or
		// a JSONException is thrown after the list is stored.
		resInfo.setErrorMsg(obj.getString("msg"));

	}

	public void request(String roleId) {  
    	SDKUser user = UserManager.getInstance().getCurrentUserForSDK();
		String tid = AppUtil.getTid();
    	String token = user.getToken();
    	String account = user.getUserName();
    	String sign = MD5Util.getMd5(account + AppUtil.getApiSecret2(tid, InitManager.getInstance().getApisecret()));
		HashMap<String, String> params = new HashMap<String, String>(); 
		params.put("tid", tid); 
		params.put("sign", sign);
		params.put("role_id", roleId); 
		params.put("account", account); 
		params.put("token", token);
		// Account type 1 sends the user's phone number and passport token; every other type sends
		// an empty passport and no passport_token.
		if (user.getAccountType() == 1) { 
			params.put("passport", user.getPhoneNo());
			params.put("passport_token", user.getPhoneNoToken());
		} else {
			params.put("passport", "");
		}
		String url = "https://apisdk.gamesdk.example/ApiAndroidForSdk/accountReceiveRedEnvelopeDetail";
		startRequest(params, url);
	}
	
}
