/*
 * Carries the fields of an account sign-up request and turns them into an
 * application/x-www-form-urlencoded body through toFormString. Callers fill the fields with
 * setters, then call toFormString once they are set; the getters only return what was stored. The
 * required nickname, password and app_no always come first, followed by invite_code and device_id1
 * to device_id5 in that order, each only when non-empty.
 */
package cn.valnonix.paysdk.servicebase.bean;

import android.text.TextUtils;

import java.net.URLEncoder;

public class AccountRegistBean {
    private String nickname;
    private String password;
    private String app_no;
    private String invite_code;
    /**
     * Optional device identifiers; each of the five is checked and sent independently of the
     * others.
     */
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


    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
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
     * Field order is nick_name, password, app_no, then the optional fields. A null nickname or
     * password makes URLEncoder throw, and null is returned instead of a form.
     */
    public StringBuffer toFormString(){
        try {
            StringBuffer stringBuffer=new StringBuffer();
            stringBuffer.append("nick_name");
            stringBuffer.append("=");
            stringBuffer.append(URLEncoder.encode(nickname,"utf-8"));
            stringBuffer.append("&");

            stringBuffer.append("password");
            stringBuffer.append("=");
            stringBuffer.append(URLEncoder.encode(password,"utf-8"));
            stringBuffer.append("&");

            stringBuffer.append("app_no");
            stringBuffer.append("=");
            // app_no+"" turns null into the four letters null, so a missing app_no is sent as
            // app_no=null rather than throwing.
            stringBuffer.append(URLEncoder.encode(app_no+"","utf-8"));


            // TextUtils.isEmpty treats null and "" alike, so either skips the pair; the & is
            // prefixed here because the app_no pair ends without one.
            if(!TextUtils.isEmpty(invite_code)){
                stringBuffer.append("&invite_code");
                stringBuffer.append("=");
                stringBuffer.append(URLEncoder.encode(invite_code,"utf-8"));
            }



            // Device ids, unlike the fields above, are appended as given without URL encoding, and
            // each is skipped on its own, so device_id3 can be sent while device_id1 and
            // device_id2 are absent.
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
            // Example: nickname "a b", password "p&1", app_no "7", device_id1 "d1" and nothing
            // else set gives nick_name=a+b&password=p%261&app_no=7&device_id1=d1.
            return stringBuffer;
        }catch (Exception e){
            // No form can be built; MyHttpClient.postForm sends a null body as an empty one.
            return null;
        }
    }
}
