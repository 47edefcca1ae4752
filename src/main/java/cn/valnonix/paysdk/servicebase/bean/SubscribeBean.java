/*
 * Carries one order and turns it into request bodies: a JSON string, or a URL-encoded form that is
 * signed before sending. Setters fill the fields first, and goods_name and goods_info lose their
 * spaces on the way in. toFormString encodes fields in a fixed order and signs the text with
 * RSA.encryptWhitSortRSA. toFormStringWithSign instead collects encoded values in a map, lets
 * Tools.sort build the text from it and signs with RSA.encryptWithRSA. Both pass their work
 * through ChannelTools.getInstance().addKey before signing, and append &sign= only when a
 * signature comes back.
 */
package cn.valnonix.paysdk.servicebase.bean;

import android.text.TextUtils;
import android.util.Log;

import cn.valnonix.paysdk.servicebase.tools.tool.ChannelTools;
import cn.valnonix.paysdk.servicebase.tools.tool.RSA;
import cn.valnonix.paysdk.servicebase.tools.tool.Tools;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交订单相关的实体类
 */
public class SubscribeBean {


    private String user_id;

    private String app_no;

    private String app_trade_no;

    private String goods_name;

    private String goods_info;

    private int count;

    private float sale_price; //原价

    private float cal_amount; //实际支付

    /**
     * In both form builders, 5 derives excharge_type=1 and any other value, e.g. 3, derives 0;
     * that value is computed on each call, not stored.
     */
    private int pay_channel;

    private String user_coupon_no; //优惠券编号

    /**
     * Both form builders turn this into text with game_account + "" or String.valueOf, so a null
     * goes out as the text null instead of making the form fail.
     */
    private String game_account;

    public float getCal_amount() {
        return cal_amount;
    }

    public void setCal_amount(float cal_amount) {
        this.cal_amount = cal_amount;
    }

    public String getUser_coupon_no() {
        return user_coupon_no;
    }

    public void setUser_coupon_no(String user_coupon_no) {
        this.user_coupon_no = user_coupon_no;
    }

    public String getGame_account() {
        return game_account;
    }

    public void setGame_account(String game_account) {
        this.game_account = game_account;
    }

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

    public String getApp_trade_no() {
        return app_trade_no;
    }

    public void setApp_trade_no(String app_trade_no) {
        this.app_trade_no = app_trade_no;
    }


    public String getGoods_name() {
        return goods_name;
    }

    /**
     * Strips every plain space, so "Gold Pack" is stored as "GoldPack"; tabs and other whitespace
     * stay. A null argument throws inside contains, the empty catch swallows it, and the field
     * keeps its previous value.
     */
    public void setGoods_name(String goods_name) {
        try {
            if (goods_name.contains(" ")) {
                goods_name = goods_name.replaceAll(" ", "");
            }
            this.goods_name = goods_name;
        } catch (Exception e) {
        }

    }

    public String getGoods_info() {
        return goods_info;
    }

