package cn.valnonix.paysdk.servicebase.bean;

/**
 * One remembered phone login (element of the SP LOGIN_PHONE_LIST JSON array).
 */
public class PhoneListBean {

    private String phone;
    private String userId;

    /**
     * phone and userId are also the JSON keys of the saved array.
     */
    public PhoneListBean(String phone, String userId) {
        this.phone = phone;
        this.userId = userId;
    }

    public String getPhone() {
        return phone;
    }

    public String getUserId() {
        return userId;
    }
}
