/*
 * Builds a signed order request from the signed-in user and a PayInfo, and copies the order fields
 * of the reply into the OrderResponse. The pay method is put on the response before the request
 * goes out, so the caller knows which method orderResult is for. A user must be signed in, since
 * the account and token are read from it.
 */
package com.taldedor.sdk.protocol;

import android.app.Activity;

import com.taldedor.framework.utils.MD5Util;
import com.taldedor.sdk.entity.PayInfo;
import com.taldedor.sdk.entity.SDKUser;
import com.taldedor.sdk.manager.InitManager;
import com.taldedor.sdk.manager.UserManager;
import com.taldedor.sdk.model.OrderResponse;
import com.taldedor.sdk.net.UrlManager;
import com.taldedor.sdk.utils.AppUtil;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 创建订单: an order for the payment, whose reply gives the payment page (orderResult).
 */
public abstract class CreateOrderTask extends AbstractTask<OrderResponse> {

    public CreateOrderTask(OrderResponse resInfo) {
        super(resInfo);
    }

    public void request(PayInfo payInfo, Activity activity) {
        SDKUser user = UserManager.getInstance().getCurrentUserForSDK();
        String account = user.getUserName();
        String amount = String.valueOf(payInfo.getAmount());
        String tid = AppUtil.getTid();
        // Only account, amount and the derived secret are signed; amount is the whole-yuan int as
        // text, so 6 yuan is signed as "6".
        String sign = MD5Util.getMd5(account + amount + AppUtil.getApiSecret2(tid, InitManager.getInstance().getApisecret())).toLowerCase();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("tid", tid);
        params.put("sign", sign);
        params.put("gameid", InitManager.getInstance().getGameId());
        params.put("account", account);
        params.put("token", user.getToken());
        params.put("amount", amount);
        params.put("pay_method", payInfo.getPayMethod());
        params.put("deviceinfo", AppUtil.getImei(activity));
        // A phone passport also sends its passport and passport token; a game account sends an
        // empty passport and no token.
        if (user.getAccountType() == 1) {
            params.put("passport", user.getPhoneNo());
            params.put("passport_token", user.getPhoneNoToken());
        } else {
            params.put("passport", "");
        }
        resInfo.setPayMethod(payInfo.getPayMethod());
        startRequest(params, UrlManager.URL_CREATE_ORDER);
    }

    @Override
    protected void onSuccess(String response) throws Exception {
        JSONObject jo = new JSONObject(response);
        if (jo.getInt("ack") == 200) {
            JSONObject data = jo.getJSONObject("data");
            // orderResult is required and getString throws if it is absent; the other fields use
            // optString and come back empty when missing.
            resInfo.orderResult = data.getString("orderResult");
            resInfo.userid = data.optString("userid");
            resInfo.total_feel = data.optString("total_feel");
            resInfo.deviceinfo = data.optString("deviceinfo");
            resInfo.token = data.optString("token");
            resInfo.setOk(true);
        } else {
            resInfo.setErrorMsg(jo.getString("msg"));
        }
    }
}
