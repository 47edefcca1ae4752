/*
 * Relative API paths shared as interface constants, meant to be joined onto a host by the caller;
 * VIVO_GET_SIGN is the only absolute URL.
 */
package cn.valnonix.paysdk.servicebase.constants;

public interface UrlConstants {

    /**
     * LOGIN, IS_ADULT, UPLOAD_EVENT, GAME_ACCOUNTS and several others repeat paths that Constants
     * keeps privately, so changing one of these paths means updating both places.
     */
    String LOGIN = "/gameuser/login";  // 登录
    String VER_CODE_LOGIN = "/user/ver_code_login";  // 验证码登录
    String GET_LOGIN_CODE = "/user/get_login_code";  // 获取登录验证码
    String CHECK_LOGIN_INFO = "/user/check_login_info";  // 检查登录信息

    String USER_RECORD_ID_CARD = "/usercenter/record_id_card";
    String USER_CENTER_INFO = "/usercenter/user_center_info";

    String QUICK_REGISTER = "/gameuser/quick_register";  // 快速注册

    String GAME_ACCOUNTS = "/gameuser/game_accounts";

    String FORGET_PASSWORD = "/gameuser/forget_password";  // 找回密码 发送验证码
    String RESET_PASSWORD = "/gameuser/reset_password";  // 重置密码
    String CREATE_GAME_ACCOUNT = "/gameuser/create_game_account";  // 创建游戏
    String DELETE_GAME_ACCOUNT_VER_CODE = "/gameuser/delete_game_account_ver_code";  // 注销游戏验证码
    String DELETE_GAME_ACCOUNT_BY_PHONE = "/gameuser/delete_game_account_by_phone";  // 根据手机号注销游戏
    String SEND_SET_MOBILE_VER_CODE = "/gameuser/send_set_mobile_ver_code";  // 注册游戏账户绑定时发送验证码
    String CHECK_SET_MOBILE_VER_CODE = "/gameuser/check_set_mobile_ver_code";  // 判断用户手机号是否已经注册了游戏账号
    String IS_ADULT = "/gameuser/is_adult";  // 实名认证接口
    String UPLOAD_EVENT = "/gameuser/upload_game_event";  // 数据上报 获取游戏本地id
    String CHANNEL_CONFIG = "/gameuser/channel_config";  // 渠道配置接口

    String GET_USER_POSTS = "/circle/get_user_posts";  // 查询用户发表的朋友圈

    /**
     * Used as is, because prefixing it with a host would produce an invalid URL.
     */
    String VIVO_GET_SIGN = "https://pay.payhost.example/fusionRoute/get_pay_sign";  // vivo支付签名加密接口
}
