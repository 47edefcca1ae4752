package cn.valnonix.paysdk.servicebase.bean;

import java.net.URLEncoder;

/**
 * Form body for a password reset by verification code.
 */
public class ResetBean {
    private String mobile;
    private String new_password;
    private String user_id;
    private String ver_code;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNew_password() {
        return new_password;
    }

    public void setNew_password(String new_password) {
        this.new_password = new_password;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getVer_code() {
        return ver_code;
    }

    public void setVer_code(String ver_code) {
        this.ver_code = ver_code;
    }

    /**
     * The mobile value is sent under the key nick_name. Fields go in the order nick_name,
     * new_password, user_id, ver_code.
     */
    public StringBuffer toFormString(){
        try {
            StringBuffer stringBuffer=new StringBuffer();
            stringBuffer.append("nick_name");
            stringBuffer.append("=");
            stringBuffer.append(URLEncoder.encode(mobile,"utf-8"));
            stringBuffer.append("&");

            stringBuffer.append("new_password");
            stringBuffer.append("=");
            stringBuffer.append(URLEncoder.encode(new_password,"utf-8"));
            stringBuffer.append("&");

            stringBuffer.append("user_id");
            stringBuffer.append("=");
            // user_id is guarded with +"", so null is sent as "null". A null mobile, new_password
            // or ver_code throws, and null is returned instead of a form.
            stringBuffer.append(URLEncoder.encode(user_id+"","utf-8"));
            stringBuffer.append("&");

            stringBuffer.append("ver_code");
            stringBuffer.append("=");
            stringBuffer.append(URLEncoder.encode(ver_code,"utf-8"));
            return stringBuffer;
        }catch (Exception e){
            // No form can be built; MyHttpClient.postForm sends a null body as an empty one.
            return null;
        }

    }
}
