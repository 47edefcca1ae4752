/*
 * Response carrying three contact strings, phone, qq and time, on top of HttpResponse.
 */
package com.taldedor.sdk.model;

import com.taldedor.sdk.net.HttpResponse;

public class ContactInfoResponse extends HttpResponse {
    public String phone;
    public String qq;
    public String time;
}
