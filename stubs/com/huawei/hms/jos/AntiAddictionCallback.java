// Stand-in for Huawei HMS game service (JOS): a plain replacement so the project's code runs; not the vendor's code.
package com.huawei.hms.jos;

/**
 * Called when play time runs out and the game has to exit.
 */
public interface AntiAddictionCallback {
    void onExit();
}
