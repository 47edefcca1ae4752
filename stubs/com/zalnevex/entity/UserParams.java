// Stand-in for the maker's plug-in framework (UserParams): a plain replacement so the project's code runs; not the maker's code.
package com.zalnevex.entity;

/**
 * The signed-in user a plug-in's login hands back to the host.
 */
public class UserParams {
    private String sdkUserID;
    private String token;

    public String getSdkUserID() {
        return sdkUserID;
    }

    public void setSdkUserID(String sdkUserID) {
        this.sdkUserID = sdkUserID;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