    /**
     * Same space stripping as setGoods_name; a null argument leaves goods_info unchanged.
     */
    public void setGoods_info(String goods_info) {
        try {
            if (goods_info.contains(" ")) {
                goods_info = goods_info.replaceAll(" ", "");
            }
            this.goods_info = goods_info;
        } catch (Exception e) {
        }

    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public float getSale_price() {
        return sale_price;
    }

    public void setSale_price(float sale_price) {
        this.sale_price = sale_price;
    }

    public int getPay_channel() {
        return pay_channel;
    }

    public void setPay_channel(int pay_channel) {
        this.pay_channel = pay_channel;
    }

    /**
     * Leaves out cal_amount, user_coupon_no and game_account.
     */
    @Override
    public String toString() {
        return "SubscribeBean [user_id=" + user_id + ", app_no=" + app_no
                + ", app_trade_no=" + app_trade_no + ", goods_name="
                + goods_name + ", goods_info=" + goods_info + ", count="
                + count + ", sale_price=" + sale_price + ", pay_channel="
                + pay_channel + "]";
    }

    /**
     * JSONObject drops the key of any null string field, and cal_amount and user_coupon_no are
     * never included. The float sale_price goes in as a double, and a NaN or infinite value makes
     * put throw.
     */
    public String toJsonString() {
        JSONObject jo = new JSONObject();
        try {
            jo.put("user_id", user_id);
            jo.put("app_no", app_no);
            jo.put("app_trade_no", app_trade_no);
            jo.put("goods_name", goods_name);
            jo.put("goods_info", goods_info);
            jo.put("count", count);
            jo.put("sale_price", sale_price);
            jo.put("pay_channel", pay_channel);
            jo.put("game_account", game_account);
            return jo.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only when a put throws: hand-built text in single quotes, with every value
        // quoted as a string and without game_account.
        return "{'user_id':'" + user_id + "','app_no':'" + app_no
                + "','app_trade_no':'" + app_trade_no + "','goods_name':'"
                + goods_name + "','goods_info':'" + goods_info + "','count':'"
                + count + "','sale_price':'" + sale_price + "','pay_channel':'"
                + pay_channel + "'}";
    }

    public StringBuffer toFormString() {
        int excharge_type;
        if (pay_channel == 5) {
            excharge_type = 1;
        } else {
            excharge_type = 0;
        }

        try {


            // Each field is followed by &, so without a coupon number the text handed to addKey
            // ends in a trailing &.
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("user_id");
            stringBuffer.append("=");
            stringBuffer.append(URLEncoder.encode(user_id, "utf-8"));
            stringBuffer.append("&");
            stringBuffer.append("app_trade_no");
            stringBuffer.append("=");
            stringBuffer.append(URLEncoder.encode(app_trade_no, "utf-8"));
            stringBuffer.append("&");
            stringBuffer.append("goods_name");
            stringBuffer.append("=");
            stringBuffer.append(URLEncoder.encode(goods_name, "utf-8"));
            stringBuffer.append("&");
            stringBuffer.append("goods_info");
            stringBuffer.append("=");
            stringBuffer.append(URLEncoder.encode(goods_info, "utf-8"));
            stringBuffer.append("&");
            stringBuffer.append("count");
            stringBuffer.append("=");
            stringBuffer.append(URLEncoder.encode(count + "", "utf-8"));
            stringBuffer.append("&");
            stringBuffer.append("sale_price");
            stringBuffer.append("=");
            stringBuffer.append(URLEncoder.encode(sale_price + "", "utf-8"));
            stringBuffer.append("&");
            stringBuffer.append("pay_channel");
            stringBuffer.append("=");
            stringBuffer.append(URLEncoder.encode(pay_channel + "", "utf-8"));
            stringBuffer.append("&");
            stringBuffer.append("game_account");
            stringBuffer.append("=");
            // game_account + "" turns null into "null" before encoding, so this field cannot make
            // encode throw.
            stringBuffer.append(URLEncoder.encode(game_account + "", "utf-8"));
            stringBuffer.append("&");
            stringBuffer.append("excharge_type");
            stringBuffer.append("=");
            stringBuffer.append(URLEncoder.encode(excharge_type + "", "utf-8"));
            stringBuffer.append("&");
            stringBuffer.append("cal_amount");
            stringBuffer.append("=");
            stringBuffer.append(URLEncoder.encode(cal_amount + "", "utf-8"));
            stringBuffer.append("&");
            // The coupon number is appended without URL encoding and with no & after it.
            if (!TextUtils.isEmpty(user_coupon_no)) {
                stringBuffer.append("user_coupon_no");
                stringBuffer.append("=");
                stringBuffer.append(user_coupon_no);
            }


            // addKey receives the buffer itself before its text is read for signing, so the
            // signature covers whatever the buffer holds after that call.
            ChannelTools.getInstance().addKey(stringBuffer);
            String encryptWhitSortRSA = RSA.encryptWhitSortRSA(stringBuffer.toString(), false);

            // A null or empty signature leaves the form unsigned instead of failing.
            if (!TextUtils.isEmpty(encryptWhitSortRSA)) {
                stringBuffer.append("&sign");
                stringBuffer.append("=");
                stringBuffer.append(encryptWhitSortRSA);
            }

            return stringBuffer;
        } catch (Exception e) {
        }
        // Any exception, such as a null user_id, app_trade_no, goods_name or goods_info in
        // URLEncoder.encode, leaves no form to send: null, which MyHttpClient.postForm sends as an
        // empty body.
        return null;
    }

    /**
     * Here the request text comes from Tools.sort over a map, not from append order, and
     * goods_name and goods_info pass through filter before encoding. user_id and game_account go
     * through String.valueOf, so null becomes "null", while a null app_trade_no, goods_name or
     * goods_info throws.
     */
    public StringBuffer toFormStringWithSign() {
        int excharge_type;
        if (pay_channel == 5) {
            excharge_type = 1;
        } else {
            excharge_type = 0;
        }

        try {
            Map<String,String> map = new HashMap<>();
            map.put("app_trade_no",URLEncoder.encode(app_trade_no,"utf-8"));
            map.put("count",URLEncoder.encode(String.valueOf(count),"utf-8"));
            map.put("excharge_type",URLEncoder.encode(String.valueOf(excharge_type),"utf-8"));
            map.put("goods_info",URLEncoder.encode(filter(goods_info),"utf-8"));
            map.put("goods_name",URLEncoder.encode(filter(goods_name),"utf-8"));
            map.put("pay_channel",URLEncoder.encode(String.valueOf(pay_channel),"utf-8"));
            map.put("sale_price",URLEncoder.encode(String.valueOf(sale_price),"utf-8"));
            map.put("game_account",URLEncoder.encode(String.valueOf(game_account),"utf-8"));
            map.put("user_id",URLEncoder.encode(String.valueOf(user_id),"utf-8"));
            map.put("game_account",URLEncoder.encode(String.valueOf(game_account),"utf-8"));
            map.put("cal_amount",URLEncoder.encode(String.valueOf(cal_amount),"utf-8"));
            if (!TextUtils.isEmpty(user_coupon_no)) {
                // Stored unencoded, as in toFormString.
                map.put("user_coupon_no",user_coupon_no);
            }

            // The map is handed to addKey before Tools.sort builds the text, so anything addKey
            // leaves in the map is part of the signed text.
            ChannelTools.getInstance().addKey(map);
            StringBuffer sort = Tools.sort(map);
            String text = sort.toString();
            String encryptWhitSortRSA = RSA.encryptWithRSA(text);

            Log.e("paylog","加密结果："+encryptWhitSortRSA);

            if (!TextUtils.isEmpty(encryptWhitSortRSA)) {
                // Line breaks are removed from the signature before it is appended, keeping the
                // form value on one line; toFormString appends its signature as returned.
                encryptWhitSortRSA = encryptWhitSortRSA.replaceAll("\n", "");
                Log.e("paylog","去回车，加密结果："+encryptWhitSortRSA);
                sort.append("&sign");
                sort.append("=");
                sort.append(encryptWhitSortRSA);
            }

            return sort;
        } catch (Exception e) {
        }
        // As in toFormString, any step above that throws leaves no form: null.
        return null;
    }

    /**
     * Removes every character in the class (ASCII punctuation, full-width marks such as （）【】，。 and
     * any whitespace), then trims. Letters, digits and Chinese characters pass, so "Gold Pack
     * (x10)!" becomes "GoldPackx10". A null str throws from matcher.
     */
    public String filter(String str) {
        String regEx="[`~!@#$%^&*()\\-+={}':;,\\[\\].<>/?￥%…（）_+|【】‘；：”“’。，、？\\s]";
        Pattern p = Pattern.compile(regEx);
        String v = p.matcher(str).replaceAll("").trim();
        return v;
    }
}
