/*
 * Static helper that passes an Application's create, attach and configuration-change events on to
 * PYWSDKManager.
 */
package com.zalnevex.open;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.zalnevex.manager.PYWSDKManager;

public class PywAppProxy {

    /**
     * Separate from PYWPoxyApplication's OAID; getOAID returns this field, which no method here
     * assigns, so it stays an empty string.
     */
    private static String OAID = "";
    public static void onCreate(Application application) {
        PYWSDKManager.onAppCreate(application);
    }

    public static void attachBaseContext(Application application, Context base) {
        PYWSDKManager.onAppAttachBaseContext(application, base);
    }

    public static void onConfigurationChanged(Application application, Configuration newConfig) {
        PYWSDKManager.onAppConfigurationChanged(application, newConfig);
    }

    public static String getOAID(){
        return OAID;
    }
}
