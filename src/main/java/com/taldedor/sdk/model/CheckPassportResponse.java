/*
 * Response that adds one boolean is_passport flag to HttpResponse's fields.
 */
package com.taldedor.sdk.model;

import com.taldedor.sdk.net.HttpResponse;

public class CheckPassportResponse extends HttpResponse {
    public boolean is_passport;
}
