/*
 * Volley string request that works like PYWStringRequest but decodes the body as Base64, decrypts
 * it with AppUtil.aesDecrypt, then strips NUL characters. Parameters come from getParams, which
 * creates an empty map when none were given. On any decoding failure, the listener still receives
 * a success that carries a fixed error text.
 */
package com.taldedor.sdk.net;

import com.taldedor.framework.utils.LogUtil;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.taldedor.sdk.utils.AppUtil;

import java.util.HashMap;
import java.util.Map;

import org.bouncycastle.util.encoders.Base64;

public class SuperInitRequest  extends StringRequest {

    private HashMap<String,String> mParams;
    public SuperInitRequest(int method, String url, HashMap<String,String> params, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        super.getRetryPolicy();
        mParams = params;
    }


    public SuperInitRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
        }
        @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        if (mParams == null) {
            mParams = new HashMap<String, String>();
        }
        return mParams;
        }

        @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
                String parsed;
                try {
                    // Order matters: Base64 must be undone before decryption, and NULs are removed
                    // from the decrypted text afterwards, so "ok\0\0" becomes "ok". new String
                    // uses the platform default charset.
                    parsed = new String(AppUtil.aesDecrypt(Base64.decode(response.data))).replaceAll("\0","");
                    LogUtil.d("response",parsed);
                } catch (Exception e) {
                    parsed = "解密出错";
                }
            return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
            }
}
