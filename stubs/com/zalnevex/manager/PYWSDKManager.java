// Stand-in for the maker's plug-in framework (PYWSDKManager): a plain replacement so the project's code runs; not the maker's code.
package com.zalnevex.manager;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the host application's lifecycle. The stand-in loads no plug-ins; it records each call
 * it gets, by name, in {@link #calls}.
 */
public class PYWSDKManager {
    public static final List<String> calls = new ArrayList<>();

    public static void onAppCreate(Application application) {
        calls.add("onAppCreate");
    }

    public static void onAppAttachBaseContext(Application application, Context context) {
        calls.add("onAppAttachBaseContext");
    }

    public static void onAppConfigurationChanged(Application application, Configuration newConfig) {
        calls.add("onAppConfigurationChanged");
    }
}
