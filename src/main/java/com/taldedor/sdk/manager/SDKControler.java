package com.taldedor.sdk.manager;

import android.app.Activity;
import android.content.Context;

/**
 * Holds the game's Activity the SDK was started on, its application Context, and the SDK type.
 */
public class SDKControler {

    private static Activity sActivity;
    private static Context sContext;
    private static SDKConfig sConfig = new SDKConfig();

    /**
     * Takes the game's Activity: dialogs are built on it, and the rest uses its application
     * Context.
     */
    public static void setActivity(Activity activity) {
        sActivity = activity;
        // The application Context outlives the Activity, so the request queue and resource lookups
        // use it.
        sContext = activity.getApplicationContext();
    }

    /**
     * Null until PYWPlatform.init has run.
     */
    public static Activity getActivity() {
        return sActivity;
    }

    public static Context getContext() {
        return sContext;
    }

    /**
     * The SDK type of this build, the string resource pyw_sdk_type; "7" sends channel 24.
     */
    public static String getSDKType() {
        // Throws when setActivity has not run yet. It also throws when the resource is missing,
        // because getIdentifier then gives 0 and getString(0) fails.
        return sContext.getString(sContext.getResources().getIdentifier("pyw_sdk_type", "string", sContext.getPackageName()));
    }

    public static SDKConfig getSDKConfig() {
        return sConfig;
    }

    /**
     * The build's configuration. No promotion code is set in this build, so getPromo gives null.
     */
    public static class SDKConfig {
        private String promo;

        public String getPromo() {
            return promo;
        }
    }
}
