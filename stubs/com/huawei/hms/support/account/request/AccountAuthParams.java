// Stand-in for Huawei HMS account: a plain replacement so the project's code runs; not the vendor's code.
package com.huawei.hms.support.account.request;

/**
 * Sign-in parameters; the stand-in has a single kind, the game sign-in.
 */
public class AccountAuthParams {
    public static final AccountAuthParams DEFAULT_AUTH_REQUEST_PARAM_GAME = new AccountAuthParams();
}
