// Stand-in for Huawei HMS IAP: a plain replacement so the project's code runs; not the vendor's code.
package com.huawei.hms.iap.util;

import android.content.Intent;

import com.huawei.hms.iap.StandInCashierActivity;

/**
 * Reads the cashier's answer.
 */
public class IapClientHelper {
    public static int parseRespCodeFromIntent(Intent data) {
        return data.getIntExtra(StandInCashierActivity.EXTRA_RETURN_CODE, -1);
    }

    /**
     * The stand-in billing runs on no mobile carrier, so there is no carrier id.
     */
    public static String parseCarrierIdFromIntent(Intent data) {
        return null;
    }
}
