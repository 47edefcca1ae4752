// Stand-in for Huawei HMS IAP: a plain replacement so the project's code runs; not the vendor's code.
package com.huawei.hms.iap.entity;

/**
 * Whether billing can be used here.
 */
public class IsEnvReadyResult {
    private final int returnCode;
    private final String carrierId;

    public IsEnvReadyResult(int returnCode, String carrierId) {
        this.returnCode = returnCode;
        this.carrierId = carrierId;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public String getCarrierId() {
        return carrierId;
    }
}
