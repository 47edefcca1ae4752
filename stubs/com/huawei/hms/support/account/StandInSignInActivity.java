// Stand-in for Huawei HMS account (the Huawei ID sign-in screen): a plain replacement so the project's code runs; not the vendor's code.
package com.huawei.hms.support.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.hms.support.account.result.AccountAuthResult;
import com.huawei.hms.support.api.client.Status;

/**
 * Sign-in screen: it signs the player in at once (or, under the test switch, is cancelled) and
 * finishes with the extra "HUAWEIID_SIGNIN_RESULT" holding the AccountAuthResult JSON.
 */
public class StandInSignInActivity extends Activity {
    private static final int CANCELLED = 2012;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int statusCode = CANCELLED;
        if (!AccountAuthManager.signInCancelled) {
            AccountAuthManager.signIn();
            statusCode = 0;
        }
        Intent data = new Intent();
        data.putExtra("HUAWEIID_SIGNIN_RESULT", new AccountAuthResult(new Status(statusCode)).toJson());
        setResult(statusCode == 0 ? RESULT_OK : RESULT_CANCELED, data);
        finish();
    }
}
