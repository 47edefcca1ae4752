// Stand-in for Huawei HMS IAP: a plain replacement so the project's code runs; not the vendor's code.
package com.huawei.hms.iap.entity;

/**
 * A product of the store. The stand-in store lists no products, so none is ever made.
 */
public class ProductInfo {
    private String productId;
    private String productName;
    private String price;
    private String currency;
    private long originalMicroPrice;

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getPrice() {
        return price;
    }

    public String getCurrency() {
        return currency;
    }

    public long getOriginalMicroPrice() {
        return originalMicroPrice;
    }
}
