// Stand-in for Huawei HMS account: a plain replacement so the project's code runs; not the vendor's code.
package com.huawei.hms.support.account;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.api.client.Status;

/**
 * Huawei ID sign-in service: silent sign-in, or the intent of the sign-in screen.
 */
public class AccountAuthService {
    private static final int SIGN_IN_REQUIRED = 2002;

    private final Activity activity;

    AccountAuthService(Activity activity) {
        this.activity = activity;
    }

    public Task<AuthAccount> silentSignIn() {
        if (AccountAuthManager.silentSignInFails) {
            return Task.failure(new ApiException(new Status(SIGN_IN_REQUIRED)));
        }
        return Task.success(AccountAuthManager.signIn());
    }

    public Intent getSignInIntent() {
        return new Intent(activity, StandInSignInActivity.class);
    }
}
