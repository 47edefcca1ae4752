/*
 * Central holder of SDK-wide static state and server addresses: a few mutable flags and the
 * current activity, fixed absolute URLs, and private path fragments that the public getters join
 * onto a host. Most getters build their URL on each call by appending a path to getAppPrefix,
 * which reads the host from VersionDataTools, so a host change there affects every later call
 * without touching this class. syncOrder uses the mutable PayBaseUrl instead, and ChatH5Url and
 * InitDataUrl never depend on the environment. getContext supplies a Context to code that needs
 * one, such as UserInfoData.
 */
package cn.valnonix.paysdk.servicebase.constants;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.valnonix.paysdk.servicebase.base.BaseApplication;
import cn.valnonix.paysdk.servicebase.tools.SpUtil;
import cn.valnonix.paysdk.servicebase.tools.VersionDataTools;

public class Constants {

    public static boolean isToGameBoxLogin = false;//是否需要登录游戏盒
    public static boolean IS_AUTH_LOGIN = true;//默认由fsw登录
    public static boolean IS_INVITED = false; // 默认不是是受邀用户
    /**
     * Current activity. getContext returns it in preference to the application object, and while
     * it is null getContext falls back to BaseApplication.app.
     */
    public static Activity activity = null;

    public static String appNoSet;
    public static String groupNoSet;

    /**
     * This and InitDataUrl below are absolute rather than built from getAppPrefix, so they stay
     * the same whatever environment is selected.
     */
    public static final String ChatH5Url = "https://main.sdkhost.example/htmlRoute/chat.html"; // 大群 自定义的链接

    public static final String InitDataUrl = "https://main.sdkhost.example/gameuser/init_data";
    public static final String CLIENT_GAME_BOX = "cn.panda.diandian";
    public static final String CLIENT_GAME_FISH = "cn.panda.gamebox";

    public final static int SUCCESS = 100;
    public static String SpName = "cn_panda_pay_sdk_android";
    /**
     * Public and not final. syncOrder reads it on every call, so reassigning it redirects only
     * that endpoint.
     */
    public static String PayBaseUrl = "https://pay.payhost.example";

    /**
     * Hosts returned by getIpByType for the produce, test and fallback environment names.
     */
    private static final String URL_ENVIRONMENT_PRODUCE = "https://prod.sdkhost.example";//生产环境域名

    private static final String URL_ENVIRONMENT_TEST = "https://test.sdkhost.example";//测试环境域名

    private static final String URL_ENVIRONMENT_DDMH = "https://main.sdkhost.example";//默认环境域名

    /**
     * Each path below starts with a slash and is concatenated directly after the prefix. Paths
     * that end in a slash expect an id appended after them, as sendTokenVerify, appList and
     * syncOrder do.
     */
    private static final String LOGIN = "/htmlRoute/login/PandaSDKLogin.html";//h5登录页面
    private static final String ImageUrl = "https://assets.sdkhost.example"; //默认图片地址
    private static final String APP_LIST = "/gameBoxRoute/recommend_page/";
    private static final String DOWN_URL = "/gameBoxRoute/download_url";

    private static final String APP_STATE = "/fusionRoute/app_status";
    private static final String SEND_USERID = "/fusionRoute/record_fusion_user_id";
    private static final String BIND_SWITCH = "/usercenter/sdk_controller";
    private static final String CHECK_PACKAGE = "/fusionRoute/check_fusion_app_status";

    private static final String FORGET_API = "/gameuser/forget_password";
    private static final String FORGET2_API = "/gameuser/forget_password2";

    private static final String REGIST_API = "/gameuser/regist";
    private static final String REGIST_ACCOUNT_API = "/gameuser/regist2";

    private static final String LOGIN_API = "/gameuser/login";
    private static final String GAME_ACCOUNTS = "/gameuser/game_accounts";
    private static final String CREATE_GAME_ACCOUNT = "/gameuser/create_game_account";
    private static final String DEL_ACCOUNT = "/gameuser/delete_game_account";
    private static final String RESET_API = "/gameuser/reset_password";
    private static final String RESET_API2 = "/gameuser/reset_password2";

