// Stand-in for Huawei HMS app update: a plain replacement so the project's code runs; not the vendor's code.
package com.huawei.updatesdk.service.otaupdate;

/**
 * Answer of an app update check.
 */
public interface CheckUpdateCallBack {
    void onCheckResult(boolean hasUpdate);
}
