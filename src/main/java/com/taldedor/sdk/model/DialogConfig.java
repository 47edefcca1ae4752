/*
 * Plain holder of eight string settings, four named for after login and four for after pay; unlike
 * the response types, it does not extend HttpResponse.
 */
package com.taldedor.sdk.model;

public class DialogConfig {
    public String bindphone_after_login;
    public String perfect_after_login;
    public String idcard_after_login;
    public String fcm_after_login;

    public String bindphone_after_pay;
    public String perfect_after_pay;
    public String idcard_after_pay;
    public String fcm_after_pay;
}