    private static final String VER_API = "/gameuser/get_ver_code";
    private static final String SUBSCRIBE = "/gameorder/create_order";
    private static final String PRE_ORDER = "/fusionRoute/create_pre_order";
    private static final String ORDER_STATUS = "/gameorder/order_status";
    private static final String INIT_DATA = "/gameuser/init_data";
    private static final String RECHARGE_ORDER = "/traderoute/create_recharge_order";
    private static final String EXCHARGE = "/traderoute/excharge_in_game";
    private static final String RECHARGE_STATUS = "/traderoute/recharge_order_status";
    private static final String ORDER_STATEMENTS = "/traderoute/order_statements";
    private static final String USER_CENTER_INFO = "/usercenter/user_center_info";
    private static final String USER_RECORD_ID_CARD = "/usercenter/record_id_card";
    private static final String USER_COUPON = "/traderoute/user_validation_coupon";  // 使用优惠券接口
    private static final String CAL_RECHARGE = "/traderoute/cal_recharge";  // 使用优惠券计算实付金额接口
    private static final String USER_CHANGE_NICKNAME = "/usercenter/change_nickname";
    private static final String UPDATE_ROLE_INFO = "/gameuser/update_role_info";
    private static final String UPDATE_ROLE_INFO_SDK = "/userRoute/update_role_info";
    private static final String LIST_COUPONS = "/appCouponRoute/list_coupons";  // 玩家优惠券列表接口
    private static final String APPLY_COUPON = "/appCouponRoute/apply_coupon";  // 玩家申请优惠券接口
    private static final String UNBIND_MOBILE = "/usercenter/unbind_mobile2";  // 解绑接口 第一步
    private static final String REBIND_VER_CODE = "/usercenter/rebind_ver_code";  // 更换绑定验证码
    private static final String REBIND_MOBILE = "/usercenter/rebind_mobile";  // 更换绑定
    private static final String UNBIND_VER_CODE = "/usercenter/unbind_sms";  // 解绑接口
    private static final String SEND_TOKEN_VERIFY = "/fusionRoute/login_and_verify/";  // 把客户端传递过来的token验证并返回用户的基本信息或复写原游戏登录接口
    private static final String SEND_TOKEN_VERIFY_LOGIN = "/BaiduFusionRoute/login_and_verify/";  // 把客户端传递过来的token验证并返回用户的基本信息或复写原游戏登录接口 百度小游接口
    private static final String SEND_TOKEN_VERIFY_LOGIN_JIUYOU = "/game9FusionRoute/login_and_verify/";  // 把客户端传递过来的token验证并返回用户的基本信息或复写原游戏登录接口 九游接口
    private static final String SEND_TOKEN_VERIFY_YYB = "/YYBFusionRoute/login_and_verify/";  // 把客户端传递过来的token验证并返回用户的基本信息或复写原游戏登录接口 应用宝模式
    private static final String SYNC_ORDER = "/fusionRoute/sync_order/";  // 同步订单接口
    private static final String SYNC_ORDER_YYB = "/YYBFusionRoute/sync_order/";  // 同步订单接口 应用宝
    private static final String UPLOAD_EVENT = "/gameuser/upload_game_event";  // 数据上报 获取游戏本地id
    private static final String IS_ADULT = "/gameuser/is_adult"; // 实名认证接口


    /**
     * Fixed at compile time, so isDebug always returns true.
     */
    private static final boolean debug = true;
    private static String BaseUrl;

    public static boolean isDebug() {
        return debug;
    }

