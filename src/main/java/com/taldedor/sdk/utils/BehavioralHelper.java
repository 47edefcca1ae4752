package com.taldedor.sdk.utils;

import com.android.volley.VolleyError;
import com.taldedor.sdk.interfaces.PywNetResponse;
import com.taldedor.sdk.manager.InitManager;
import com.taldedor.sdk.net.PywRequestListener;
import com.taldedor.sdk.net.RequestNetUtil;
import com.taldedor.sdk.net.UrlManager;

import java.util.HashMap;

/**
 * Reports what the player does on the sign-in screens (a screen, an action on it, and its kind:
 * 1 shown, 3 tapped) to the backend's data collection; the reply is not used.
 */
public class BehavioralHelper {

    private static BehavioralHelper instance;

    private BehavioralHelper() {
    }

    /**
     * synchronized so two threads calling this first cannot each create an instance.
     */
    public static synchronized BehavioralHelper getInstance() {
        if (instance == null) {
            instance = new BehavioralHelper();
        }
        return instance;
    }

    /**
     * This is fire-and-forget: both callbacks are empty, so a failed report is neither retried nor
     * surfaced. tid is the current millisecond, so two reports in the same millisecond share it.
     */
    public void saveBehavior(int page, int action, int type) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("tid", AppUtil.getTid());
        params.put("gameid", InitManager.getInstance().getGameId());
        params.put("page", String.valueOf(page));
        params.put("action", String.valueOf(action));
        params.put("type", String.valueOf(type));
        RequestNetUtil.getInstance().request(params, UrlManager.URL_DATA_COLLECT, new PywRequestListener<String>(new PywNetResponse<String>() {
            @Override
            public void onSuccessResponse(String data) {
            }

            @Override
            public void onErrorResponse(VolleyError text) {
            }
        }));
    }
}
