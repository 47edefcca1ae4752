// Stand-in for Huawei HMS IAP: a plain replacement so the project's code runs; not the vendor's code.
package com.huawei.hms.iap.entity;

/**
 * Result of consuming a purchase; the caller reads nothing from it.
 */
public class ConsumeOwnedPurchaseResult {
}
