package cn.valnonix.paysdk.servicedata.volley;

import com.android.volley.VolleyError;

/**
 * Callback of MyHttpClient.postForm: the raw response body, or the Volley error. Called on the
 * main thread; callers may also call it themselves (with a null error) to share one failure path.
 */
public abstract class MyHttpResponseHandler {

    public abstract void onSuccess(String responseString);

    /**
     * error is null when a caller invokes this directly. From postForm, errMsg is
     * String.valueOf(error).
     */
    public abstract void onFailure(VolleyError error, String errMsg);
}
