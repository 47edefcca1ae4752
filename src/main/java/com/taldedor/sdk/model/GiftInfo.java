/*
 * HttpResponse subclass holding four gift strings: name, code, info and icon.
 */
package com.taldedor.sdk.model;

import com.taldedor.sdk.net.HttpResponse;

public class GiftInfo extends HttpResponse {
    public String gift_name;
    public String gift_code;
    public String gift_info;
    public String gift_icon;
}
