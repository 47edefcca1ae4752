/*
 * Holds a login reply's user id, nickname, ID card number and real name. There are no setters or
 * constructor, so the values come from a reflective JSON parser.
 */
package cn.valnonix.paysdk.servicebase.bean;

/**
 * Login result (data of /gameuser/login, /user/ver_code_login and /user/check_login_info).
 */
public class LoginBean {

    private String user_id;
    private String nick_name;
    private String id_card_no;
    private String real_name;

    public String getUser_id() {
        return user_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getId_card_no() {
        return id_card_no;
    }

    public String getReal_name() {
        return real_name;
    }
}
