/*
 * Keeps the current user's profile and session in static fields shared across the SDK.
 * setUserInfoBean stores the bean, copies its token, user id and acc id into the public fields,
 * and persists the user id and mobile through SpUtil. Most getters read from the bean and fall
 * back to an empty string or 0 when none is loaded, and setters change the stored bean in place.
 * The public id and token fields are plain statics that any code can assign, and isLoginUser
 * depends on them as well as on the bean.
 */
package cn.valnonix.paysdk.servicebase.constants;

import android.text.TextUtils;

import cn.valnonix.paysdk.servicebase.bean.UserInfoBean;
import cn.valnonix.paysdk.servicebase.tools.SpUtil;
import cn.valnonix.paysdk.servicebase.tools.tool.ChannelTools;
import cn.valnonix.paysdk.servicebase.tools.tool.LogUtil;
import cn.valnonix.paysdk.servicebase.tools.tool.Tools;

public class UserInfoData {

    private static UserInfoBean userInfoBean = null;//用户信息
    public static String accId = "";//accId
    public static String userId = "";//用户ID
    public static String fusionUserId = "";//融合用户ID
    public static String dataAccountId = "";//数据账户ID
    public static String session = "";//session
    public static String token = "";//token
    public static String mUploadUserId; //上传数据到服务器的uid
    public static String mUploadAccountUserId; // 数据上报的Id
    /**
     * Separate from the isNeedCertification() method below, which reads the bean and does not
     * consult this field.
     */
    public static boolean isNeedCertification = false;

    /**
     * 设置UserInfoBean
     */
    public static void setUserInfoBean(UserInfoBean userInfoBeanTmp) {
        // Null input is ignored, leaving any earlier user, token and ids in place.
        LogUtil.i("Test-setUserInfoBean:" + userInfoBeanTmp);
        if (null != userInfoBeanTmp) {
            userInfoBean = userInfoBeanTmp;
            token = userInfoBeanTmp.getToken();
            userId = userInfoBeanTmp.getUser_id();
            accId = userInfoBeanTmp.getAccid();
            // The Context comes from Constants.getContext, which is null until an activity or the
            // application has been registered.
            SpUtil.write(Constants.getContext(),"user_id", userId);
            LogUtil.i("TestPrint-Mobile:" + userInfoBeanTmp.getMobile());
            SpUtil.write(Constants.getContext(),"bind_number", userInfoBeanTmp.getMobile());
        }
    }

    /**
     * 清空用户信息
     */
    public static void clearUserInfo() {
        // The bean is left untouched, so isLoginUser turns false while getNickName, getMobile and
        // the other getters still return the previous user's data.
        accId = "";
        userId = "";
        token = "";
    }

    /**
     * 获取昵称
     */
    public static String getNickName() {
        if (null != userInfoBean) {
            // The nickname passes through Tools.hideMobileNumber before it is returned.
            return Tools.hideMobileNumber(userInfoBean.getNick_name());
        }
        return "";
    }

    /**
     * 获取用户头像
     */
    public static String getAvatar() {
        if (null != userInfoBean) {
            return userInfoBean.getUserAvatar();
        }
        return "";
    }

    /**
     * 获取手机号
     */
    public static String getMobile() {
        if (null != userInfoBean) {
            return userInfoBean.getMobile();
        }
        return "";
    }

    /**
     * 获取创建时间
     */
    public static String getCreateTime() {
        if (null != userInfoBean) {
            return userInfoBean.getCreate_time();
        }
        return "";
    }

    /**
     * 获取熊猫币数量
     */
    public static int getCoinCount() {
        if (null != userInfoBean) {
            return userInfoBean.getCoin_count();
        }
        return 0;
    }

    /**
     * 获取游戏币
     */
    public static int getAppCoinCount() {
        if (null != userInfoBean) {
            return userInfoBean.getApp_coin_count();
        }
        return 0;
    }

    /**
     * 获取渠道号
     */
    public static String getChannelNo() {
        if (null != userInfoBean) {
            // The channel comes from ChannelTools, not from the bean; the bean is only checked for
            // presence, so with no user this returns an empty string.
            return ChannelTools.getInstance().getChannelNo();
        }
        return "";
    }

    /**
     * 获取性别
     */
    public static String getSex() {
        if (userInfoBean != null) {
            return userInfoBean.getGender();
        }
        return "";
    }

    public static boolean isNeedCertification() {
        if (userInfoBean != null) {
            return userInfoBean.isNeedCertification();
        }
        // With no user loaded, this reports that certification is needed, which is the opposite of
        // the field's default of false.
        return true;

    }

    /**
     * 判断用户是否登录
     */
    public static boolean isLoginUser() {
        // All three must hold: a bean, a non-empty userId and a non-empty token. After
        // clearUserInfo the last two are empty, so this returns false.
        if (null != userInfoBean && !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(token)) {
            return true;
        }
        return false;
    }

    /**
     * 设置熊猫币数量
     */
    public static void setCoinCount(int coinCount) {
        // This and the setters below do nothing when no bean has been stored, so values set before
        // login are dropped.
        if (userInfoBean != null) {
            userInfoBean.setCoin_count(coinCount);
        }
    }

    /**
     * 设置游戏币数量
     */
    public static void setAppCoinCount(int appCoinCount) {
        if (userInfoBean != null) {
            userInfoBean.setApp_coin_count(appCoinCount);
        }
    }

    public static void setRealName(String real_name) {
        if (userInfoBean != null) {
            userInfoBean.setReal_name(real_name);
        }
    }

    public static void setIdCardNo(String id_card_no) {
        if (userInfoBean != null) {
            userInfoBean.setId_card_no(id_card_no);
        }
    }

    public static void setIdVerifyStatus(int id_verify_status) {
        if (userInfoBean != null) {
            userInfoBean.setId_verify_status(id_verify_status);
        }
    }

    public static void setMobile(String mobile) {
        if (null != userInfoBean) {
            userInfoBean.setMobile(mobile);
        }
    }

    public static UserInfoBean getUserInfoBean() {
        return userInfoBean;
    }

    public static void setNickname(String nickname) {
        if (userInfoBean != null) {
            userInfoBean.setNick_name(nickname);
        }
    }

    public static void setAvatar(String avatarUrl) {
        if (userInfoBean != null) {
            userInfoBean.setUserAvatar(avatarUrl);
        }
    }

    public static void setGender(String gender) {
        if (userInfoBean != null) {
            userInfoBean.setGender(gender);
        }
    }

    public static void setLocation(String location) {
        if (userInfoBean != null) {
            userInfoBean.setLocation(location);
        }
    }

    public static String getLocation() {
        if (null != userInfoBean) {
            return userInfoBean.getLocation();
        }
        return "";
    }

    public static void setUserBirthday(String userBirthday) {
        if (userInfoBean != null) {
            userInfoBean.setUser_birthday(userBirthday);
        }
    }

    public static String getBirthday() {
        if (null != userInfoBean) {
            return userInfoBean.getUser_birthday();
        }
        return "";
    }
}
