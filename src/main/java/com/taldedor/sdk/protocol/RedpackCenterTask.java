/*
 * Loads the red envelope center for a role: request sends the same signed account and token set as
 * the reward history task, and onSuccess fills resInfo with the activity text and share data,
 * remaining money and countdown, and a list of level envelopes. Every nested object and key read
 * with a get method is required; a missing one throws out of onSuccess before ok is set.
 */
package com.taldedor.sdk.protocol;

import com.taldedor.framework.utils.MD5Util;
import com.taldedor.sdk.entity.SDKUser;
import com.taldedor.sdk.manager.InitManager;
import com.taldedor.sdk.manager.UserManager;
import com.taldedor.sdk.model.RedpacketListModel;
import com.taldedor.sdk.model.RedpacketResponse;
import com.taldedor.sdk.utils.AppUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 	红包中心(领取游戏当前角色红包记录列表)
 */
public abstract class RedpackCenterTask extends AbstractTask<RedpacketResponse> {

	public RedpackCenterTask(RedpacketResponse resInfo) {
		super(resInfo);
	}

	@Override
	protected void onSuccess(String response) throws Exception {

		JSONObject obj = new JSONObject(response);
		int ack = obj.getInt("ack");
		if (ack == 200) {

			JSONObject dataObj = obj.getJSONObject("data");

			resInfo.status =   dataObj.getInt("status");

			JSONObject activityInfoObj = dataObj.getJSONObject("activity_info");
			resInfo.content = activityInfoObj.getString("content");
			resInfo.title = activityInfoObj.getString("title");
			resInfo.shareGmaeLinks =  activityInfoObj.getString("share_game_links");
			resInfo.shareGameQrcode =  activityInfoObj.getString("share_game_qrcode");

			JSONObject rewardObj = dataObj.getJSONObject("reward_info");
			resInfo.surplusMoney =  rewardObj.getString("surplus_money");
			// countdown arrives as a string and is parsed, so "120" becomes 120; an empty or
			// non-numeric value throws NumberFormatException.
			resInfo.countdown =   Integer.parseInt(rewardObj.getString("countdown"));

			JSONArray list = dataObj.getJSONArray("level_red_envelope_info");
			List<RedpacketListModel> listInner = new ArrayList<>(list.length());
			for (int i = 0; i < list.length(); i++) {
				RedpacketListModel model = new RedpacketListModel();
				JSONObject itemObj = list.getJSONObject(i);
				// The reward_money value is used as the name of each envelope, and reward_info as
				// its description.
				model.redpacketName =  itemObj.getString("reward_money");
				model.rewardId =  itemObj.getString("reward_id");
				model.desc =  itemObj.getString("reward_info");
				model.status  =   Integer.parseInt(itemObj.getString("status"));
				listInner.add(model);
			}

			resInfo.list = listInner;
			resInfo.setOk(true);

		}

		// Executes on success as well, so the msg key is required in every reply and its text is
		// kept alongside ok.
		resInfo.setErrorMsg(obj.getString("msg"));

	}

	public void request(String roleId) {
    	SDKUser user = UserManager.getInstance().getCurrentUserForSDK();
		String tid = AppUtil.getTid();
    	String token = user.getToken();
    	String account = user.getUserName();
    	// The sign is an MD5 of the account name plus the tid-derived secret, left in the case
    	// MD5Util returns, whereas the login tasks lowercase it.
    	String sign = MD5Util.getMd5(account + AppUtil.getApiSecret2(tid, InitManager.getInstance().getApisecret()));
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("tid", tid); 
		params.put("sign", sign);
		params.put("role_id", roleId); 
		params.put("account", account); 
		params.put("token", token);
		if (user.getAccountType() == 1) { 
			params.put("passport", user.getPhoneNo());
			params.put("passport_token", user.getPhoneNoToken());
		} else {
			params.put("passport", "");
		}
		String url = "https://apisdk.gamesdk.example/ApiAndroidForSdk/redEnvelopeCenter";
		startRequest(params, url);
	}

}