    /**
     * Maps an environment name to a host using exact, case-sensitive matches. TextUtils.equals
     * accepts null, so a null name falls through to the default host. For example,
     * "ENVIRONMENT_TYPE_TEST" gives the test host, while "environment_type_test" gives the default
     * main host.
     */
    public static String getIpByType(String environment_type) {
        if (TextUtils.equals(environment_type, "ENVIRONMENT_TYPE_PRODUCE")) {
            return URL_ENVIRONMENT_PRODUCE;
        } else if (TextUtils.equals(environment_type, "ENVIRONMENT_TYPE_TEST")) {
            return URL_ENVIRONMENT_TEST;
        } else if (TextUtils.equals(environment_type, "ENVIRONMENT_TYPE_CUSTOM")) {
            // The custom host is whatever string was saved under this key through SpUtil, returned
            // as stored.
            String customIP = SpUtil.read("ENVIRONMENT_TYPE_CUSTOM_VALUE");
            return customIP;
        } else {
            return URL_ENVIRONMENT_DDMH;
        }
    }

    /**
     * Only sets the private BaseUrl field. getAppPrefix reads VersionDataTools instead, so calling
     * this does not change the URLs built in this class.
     */
    public static void setBaseUrl(String url) {
        BaseUrl = url;
    }

    /**
     * Every getter that calls this rebuilds its URL each time, so the URL reflects the host
     * VersionDataTools reports at that moment.
     */
    public static String getAppPrefix() {
        return VersionDataTools.getBaseUrl();
    }

    public static String getAppState() {
        return getAppPrefix() + APP_STATE;
    }

    public static String getApiSendUserid() {
        return getAppPrefix() + SEND_USERID;
    }

    public static String getApiResetVer() {
        return getAppPrefix() + FORGET_API;
    }

    public static String getApiReset2Ver() {
        return getAppPrefix() + FORGET2_API;
    }

    public static String getApiReset() {
        return getAppPrefix() + RESET_API;
    }

    public static String getApiReset2() {
        return getAppPrefix() + RESET_API2;
    }

    public static String getApiRegist() {
        return getAppPrefix() + REGIST_API;
    }

    public static String getApiRegistAccount() {
        return getAppPrefix() + REGIST_ACCOUNT_API;
    }

    public static String getApiLogin() {
        return getAppPrefix() + LOGIN_API;
    }

    public static String getGameAccounts() {
        return getAppPrefix() + GAME_ACCOUNTS;
    }

    public static String getCreateGameAccount() {
        return getAppPrefix() + CREATE_GAME_ACCOUNT;
    }

    public static String getApiVer() {
        return getAppPrefix() + VER_API;
    }

    public static String getLogin() {
        return getAppPrefix() + LOGIN;
    }

    public static String getSubscribe() {
        return getAppPrefix() + SUBSCRIBE;
    }

    public static String getStatus() {
        return getAppPrefix() + ORDER_STATUS;
    }

    public static String getInit() {
        return getAppPrefix() + INIT_DATA;
    }

    public static String getRechargeOrder() {
        return getAppPrefix() + RECHARGE_ORDER;
    }

    public static String getExcharge() {
        return getAppPrefix() + EXCHARGE;
    }

    public static String getRechargeStatus() {
        return getAppPrefix() + RECHARGE_STATUS;
    }

    public static String getOrderStatements() {
        return getAppPrefix() + ORDER_STATEMENTS;
    }

    public static String getUserCenter() {
        return getAppPrefix() + USER_CENTER_INFO;
    }

    public static String getRecordIdCard() {
        return getAppPrefix() + USER_RECORD_ID_CARD;
    }

    public static String getChangeNickname() {
        return getAppPrefix() + USER_CHANGE_NICKNAME;
    }

    public static String getListCoupons() {
        return getAppPrefix() + LIST_COUPONS;
    }

    public static String applyCoupon() {
        return getAppPrefix() + APPLY_COUPON;
    }

    public static String unbind() {
        return getAppPrefix() + UNBIND_MOBILE;
    }

    public static String rebindVer() {
        return getAppPrefix() + REBIND_VER_CODE;
    }

    public static String rebind() {
        return getAppPrefix() + REBIND_MOBILE;
    }

    public static String unbindVer() {
        return getAppPrefix() + UNBIND_VER_CODE;
    }

