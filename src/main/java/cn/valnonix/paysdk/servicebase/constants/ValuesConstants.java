/*
 * Holds a fixed Chinese message string for a successfully sent verification code.
 */
package cn.valnonix.paysdk.servicebase.constants;

public interface ValuesConstants {
    String VER_CODE_SEND_SUCCESS = "验证码发送成功，请注意查收短信";
}
