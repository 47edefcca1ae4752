/*
 * Order response with six public strings; setPayMethod returns this, so a caller can set the pay
 * method and pass the same object on in one expression.
 */
package com.taldedor.sdk.model;

import com.taldedor.sdk.net.HttpResponse;

public class OrderResponse extends HttpResponse {
    public String userid;
    public String orderResult;
    public String total_feel;
    public String deviceinfo;
    public String payMethod;
    public String token;

    public OrderResponse setPayMethod(String payMethod) {
        this.payMethod = payMethod;
        return this;
    }

}