    /**
     * Gives the same result as the plain concatenation used by the other getters.
     */
    public static String bindSwitch() {
        StringBuffer sb = new StringBuffer();
        sb.append(getAppPrefix());
        sb.append(BIND_SWITCH);
        return sb.toString();
    }

    public static String updateRoleInfo() {
        return getAppPrefix() + UPDATE_ROLE_INFO;
    }

    public static String updateRoleInfoSdk() {
        return getAppPrefix() + UPDATE_ROLE_INFO_SDK;
    }

    /**
     * The app number becomes the final path segment: app_no "123" gives prefix +
     * "/fusionRoute/login_and_verify/123". The Baidu and Jiuyou variants below differ only in the
     * route.
     */
    public static String sendTokenVerify(String app_no) {
        return getAppPrefix() + SEND_TOKEN_VERIFY + app_no;
    }

    public static String sendTokenVerifyBaidu(String app_no) {
        return getAppPrefix() + SEND_TOKEN_VERIFY_LOGIN + app_no;
    }

    public static String sendTokenVerifyJiuyou(String app_no) {
        return getAppPrefix() + SEND_TOKEN_VERIFY_LOGIN_JIUYOU + app_no;
    }

    public static String checkPackage() {
        return getAppPrefix() + CHECK_PACKAGE;
    }

    public static String createPreOrder() {
        return getAppPrefix() + PRE_ORDER;
    }

    /**
     * Builds a path-style URL with four segments in this order: appno "a1", userId "u9", size 20
     * and page 1 give prefix + "/gameBoxRoute/recommend_page/a1/u9/20/1". Values are appended as
     * given, without URL encoding.
     */
    public static String appList(String appno, String userId, int size, int page) {
        StringBuffer sb = new StringBuffer();
        sb.append(getAppPrefix());
        sb.append(APP_LIST);
        sb.append(appno).append("/").append(userId).append("/").append(size).append("/")
                .append(page);
        return sb.toString();
    }

    /**
     * Adds the four values as query parameters in a fixed order, without URL encoding.
     * StringBuffer writes a null argument as the text "null".
     */
    public static String downUrl(String app_no, String user_id, String channel_no, String game_id) {
        StringBuffer sb = new StringBuffer();
        sb.append(getAppPrefix());
        sb.append(DOWN_URL);
        sb.append("?app_no=").append(app_no).append("&user_id=").append(user_id).append("&channel_no=")
                .append(channel_no).append("&game_id=").append(game_id);
        return sb.toString();
    }

    public static String userCouponUrl() {
        StringBuffer sb = new StringBuffer();
        sb.append(getAppPrefix());
        sb.append(USER_COUPON);
        return sb.toString();
    }

    public static String calRechargeUrl() {
        StringBuffer sb = new StringBuffer();
        sb.append(getAppPrefix());
        sb.append(CAL_RECHARGE);
        return sb.toString();
    }

    public static String delAccount() {
        return getAppPrefix() + DEL_ACCOUNT;
    }

    /**
     * Uses PayBaseUrl rather than getAppPrefix, so it ignores the selected environment.
     * syncOrderYyb below does use the prefix.
     */
    public static String syncOrder(String app_no) {
        return PayBaseUrl + SYNC_ORDER + app_no;
    }

    public static String syncOrderYyb(String app_no) {
        return getAppPrefix() + SYNC_ORDER_YYB + app_no;
    }

    public static String uploadEvent() {
        return getAppPrefix() + UPLOAD_EVENT;
    }

    public static String isAdult() {
        return getAppPrefix() + IS_ADULT;
    }

    /**
     * Delegates to VersionDataTools; no host or path is added here.
     */
    public static String getIconUrl() {
        return VersionDataTools.getIcLogo();
    }

    /**
     * Returns the activity first, then the application, and null when neither is set, so callers
     * must handle a null Context.
     */
    public static Context getContext() {
        if (Constants.activity != null) return Constants.activity;
        if (BaseApplication.app != null)
            return BaseApplication.app;
        return null;
    }


}
