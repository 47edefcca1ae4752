// Stand-in for Huawei HMS account: a plain replacement so the project's code runs; not the vendor's code.
package com.huawei.hms.support.account.request;

/**
 * Builds sign-in parameters from a base set; the stand-in adds nothing to it.
 */
public class AccountAuthParamsHelper {
    private final AccountAuthParams params;

    public AccountAuthParamsHelper(AccountAuthParams params) {
        this.params = params;
    }

    public AccountAuthParams createParams() {
        // Returns the passed object itself; the real helper builds a new one.
        return params;
    }
}
