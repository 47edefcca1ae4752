// Stand-in for Huawei HMS base: a plain replacement so the project's code runs; not the vendor's code.
package com.huawei.hms.api;

import android.app.Application;

/**
 * Nothing to set up in the stand-in.
 */
public class HuaweiMobileServicesUtil {
    public static void setApplication(Application application) {
    }
}
