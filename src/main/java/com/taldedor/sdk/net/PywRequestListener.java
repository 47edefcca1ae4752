/*
 * Adapts a PywNetResponse callback to Volley by implementing both the success and error listener
 * interfaces, so one instance can be passed as both listener arguments of a request. Each method
 * forwards its argument unchanged to the matching callback method.
 */
package com.taldedor.sdk.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedor.sdk.interfaces.PywNetResponse;

public class PywRequestListener<T> implements Response.Listener<T>, Response.ErrorListener {
    /**
     * Not null-checked; a null callback fails only at the first delivery.
     */
    private PywNetResponse<T> callback;

    public PywRequestListener(PywNetResponse<T> callback){
        this.callback = callback;
    }

    @Override
    public void onResponse(T t) {
        callback.onSuccessResponse(t);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.onErrorResponse(error);
    }
}
