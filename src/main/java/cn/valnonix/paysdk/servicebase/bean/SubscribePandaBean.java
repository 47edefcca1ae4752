/*
 * Carries a small order (user, count and pay channel) and turns it into a signed URL-encoded form,
 * either in a fixed append order or from a map that Tools.sort turns into text. Both builders pass
 * their work to ChannelTools.getInstance().addKey before signing and append &sign= only for a
 * non-empty signature. Both fall back to an unsigned plain form when any step throws.
 */
package cn.valnonix.paysdk.servicebase.bean;

import android.text.TextUtils;

import cn.valnonix.paysdk.servicebase.tools.tool.ChannelTools;
import cn.valnonix.paysdk.servicebase.tools.tool.RSA;
import cn.valnonix.paysdk.servicebase.tools.tool.Tools;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 熊猫订单
 */

public class SubscribePandaBean {

    private String user_id;

    /**
     * Sent only in the fallback text of toFormString; neither signed form includes it.
     */
    private String app_no;

    private int count;

    private int pay_channel;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getApp_no() {
        return app_no;
    }

    public void setApp_no(String app_no) {
        this.app_no = app_no;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getPay_channel() {
        return pay_channel;
    }

    public void setPay_channel(int pay_channel) {
        this.pay_channel = pay_channel;
    }

    public StringBuffer toFormString() {
        try {

            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("user_id");
            stringBuffer.append("=");
            stringBuffer.append(URLEncoder.encode(user_id, "utf-8"));
            stringBuffer.append("&");
            stringBuffer.append("count");
            stringBuffer.append("=");
            stringBuffer.append(URLEncoder.encode(count + "", "utf-8"));
            stringBuffer.append("&");
            stringBuffer.append("pay_channel");
            stringBuffer.append("=");
            // No & follows pay_channel, so the buffer handed to addKey ends with the pay_channel
            // value.
            stringBuffer.append(URLEncoder.encode(pay_channel + "", "utf-8"));

            ChannelTools.getInstance().addKey(stringBuffer);
            String encryptWhitSortRSA = RSA.encryptWhitSortRSA(stringBuffer.toString(), false);

            if (!TextUtils.isEmpty(encryptWhitSortRSA)) {
                stringBuffer.append("&sign");
                stringBuffer.append("=");
                stringBuffer.append(encryptWhitSortRSA);
            }

            return stringBuffer;
        } catch (Exception e) {
        }
        // Fallback, reached for example on a null user_id: values are raw and unencoded, app_no is
        // added, and no signature is attached.
        return new StringBuffer("user_id=" + user_id + "&app_no=" + app_no
                + "&count=" + count + "&pay_channel=" + pay_channel);
    }

    /**
     * Signs the Tools.sort text with RSA.encryptWithRSA; unlike
     * SubscribeBean.toFormStringWithSign, line breaks in the signature are kept.
     */
    public StringBuffer toFormStringWithSign() {

        try {
            Map<String,String> map = new HashMap<>();
            map.put("count",URLEncoder.encode(String.valueOf(count),"utf-8"));
            map.put("pay_channel",URLEncoder.encode(String.valueOf(pay_channel),"utf-8"));
            map.put("user_id",URLEncoder.encode(user_id,"utf-8"));

            ChannelTools.getInstance().addKey(map);
            StringBuffer sort = Tools.sort(map);
            String text = sort.toString();
            String encryptWhitSortRSA = RSA.encryptWithRSA(text);

            if (!TextUtils.isEmpty(encryptWhitSortRSA)) {
                sort.append("&sign");
                sort.append("=");
                sort.append(encryptWhitSortRSA);
            }

            return sort;
        } catch (Exception e) {
        }
        // With user_id null, count 2 and pay_channel 5 this yields
        // user_id=null&count=2&pay_channel=5, without app_no.
        return new StringBuffer("user_id=" + user_id
                + "&count=" + count+ "&pay_channel=" + pay_channel);
    }

}
