// Stand-in for Huawei HMS game service (JOS): a plain replacement so the project's code runs; not the vendor's code.
package com.huawei.hms.jos;

import android.app.Activity;

/**
 * Hands out the game-service clients.
 */
public class JosApps {
    public static JosAppsClient getJosAppsClient(Activity activity) {
        return new JosAppsClient();
    }

    public static AppUpdateClient getAppUpdateClient(Activity activity) {
        return new AppUpdateClient();
    }
}
