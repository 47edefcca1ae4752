/*
 * Response that adds one boolean immaturity flag to HttpResponse's fields.
 */
package com.taldedor.sdk.model;

import com.taldedor.sdk.net.HttpResponse;

public class AuthResponse extends HttpResponse {
    public boolean immaturity;
}
