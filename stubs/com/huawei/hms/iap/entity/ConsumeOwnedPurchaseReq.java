// Stand-in for Huawei HMS IAP: a plain replacement so the project's code runs; not the vendor's code.
package com.huawei.hms.iap.entity;

/**
 * Asks to consume the owned purchase with this token.
 */
public class ConsumeOwnedPurchaseReq {
    private String purchaseToken;

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }
}
