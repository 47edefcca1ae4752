/*
 * Holds a coupon group number and a user id and turns them into a form body with toFormString,
 * URL-encoding both as UTF-8.
 */
package cn.valnonix.paysdk.servicebase.bean;

import java.net.URLEncoder;

public class RequestUserCouponBean {
    private String group_no;
    private String user_id;

    public String getGroup_no() {
        return group_no;
    }

    public void setGroup_no(String group_no) {
        this.group_no = group_no;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public StringBuffer toFormString(){
        try {
            StringBuffer stringBuffer=new StringBuffer();
            stringBuffer.append("group_no");
            stringBuffer.append("=");
            stringBuffer.append(URLEncoder.encode(group_no,"utf-8"));
            stringBuffer.append("&");

            stringBuffer.append("user_id");
            stringBuffer.append("=");
            stringBuffer.append(URLEncoder.encode(user_id,"utf-8"));
            // The body ends with a trailing &, so group_no G1 and user_id 7 give
            // group_no=G1&user_id=7&.
            stringBuffer.append("&");
            return stringBuffer;
        }catch (Exception e){
            // Reached when either value is null, since encoding null throws; the fallback
            // concatenates the raw values, so null appears as the text null and no trailing & is
            // added.
            return new StringBuffer("group_no="+group_no+"&user_id="+user_id);
        }

    }

}
