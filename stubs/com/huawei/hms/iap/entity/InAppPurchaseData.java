// Stand-in for Huawei HMS IAP: a plain replacement so the project's code runs; not the vendor's code.
package com.huawei.hms.iap.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The inAppPurchaseData JSON of one purchase; purchaseState 0 means paid.
 */
public class InAppPurchaseData {
    private final int purchaseState;

    public InAppPurchaseData(String json) throws JSONException {
        purchaseState = new JSONObject(json).getInt("purchaseState");
    }

    public int getPurchaseState() {
        return purchaseState;
    }
}
