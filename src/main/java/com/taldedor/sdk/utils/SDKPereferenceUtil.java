package com.taldedor.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.taldedor.sdk.manager.SDKControler;

/**
 * The SDK's preferences: when each reminder dialog was last shown, and the last payment method.
 */
public class SDKPereferenceUtil {

    private static final String NAME = "pyw_sdk";
    private static final String KEY_PAY_METHOD = "pay_method";

    private static SharedPreferences prefs() {
        // The store is reopened from SDKControler's context on each call, so that context must be
        // set before any of these run.
        return SDKControler.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /** When the dialog under this key was last shown, in seconds; 0 if never. */
    public static long getDialogTime(String key) {
        return prefs().getLong(key, 0);
    }

    /** Notes now, in seconds, as the time the dialog under this key was shown. */
    public static void saveDialogTime(String key) {
        // Stored in seconds, so comparisons must use currentTimeMillis() / 1000, not milliseconds.
        // apply writes in the background, but reads in this process see the new value at once.
        prefs().edit().putLong(key, System.currentTimeMillis() / 1000).apply();
    }

    /** The last payment method, 2 WeChat or 3 Alipay; 0 if none yet. */
    public static int getPayMethod() {
        return prefs().getInt(KEY_PAY_METHOD, 0);
    }

    public static void setPayMethod(int payMethod) {
        prefs().edit().putInt(KEY_PAY_METHOD, payMethod).apply();
    }
}
