/*
 * Carries a phone-number registration with its verification code and builds the URL-encoded form
 * body through toFormString. Callers set the fields, then call toFormString; the required pairs
 * always come in the order mobile, password, app_no, ver_code, user_id, followed by invite_code
 * and device_id1 to device_id5, each only when non-empty. String values other than the device ids
 * are URL-encoded as UTF-8.
 */
package cn.valnonix.paysdk.servicebase.bean;

import android.text.TextUtils;

import java.net.URLEncoder;

/**
 * @Description: 注册实体类
 */
public class RegistBean {
    private String mobile;
    private String password;
    private String ver_code;
    private String user_id;
    private String app_no;
    private String invite_code;
    private String device_id1;
    private String device_id2;
    private String device_id3;
    private String device_id4;
    private String device_id5;

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getApp_no() {
        return app_no;
    }

    public void setApp_no(String app_no) {
        this.app_no = app_no;
    }

    public String getVer_code() {
        return ver_code;
    }

    public void setVer_code(String ver_code) {
        this.ver_code = ver_code;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getDevice_id1() {
        return device_id1;
    }

    public void setDevice_id1(String device_id1) {
        this.device_id1 = device_id1;
    }

    public String getDevice_id2() {
        return device_id2;
    }

    public void setDevice_id2(String device_id2) {
        this.device_id2 = device_id2;
    }

    public String getDevice_id3() {
        return device_id3;
    }

    public void setDevice_id3(String device_id3) {
        this.device_id3 = device_id3;
    }

    public String getDevice_id4() {
        return device_id4;
    }

    public void setDevice_id4(String device_id4) {
        this.device_id4 = device_id4;
    }

    public String getDevice_id5() {
        return device_id5;
    }

    public void setDevice_id5(String device_id5) {
        this.device_id5 = device_id5;
    }

    /**
     * A null mobile, password or user_id makes URLEncoder throw, and null is returned instead of a
     * form. app_no and ver_code are guarded with +"", so null becomes the text "null".
     */
    public StringBuffer toFormString(){
        try {
            StringBuffer stringBuffer=new StringBuffer();
            stringBuffer.append("mobile");
            stringBuffer.append("=");
            stringBuffer.append(URLEncoder.encode(mobile,"utf-8"));
            stringBuffer.append("&");

            stringBuffer.append("password");
            stringBuffer.append("=");
            stringBuffer.append(URLEncoder.encode(password,"utf-8"));
            stringBuffer.append("&");

            stringBuffer.append("app_no");
            stringBuffer.append("=");
            stringBuffer.append(URLEncoder.encode(app_no+"","utf-8"));
            stringBuffer.append("&");

            stringBuffer.append("ver_code");
            stringBuffer.append("=");
            stringBuffer.append(URLEncoder.encode(ver_code+"","utf-8"));
            stringBuffer.append("&");

            stringBuffer.append("user_id");
            stringBuffer.append("=");
            // user_id is the last required pair and has no trailing &, so each optional pair below
            // starts with its own &; with none set, the body ends right after the user id.
            stringBuffer.append(URLEncoder.encode(user_id,"utf-8"));

            // TextUtils.isEmpty is true for null and "", so either leaves invite_code out; a
            // present value is URL-encoded like the required fields.
            if(!TextUtils.isEmpty(invite_code)){
                stringBuffer.append("&invite_code");
                stringBuffer.append("=");
                stringBuffer.append(URLEncoder.encode(invite_code,"utf-8"));
            }



            // Device ids are appended as given, without URL encoding, and each is checked on its
            // own, so any subset of the five may be sent.
            if(!TextUtils.isEmpty(device_id1)){
                stringBuffer.append("&device_id1");
                stringBuffer.append("=");
                stringBuffer.append(device_id1);
            }
            if(!TextUtils.isEmpty(device_id2)){
                stringBuffer.append("&device_id2");
                stringBuffer.append("=");
                stringBuffer.append(device_id2);
            }
            if(!TextUtils.isEmpty(device_id3)){
                stringBuffer.append("&device_id3");
                stringBuffer.append("=");
                stringBuffer.append(device_id3);
            }
            if(!TextUtils.isEmpty(device_id4)){
                stringBuffer.append("&device_id4");
                stringBuffer.append("=");
                stringBuffer.append(device_id4);
            }
            if(!TextUtils.isEmpty(device_id5)){
                stringBuffer.append("&device_id5");
                stringBuffer.append("=");
                stringBuffer.append(device_id5);
            }
            // Example: mobile "13800", password "p w", app_no "3", ver_code "1234", user_id "u1",
            // invite_code "a&b" gives
            // mobile=13800&password=p+w&app_no=3&ver_code=1234&user_id=u1&invite_code=a%26b.
            return stringBuffer;
        }catch (Exception e){
            // No form can be built; MyHttpClient.postForm sends a null body as an empty one.
            return null;
        }
    }
}
