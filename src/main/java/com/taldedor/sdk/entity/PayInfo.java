package com.taldedor.sdk.entity;

import java.io.Serializable;

/**
 * One payment: its amount in yuan and the method, "2" for WeChat or "3" for Alipay. It travels to
 * PCenterActivity as an Intent extra.
 */
public class PayInfo implements Serializable {

    private int amount;
    private String payMethod;

    /**
     * The amount is sent as its decimal string, so 6 goes out as "6".
     */
    public PayInfo(int amount) {
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }

    public String getPayMethod() {
        return payMethod;
    }

    /**
     * Set this before CreateOrderTask runs. It is sent as pay_method and copied onto the order
     * response.
     */
    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }
}
