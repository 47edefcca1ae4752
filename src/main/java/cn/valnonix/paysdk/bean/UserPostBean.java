package cn.valnonix.paysdk.bean;

/**
 * Data of /circle/get_user_posts; the user centre takes gender and avatar from it when its own
 * are empty.
 */
public class UserPostBean {

    /**
     * There are no setters, so the fields are filled only by JSON parsing.
     */
    private String gender;
    private String avatar;

    public String getGender() {
        return gender;
    }

    public String getAvatar() {
        return avatar;
    }
}
