/*
 * Carries a login request and serialises it into a URL-encoded form body through toFormString.
 * Callers set the fields, then call toFormString; mobile, password, login_type and app_no always
 * come first, in that order, and device_id1 to device_id5 follow only when non-empty. Unlike the
 * two registration beans, it has no invite code.
 */
package cn.valnonix.paysdk.servicebase.bean;

import android.text.TextUtils;

import java.net.URLEncoder;

/**
 * @Description: 登录参数
 */
public class LoginParamBean {
    private String mobile;
    private String password;
    /**
     * Sent as its decimal text; it stays 0 if never set, and 0 is still sent as login_type=0.
     */
    private int login_type;
    private String app_no;
    private String device_id1;
    private String device_id2;
    private String device_id3;
    private String device_id4;
    private String device_id5;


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

    public int getLogin_type() {
        return login_type;
    }

    public void setLogin_type(int login_type) {
        this.login_type = login_type;
    }

    public String getApp_no() {
        return app_no;
    }

    public void setApp_no(String app_no) {
        this.app_no = app_no;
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
     * Required fields are mobile, password, login_type and app_no, each URL-encoded as UTF-8. A
     * null mobile, password or app_no throws here, and null is returned instead of a form.
     */
    public StringBuffer toFormString() {
        try {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("mobile");
            stringBuffer.append("=");
            stringBuffer.append(URLEncoder.encode(mobile, "utf-8"));
            stringBuffer.append("&");

            stringBuffer.append("password");
            stringBuffer.append("=");
            stringBuffer.append(URLEncoder.encode(password, "utf-8"));
            stringBuffer.append("&");

            stringBuffer.append("login_type");
            stringBuffer.append("=");
            // The int is turned into text before encoding, so login_type 2 becomes login_type=2;
            // digits need no escaping.
            stringBuffer.append(URLEncoder.encode(login_type + "", "utf-8"));
            stringBuffer.append("&");

            stringBuffer.append("app_no");
            stringBuffer.append("=");
            // The app_no pair has no trailing &, so each optional pair below starts with its own
            // &; with no device id set, the body ends right after app_no.
            stringBuffer.append(URLEncoder.encode(app_no, "utf-8"));

            // Device ids are appended as given, without URL encoding; null and "" both skip the
            // pair.
            if (!TextUtils.isEmpty(device_id1)) {
                stringBuffer.append("&device_id1");
                stringBuffer.append("=");
                stringBuffer.append(device_id1);
            }
            if (!TextUtils.isEmpty(device_id2)) {
                stringBuffer.append("&device_id2");
                stringBuffer.append("=");
                stringBuffer.append(device_id2);
            }
            if (!TextUtils.isEmpty(device_id3)) {
                stringBuffer.append("&device_id3");
                stringBuffer.append("=");
                stringBuffer.append(device_id3);
            }
            if (!TextUtils.isEmpty(device_id4)) {
                stringBuffer.append("&device_id4");
                stringBuffer.append("=");
                stringBuffer.append(device_id4);
            }
            if (!TextUtils.isEmpty(device_id5)) {
                stringBuffer.append("&device_id5");
                stringBuffer.append("=");
                stringBuffer.append(device_id5);
            }
            // Example: mobile "13800", password "a b", login_type 1, app_no "9", device_id2 "x"
            // gives mobile=13800&password=a+b&login_type=1&app_no=9&device_id2=x.
            return stringBuffer;
        } catch (Exception e) {
            // No form can be built; MyHttpClient.postForm sends a null body as an empty one.
            return null;
        }
    }
}
