/*
 * Initializes the SDK for a game key and turns the server's configuration into an InitResponse
 * plus a DialogConfig. request sends only the game key and tid, with no sign. On ack 200 with a
 * data object, onSuccess stores the apisecret, game id, feature flags and logo URL on resInfo. It
 * then builds dialog prompt settings from the tip arrays and hands them to DialogHelper before
 * marking resInfo ok. Any other outcome records the server's msg.
 */
package com.taldedor.sdk.protocol;

import com.taldedor.sdk.manager.DialogHelper;
import com.taldedor.sdk.model.DialogConfig;
import com.taldedor.sdk.model.InitResponse;
import com.taldedor.sdk.utils.AppUtil;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class InitTask extends AbstractTask<InitResponse> {
    public InitTask(InitResponse resInfo) {
        super(resInfo);
    }

    @Override
    protected void onSuccess(String response) throws Exception {
        JSONObject jo = new JSONObject(response);
        int ack = jo.getInt("ack");
        if (ack == 200) {
            JSONObject data = jo.optJSONObject("data");
            if (data != null) {
                resInfo.setApisecret(data.getString("apisecret"));
                resInfo.setGameId(data.getString("gameid"));
                // auto_login, fast_reg and w_red_envelopes arrive as strings and are parsed with
                // Integer.parseInt. A value like "1" becomes 1, while a missing or non-numeric
                // value throws out of onSuccess before setOk runs.
                int auto_login = Integer.parseInt(data
                        .getString("auto_login"));
                resInfo.auto_login = auto_login;
                // reg_open is read as a boolean instead: true gives 1, while false, absent or
                // non-boolean gives 0.
                int reg_open = (data.optBoolean("reg_open") ? 1 : 0);
                resInfo.reg_open = reg_open;
                int fast_reg = Integer.parseInt(data
                        .getString("fast_reg"));
                resInfo.fast_reg = fast_reg;
                int w_red_envelopes = Integer.parseInt(data
                        .getString("w_red_envelopes"));
                resInfo.w_red_envelopes = w_red_envelopes;
                resInfo.setLogin_pic(data.optString("logo_pic"));

                // Each tip array is read by position, with index 0 for the after-login text and
                // index 1 for the after-pay text. An array shorter than two entries throws a
                // JSONException.
                JSONObject tip = data.getJSONObject("tip");
                JSONArray use_bind_idcard_verify = tip
                        .getJSONArray("use_bind_idcard_verify");
                DialogConfig dialogConfig = new DialogConfig();
                dialogConfig.idcard_after_login = use_bind_idcard_verify
                        .getString(0);
                dialogConfig.idcard_after_pay = use_bind_idcard_verify
                        .getString(1);

                JSONArray use_bind_phone = tip.getJSONArray("use_bind_phone");
                dialogConfig.bindphone_after_login = use_bind_phone
                        .getString(0);
                dialogConfig.bindphone_after_pay = use_bind_phone.getString(1);

                JSONArray use_fcm = tip.getJSONArray("use_fcm");
                dialogConfig.fcm_after_login = use_fcm.getString(0);
                dialogConfig.fcm_after_pay = use_fcm.getString(1);

                JSONArray use_perfect_info = tip.getJSONArray("use_perfect_info");
                dialogConfig.perfect_after_login = use_perfect_info.getString(0);
                dialogConfig.perfect_after_pay = use_perfect_info.getString(1);

                // DialogHelper receives the config only after every tip array has parsed, so a
                // failure above leaves it unbound.
                DialogHelper.getInstance().bindConfig(dialogConfig);


                resInfo.setOk(true);
            } else {
                resInfo.setMsg(jo.optString("msg"));
            }

        } else {
            resInfo.setMsg(jo.getString("msg"));
        }
    }

    public void request(String gameKey) {

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("gamekey", gameKey);
        params.put("tid", AppUtil.getTid());
        String url = "https://api.sdk.example/ApiAndroidForSdk/init";
        startRequest(params, url);
    }
}
