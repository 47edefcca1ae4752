/*
 * Holds a mobile number and turns it into a one-field form body whose key is nick_name, with a raw
 * mobile= fallback if encoding throws.
 */
package cn.valnonix.paysdk.servicebase.bean;

import java.net.URLEncoder;

public class VerRegBean {

    private String mobile;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public StringBuffer toFormString() {
        try {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("nick_name");
            stringBuffer.append("=");
            stringBuffer.append(URLEncoder.encode(mobile, "utf-8"));
            return stringBuffer;
        } catch (Exception e) {
        }
        // Reached on a null mobile, giving mobile=null.
        return new StringBuffer("mobile=" + mobile);
    }
}
