/*
 * Generic callback that receives either a typed result or a Volley error.
 */
package com.taldedor.sdk.interfaces;

import com.android.volley.VolleyError;

public interface PywNetResponse<T> {
    public void onSuccessResponse(T data);

    public void onErrorResponse(VolleyError text);
}
