/*
 * Holds two constants for vivo payment: a base URL and an application id.
 */
package cn.valnonix.paysdk.servicebase.constants;

public interface VivoDataConstants {


    //vivo支付参数
    String BASE_URL_VIVO="http://cms.example";
    String APP_ID="YOUR_VIVO_APP_ID";


}
