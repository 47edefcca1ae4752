// Stand-in for Huawei HMS base: a plain replacement so the project's code runs; not the vendor's code.
package com.huawei.hms.utils;

import android.content.Context;

/**
 * The stand-in has no resources of its own to look up, so the context is not kept.
 */
public class ResourceLoaderUtil {
    public static void setmContext(Context context) {
    }
}
