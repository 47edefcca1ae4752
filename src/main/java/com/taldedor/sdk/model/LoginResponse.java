package com.taldedor.sdk.model;

import com.taldedor.sdk.entity.SDKUser;
import com.taldedor.sdk.net.HttpResponse;

/**
 * A sign-in or registration result with the user it gave.
 */
public class LoginResponse extends HttpResponse {

    private SDKUser user;

    /**
     * Null unless the request succeeded. FastRegisterTask sets it just before setOk.
     */
    public SDKUser getUser() {
        return user;
    }

    public void setUser(SDKUser user) {
        this.user = user;
    }
}
