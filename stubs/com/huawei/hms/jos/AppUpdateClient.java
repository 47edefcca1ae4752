// Stand-in for Huawei HMS game service (JOS): a plain replacement so the project's code runs; not the vendor's code.
package com.huawei.hms.jos;

import android.content.Context;

import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

/**
 * App update check; the stand-in store never has a newer version.
 */
public class AppUpdateClient {
    AppUpdateClient() {
    }

    public void checkAppUpdate(Context context, CheckUpdateCallBack callback) {
        // Answers at once, before returning; the real check answers later, after asking the store.
        callback.onCheckResult(false);
    }
}
