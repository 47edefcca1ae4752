/*
 * After a payment, polls a stats endpoint for the amount charged on the order and posts that
 * amount to a second endpoint once a positive value comes back. doUpload starts one Timer per
 * order. Its MyTask builds the query from the game id, the package code, the order id and the
 * device IMEI, parses the JSON reply, and cancels its own timer on success or after a fixed number
 * of attempts. Every timer is also kept in a shared list so that destory can cancel them.
 */
package com.taldedor.sdk.utils;

import android.text.TextUtils;
import android.util.Log;

import com.taldedor.sdk.manager.InitManager;
import com.taldedor.sdk.manager.SDKControler;
import com.taldedor.sdk.open.PkgId;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * des
 *     充值后定时查询订单，查到充值金额后上报
 */

public class ToutiaoUpload {

    private List<Timer> timers = new ArrayList<>();

    private String url = "https://stats.example/advJinReTouTiao2/chkorder";

    private static ToutiaoUpload instance;

    public static ToutiaoUpload getInstance() {
        if (instance == null) {
            instance = new ToutiaoUpload();
        }
        return instance;
    }

    private ToutiaoUpload() {

    }

    public void doUpload(String orderid) {

        Timer timer = new Timer();
        if(timers==null){
            timers = new ArrayList<>();
        }
        timers.add(timer);
        // The first check runs after 15 s and then every 10 s, on the timer's own background
        // thread.
        timer.schedule(new MyTask(timer, orderid), 15000, 10000);

    }

    public void destory(){
        if(timers==null&&timers.size()==0) return;
        for (int i = 0; i < timers.size(); i++) {
            timers.get(i).cancel();
        }
    }

    private class MyTask extends TimerTask {
        Timer mTimer;
        String orderid;
        int runs;

        public MyTask(Timer timer, String orderid) {
            mTimer = timer;
            this.orderid = orderid;

            runs = 0;
        }

        @Override
        public void run() {
            runs++;
            check();
            //超过10次就停止计时器
            if (runs > 10) {
                // The check runs before the count test, so the 11th check, at 15 + 10 × 10 = 115
                // s, is the last one.
                if (mTimer != null) {
                    mTimer.cancel();
                }
            }
        }

        private void check() {
            Map<String, String> maps = new HashMap<>();
            String promo = SDKControler.getSDKConfig().getPromo();
            String code = PkgId.getInstance().getCode();
            // A non-empty PkgId code replaces the configured promo. If both are empty, an empty
            // pkgid is sent.
            if(!TextUtils.isEmpty(code)){
                promo = code;
            }
            maps.put("gameid", InitManager.getInstance().getGameId());
            maps.put("pkgid", TextUtils.isEmpty(promo)?"":promo);
            maps.put("orderid", orderid);
            maps.put("imei", AppUtil.getImei(SDKControler.getContext()));

            String res = HttpUtils.post(url, maps);
            Log.d("px", "toutiao charge res:" + res);
            JSONObject jo = null;
            try {
                jo = new JSONObject(res);
                int resCode = jo.optInt("code");
                // Only a reply with code 1 and a positive amt counts as a found payment. Any other
                // reply leaves the timer running for the next attempt.
                if (resCode == 1) {
                    JSONObject data = jo.optJSONObject("data");
                    //充值金额
                    int amt = data.optInt("amt");
                    if (amt > 0) {
                        //上报充值金额
                        uploadToClient(orderid, amt);
                        //停止上传
                        if(mTimer!=null){
                            mTimer.cancel();
                            // Setting the field to null stops run() from cancelling the timer a
                            // second time after this check.
                            mTimer = null;
                        }

                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the IMEI, the order id and the amount as a JSON body. The response to this post is not
     * read.
     */
    private void uploadToClient(String orderid, int recharge) {
        String imei = AppUtil.getImei(SDKControler.getContext());
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("imei", imei);
            jsonObject.put("orderid", orderid);
            jsonObject.put("uploadToClient_pay", recharge);
            HttpUtils.doJsonPost("https://stats.example/ApiToutiao/activateLog", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
