// Stand-in for Huawei HMS account: a plain replacement so the project's code runs; not the vendor's code.
package com.huawei.hms.support.account;

import android.app.Activity;

import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;

import java.util.UUID;

/**
 * Entry point of Huawei ID sign-in. It keeps the Huawei ID signed in on this device; the first
 * sign-in (silent or through the sign-in screen) creates it with new ids.
 */
public class AccountAuthManager {
    static boolean silentSignInFails;
    static boolean signInCancelled;
    private static AuthAccount signedInAccount;

    public static AccountAuthService getService(Activity activity, AccountAuthParams params) {
        return new AccountAuthService(activity);
    }

    /**
     * The Huawei ID signed in on this device, or null before any sign-in.
     */
    public static AuthAccount getSignedInAccount() {
        return signedInAccount;
    }

    /**
     * Test switch: when true, silentSignIn fails with ApiException, so the sign-in screen is used.
     */
    public static void setSilentSignInFailForTest(boolean fail) {
        silentSignInFails = fail;
    }

    /**
     * Test switch: when true, the sign-in screen answers as if the player cancelled it.
     */
    public static void setSignInCancelledForTest(boolean cancelled) {
        signInCancelled = cancelled;
    }

    /**
     * Kept in memory only, so lost when the process ends, unlike a real Huawei ID sign-in.
     */
    static AuthAccount signIn() {
        if (signedInAccount == null) {
            String openId = UUID.randomUUID().toString().replace("-", "");
            signedInAccount = new AuthAccount(openId, UUID.randomUUID().toString().replace("-", ""),
                    "HUAWEI-" + openId.substring(0, 6), UUID.randomUUID().toString());
        }
        return signedInAccount;
    }
}
