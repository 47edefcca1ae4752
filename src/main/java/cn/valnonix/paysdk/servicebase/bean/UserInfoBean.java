/*
 * Holds a user's profile, mapped to JSON keys by Gson and exposed through plain getters and
 * setters. Fields with @SerializedName take the named key, which for several differs from the
 * field name, such as avatar into userAvatar and growth_value into growthValue; the rest are
 * matched by their own names. Only two methods add logic: getGender turns an empty or "null"
 * gender into an empty string, and isNeedCertification reports whether the real name or ID card
 * number is missing. channelNo is reachable through two getter/setter pairs.
 */
package cn.valnonix.paysdk.servicebase.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserInfoBean {

    /**
     * Keys absent from the JSON leave a field at its Java default: null for strings and the list,
     * 0 for numbers, false for is_third_pay.
     */
    @SerializedName("user_id")
    private String user_id;

    /**
     * 用户昵称
     */
    @SerializedName("nick_name")
    private String nick_name;

    /**
     * 性别
     */
    @SerializedName("gender")
    private String gender;

    /**
     * 登陆方式
     */
    @SerializedName("login_type")
    private int login_type;

    /**
     * 手机号
     */
    @SerializedName("mobile")
    private String mobile;

    /**
     * 电子邮件
     */
    @SerializedName("email")
    private String email;

    /**
     * 身份证号码
     */
    @SerializedName("id_card_no")
    private String id_card_no;

    /**
     * 真实姓名
     */
    @SerializedName("real_name")
    private String real_name;

    /**
     * 是否跳过身份证验证
     */
    @SerializedName("skip_verify_id")
    private int skip_verify_id;

    /**
     * 身份证是否验证成功
     */
    @SerializedName("id_verify_status")
    private int id_verify_status;

    /**
     * Like skip_verify_id and id_verify_status, an int flag that nothing in this class reads;
     * isNeedCertification looks only at the name and card number.
     */
    @SerializedName("do_verify_id")
    private int do_verify_id;

    /**
     * 用户头像
     */
    @SerializedName("avatar")
    private String userAvatar;

    /**
     * 成长值
     */
    @SerializedName("growth_value")
    private int growthValue;

    /**
     * vip等级
     */
    @SerializedName("level_des")
    private String levelDes;

    /**
     * 支付密码
     */
    @SerializedName("pay_password")
    private String payPassword;

    /**
     * 现金数额
     */
    @SerializedName("revenue_value")
    private float revenueValue;

    /**
     * Backs both getChannelNo/setChannelNo and getChannel_no/setChannel_no, so either pair reads
     * and writes the same value.
     */
    @SerializedName("channel_no")
    private String channelNo;

    @SerializedName("wx_open_id")
    private String wxOpenId;

    /**
     * 签到时间
     */
    @SerializedName("sign_time")
    private String signTime;

    /**
     * 用户类型
     */
    @SerializedName("user_type")
    private int userType;

    private String accid;
    private String token;
    private int age;
    private int app_coin_count;
    private int coin_count;

    private String device_id1;
    private String device_id2;
    private String device_id3;
    private String device_id4;
    private String device_id5;
    /**
     * Gson matches the key is_third_pay; the accessor is named isIs_third_pay.
     */
    private boolean is_third_pay;
    private int origin;
    private int ver_status;
    private String create_time;
    private String location;
    private String user_birthday;
    /**
     * The getter returns this stored list itself, so changes made through it alter this object's
     * list.
     */
    private List<String> customer_service;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getUser_birthday() {
        return user_birthday;
    }

    public void setUser_birthday(String user_birthday) {
        this.user_birthday = user_birthday;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public List<String> getCustomer_service() {
        return customer_service;
    }

    /**
     * Keeps the caller's list, not a copy.
     */
    public void setCustomer_service(List<String> customer_service) {
        this.customer_service = customer_service;
    }

    public String getAccid() {
        return accid;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public String getWxOpenId() {
        return wxOpenId;
    }

    public void setWxOpenId(String wxOpenId) {
        this.wxOpenId = wxOpenId;
    }

    public String getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(String channelNo) {
        this.channelNo = channelNo;
    }

    public float getRevenueValue() {
        return revenueValue;
    }

    public void setRevenueValue(float revenueValue) {
        this.revenueValue = revenueValue;
    }

    public String getPayPassword() {
        return payPassword;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    public int getGrowthValue() {
        return growthValue;
    }

    public void setGrowthValue(int growthValue) {
        this.growthValue = growthValue;
    }

    public String getLevelDes() {
        return levelDes;
    }

    public void setLevelDes(String levelDes) {
        this.levelDes = levelDes;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public int getSkip_verify_id() {
        return skip_verify_id;
    }

    public void setSkip_verify_id(int skip_verify_id) {
        this.skip_verify_id = skip_verify_id;
    }

    public int getId_verify_status() {
        return id_verify_status;
    }

    public void setId_verify_status(int id_verify_status) {
        this.id_verify_status = id_verify_status;
    }

    public int getDo_verify_id() {
        return do_verify_id;
    }

    public void setDo_verify_id(int do_verify_id) {
        this.do_verify_id = do_verify_id;
    }

    /**
     * True when either the real name or the ID card number is null or empty; e.g. real_name set
     * and id_card_no "" gives true. Only both non-empty gives false.
     */
    public boolean isNeedCertification() {
        return TextUtils.isEmpty(real_name) || TextUtils.isEmpty(id_card_no);
    }

    public String getId_card_no() {
        return id_card_no;
    }

    public void setId_card_no(String id_card_no) {
        this.id_card_no = id_card_no;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Maps null, "" and the literal text "null" to "", so callers never get null from it; other
     * values pass through. The field itself and toString keep the raw value.
     */
    public String getGender() {
        if (TextUtils.isEmpty(gender) || "null".equals(gender)) {
            return "";
        }
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public int getLogin_type() {
        return login_type;
    }

    public void setLogin_type(int login_type) {
        this.login_type = login_type;
    }


    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getApp_coin_count() {
        return app_coin_count;
    }

    public void setApp_coin_count(int app_coin_count) {
        this.app_coin_count = app_coin_count;
    }

    public int getCoin_count() {
        return coin_count;
    }

    public void setCoin_count(int coin_count) {
        this.coin_count = coin_count;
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

    public boolean isIs_third_pay() {
        return is_third_pay;
    }

    public void setIs_third_pay(boolean is_third_pay) {
        this.is_third_pay = is_third_pay;
    }

    public int getOrigin() {
        return origin;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
    }

    public int getVer_status() {
        return ver_status;
    }

    public void setVer_status(int ver_status) {
        this.ver_status = ver_status;
    }

    /**
     * Reads the same field as getChannelNo.
     */
    public String getChannel_no() {
        return channelNo;
    }

    /**
     * Writes the same field as setChannelNo.
     */
    public void setChannel_no(String channel_no) {
        this.channelNo = channel_no;
    }

    /**
     * Prints every field by its Java name, with the raw gender and not the value getGender
     * returns.
     */
    @Override
    public String   toString() {
        return "UserInfoBean{" +
                "user_id='" + user_id + '\'' +
                ", nick_name='" + nick_name + '\'' +
                ", gender='" + gender + '\'' +
                ", login_type=" + login_type +
                ", mobile='" + mobile + '\'' +
                ", email='" + email + '\'' +
                ", id_card_no='" + id_card_no + '\'' +
                ", real_name='" + real_name + '\'' +
                ", skip_verify_id=" + skip_verify_id +
                ", id_verify_status=" + id_verify_status +
                ", do_verify_id=" + do_verify_id +
                ", userAvatar='" + userAvatar + '\'' +
                ", growthValue=" + growthValue +
                ", levelDes='" + levelDes + '\'' +
                ", payPassword='" + payPassword + '\'' +
                ", revenueValue=" + revenueValue +
                ", channelNo='" + channelNo + '\'' +
                ", wxOpenId='" + wxOpenId + '\'' +
                ", signTime='" + signTime + '\'' +
                ", userType=" + userType +
                ", accid='" + accid + '\'' +
                ", token='" + token + '\'' +
                ", age=" + age +
                ", app_coin_count=" + app_coin_count +
                ", coin_count=" + coin_count +
                ", device_id1='" + device_id1 + '\'' +
                ", device_id2='" + device_id2 + '\'' +
                ", device_id3='" + device_id3 + '\'' +
                ", device_id4='" + device_id4 + '\'' +
                ", device_id5='" + device_id5 + '\'' +
                ", is_third_pay=" + is_third_pay +
                ", origin=" + origin +
                ", ver_status=" + ver_status +
                ", create_time='" + create_time + '\'' +
                ", location='" + location + '\'' +
                ", user_birthday='" + user_birthday + '\'' +
                ", customer_service=" + customer_service +
                '}';
    }
}
