package com.taldedor.sdk.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.taldedor.sdk.manager.SDKControler;

import java.util.HashMap;

/**
 * Sends the SDK's requests as Volley form POSTs. The init reply comes Base64 and AES encrypted
 * (SuperInitRequest), every other reply through SdkUtil.decode (PYWStringRequest). Volley hands
 * each reply, or error, to the listener on the main thread.
 */
public class RequestNetUtil {

    private static RequestNetUtil instance;

    private RequestQueue mQueue;
    private Context mContext;

    private RequestNetUtil() {
    }

    public static synchronized RequestNetUtil getInstance() {
        if (instance == null) {
            instance = new RequestNetUtil();
        }
        return instance;
    }

    /**
     * Call only after SDKControler.setActivity, because the queue is built on its Context. The
     * listener gets both the reply and any error.
     */
    public void request(HashMap<String, String> params, String url, PywRequestListener<String> listener) {
        // One queue for the app the SDK runs in; started again on another Context, it gets a new one.
        if (mQueue == null || mContext != SDKControler.getContext()) {
            if (mQueue != null) {
                // The old queue is stopped before its Context is replaced; requests still waiting
                // in it are not sent.
                mQueue.stop();
            }
            mContext = SDKControler.getContext();
            mQueue = Volley.newRequestQueue(mContext);
        }
        Request<String> request;
        // Chosen by the URL ending: only the init endpoint gets the AES reply handling.
        if (url.endsWith("/init")) {
            request = new SuperInitRequest(Request.Method.POST, url, params, listener, listener);
        } else {
            request = new PYWStringRequest(Request.Method.POST, url, params, listener, listener);
        }
        // Each POST is an action on the backend: a reply is never taken from the cache.
        request.setShouldCache(false);
        mQueue.add(request);
    }
}
