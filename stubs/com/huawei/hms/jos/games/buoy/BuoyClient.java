// Stand-in for Huawei HMS games (float window): a plain replacement so the project's code runs; not the vendor's code.
package com.huawei.hms.jos.games.buoy;

/**
 * Huawei float window (buoy). The stand-in draws nothing; it only records the last request.
 */
public class BuoyClient {
    private static boolean floatWindowShown;

    public void showFloatWindow() {
        floatWindowShown = true;
    }

    public void hideFloatWindow() {
        floatWindowShown = false;
    }

    /**
     * For tests: whether the float window was last asked to show.
     */
    public static boolean isFloatWindowShown() {
        return floatWindowShown;
    }
}
