// Stand-in for Huawei HMS IAP: a plain replacement so the project's code runs; not the vendor's code.
package com.huawei.hms.iap;

import android.app.Activity;

/**
 * Hands out the in-app purchase client.
 */
public class Iap {
    public static IapClient getIapClient(Activity activity) {
        return new IapClient(activity);
    }
}
