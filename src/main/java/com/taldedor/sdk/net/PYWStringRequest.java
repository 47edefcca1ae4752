/*
 * Volley string request that sends an optional form-parameter map and turns each response body
 * into text through SdkUtil.decode. Volley reads getParams when it builds a POST or PUT body and
 * calls parseNetworkResponse on its network thread. The resulting string reaches the listener
 * through Response.success even when decoding fails, and in that case it is a fixed error text
 * instead of the body.
 */
package com.taldedor.sdk.net;

import com.taldedor.framework.utils.LogUtil;
import com.taldedor.framework.utils.SdkUtil;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class PYWStringRequest  extends StringRequest  {

    private HashMap<String,String> mParams;
    public PYWStringRequest(int method, String url, HashMap<String,String> params, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        super.getRetryPolicy();
        mParams = params;
    }


    public PYWStringRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
        }
        @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // The three-argument constructor leaves mParams null; creating the map here means
        // getParams never returns null and later calls share one map.
        if (mParams == null) {
            mParams = new HashMap<String, String>();
        }
        return mParams;
        }

        @Override
        protected Response<String> parseNetworkResponse(NetworkResponse response) {

                String parsed;
                try {
                    parsed = new String(SdkUtil.decode(response.data));
                    LogUtil.d("response",parsed);
                } catch (Exception e){
                    LogUtil.d("response",new String(response.data));
                    parsed = "解密出错";
                }
            // Cache headers parsed from the response decide how Volley caches the decoded string.
            return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
            }
}
