/*
 * Mutable record of the last login, saved as JSON. It holds the user's identity, the credential
 * each login style needs and which style and source were used. Every field has a getter and a
 * setter, so callers fill it before saving and read it back after loading.
 */
package cn.valnonix.paysdk.servicebase.bean;

/**
 * Saved login credentials (SP LOGIN_INFO_BEAN, as JSON). login_style: 0 account and password,
 * 1 mobile, 2 WeChat.
 */
public class LoginInfoBean {

    private String user_id;
    private String nick_name;
    /**
     * Kept as the stored text, whatever form the saver put it in.
     */
    private String password;
    private String mobile;
    private String wx_open_id;
    /**
     * An int that is missing from the saved JSON stays at 0, which reads as account-and-password.
     */
    private int login_style;
    /**
     * True when the login came from the game-box client's OAuth answer.
     */
    private boolean oauthLogin;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getWx_open_id() {
        return wx_open_id;
    }

    public void setWx_open_id(String wx_open_id) {
        this.wx_open_id = wx_open_id;
    }

    public int getLogin_style() {
        return login_style;
    }

    public void setLogin_style(int login_style) {
        this.login_style = login_style;
    }

    public boolean isOauthLogin() {
        return oauthLogin;
    }

    public void setOauthLogin(boolean oauthLogin) {
        this.oauthLogin = oauthLogin;
    }
}
