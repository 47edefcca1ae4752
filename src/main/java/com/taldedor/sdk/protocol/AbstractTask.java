/*
 * Base class for the SDK's HTTP tasks, each of which fills one response object of type T. A
 * subclass builds its parameters and calls startRequest, which adds channel_id and sends them
 * through RequestNetUtil. On a reply, the subclass's onSuccess parses the body into resInfo, and
 * callback then receives it. A network error instead marks resInfo as failed with a message. The
 * same resInfo object is reused on every request, so fields left from an earlier reply stay unless
 * the parser overwrites them.
 */
package com.taldedor.sdk.protocol;

import com.android.volley.VolleyError;
import com.taldedor.sdk.interfaces.PywNetResponse;
import com.taldedor.sdk.manager.SDKControler;
import com.taldedor.sdk.net.HttpResponse;
import com.taldedor.sdk.net.PywRequestListener;
import com.taldedor.sdk.net.RequestNetUtil;

import java.util.HashMap;

public abstract class AbstractTask<T extends HttpResponse> {
    protected T resInfo;
    public  AbstractTask(T resInfo){
        this.resInfo=resInfo;
    }
    protected abstract void onSuccess(String response)throws Exception;
    protected void startRequest(HashMap<String,String> params,String url){
        //获取支付渠道来源
        String sdkType = SDKControler.getSDKType();
        // An SDK type of "7" sends channel_id 24, and any other value sends 17. The put overwrites
        // any channel_id the subclass already set.
        if (sdkType.equals("7")) {
            params.put("channel_id","24");
        }else {
        	params.put("channel_id","17");
        }
        RequestNetUtil.getInstance().request(params, url, new PywRequestListener<String>(new PywNetResponse<String>() {
            @Override
            public void onSuccessResponse(String response) {
                try{
                    // Any exception from parsing, such as a malformed body or a missing key,
                    // becomes a failed result with a generic message. The finally block makes sure
                    // callback runs in every case.
                    onSuccess(response);
                } catch (Exception e) {
                    resInfo.setOk(false);
                    resInfo.setErrorMsg("数据解析异常");
                    e.printStackTrace();
                }finally {
                    callback(resInfo);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                resInfo.setOk(false);
                // An error without a network response (no connection, a timeout) is a network
                // error too.
                if (error != null) {
                    if (error.networkResponse != null) {
                        // The server answered with an HTTP error, so the message carries the
                        // error's own text.
                        resInfo.setErrorMsg("error:" + error.toString());
                    } else {
                        resInfo.setErrorMsg("网络错误");
                    }
                }else {
                    resInfo.setErrorMsg("网络错误");
                }
                callback(resInfo);
            }
        }));
    }

    /**
     * Gets resInfo after either kind of reply, once for each response or error the listener
     * reports.
     */
    public abstract void callback(T resInfo);
}
