/*
 * Stores and reads SDK settings as key-value pairs in one private SharedPreferences file, whose
 * instance is created on first use and cached in a static field. Two families of methods share
 * that cache. write, read and clean first check for a null context or empty key and then do
 * nothing or return null or false. put, get, getInt, getBoolean, getLong, remove, contains and
 * clear go straight to the store, so Constants.getContext() must be set before they run unless a
 * context-taking method has already created the cache. Every edit is saved with commit(), and the
 * string constants are the key names passed to these methods.
 */
package cn.valnonix.paysdk.servicebase.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.valnonix.paysdk.servicebase.constants.Constants;

/**
 * SharedPreference封装
 */

public class SpUtil {
    /**
     * All keys share one file, so a key must be read with a getter of the same type it was written
     * with; SharedPreferences throws ClassCastException otherwise.
     */
    public final static String APPLICATION_KEY = "APPLICATION_KEY";

    public final static String REAL_NAME = "real_name";
    public final static String ID_NUMBER = "id_number";
    public final static String IS_BIND = "is_bind";
    //微信id
    public final static String WX_ID = "weixin_appid";
    //第三方支付
    public final static String IS_THIRD_PAY = "is_third_pay";
    //是否被邀请
    public final static String IS_INVITED = "is_invited";
    //绑定分享
    public final static String BIND_SWITCH = "bind_switch";
    //绑定分享
    public final static String BIND_NUMBER = "bind_number";
    //分组id组
    public final static String GROUP_ID = "group_id";
    //客服
    public final static String CUSTOMER_SERVICE = "customer_service";
    //手机号
    public final static String LOGIN_PHONE_LIST = "LOGIN_PHONE_LIST";
    //游戏账号
    public final static String GAME_ACCOUNT = "game_account";
    //游戏账号显示
    public final static String GAME_ACCOUNT_NAME = "game_account_name";
    //H5域名
    public final static String H5_URL = "h5_url";
    //code码
    public final static String CHANNEL_NO = "channel_no";
    //可用代币
    public final static String USER_COINS = "user_coin";
    //可用非代币
    public final static String USER_APP_COINS = "user_app_coin";
    //用户ID
    public final static String USER_ID = "user_id";
    //用户账号
    public final static String APP_ACCOUNT = "app_account";
    //用户密码
    public final static String APP_PASSWORD = "app_password";
    //是否自动登录
    public final static String IS_AUTO_LOGIN = "IS_AUTO_LOGIN";
    //是否自动隐藏
    public final static String IS_AUTO_HIDE = "IS_AUTO_HIDE";
    //是否记住密码信息
    public final static String APP_IS_REMEMBER = "app_is_remember";
    //应用ID
    public final static String APP_ID = "app_id";
    //OAID
    public final static String OAID = "oaid_key";
    //Token设备ID
    public final static String BOX_ID = "BOX_ID";
    //环境
    public static final String ENVIRONMENT_TYPE = "ENVIRONMENT_TYPE";
    //自定义IP
    public static final String ENVIRONMENT_TYPE_CUSTOM_VALUE = "ENVIRONMENT_TYPE_CUSTOM_VALUE";
    //测试环境
    public static final String ENVIRONMENT_TYPE_TEST = "ENVIRONMENT_TYPE_TEST";
    //对岛环境
    public static final String ENVIRONMENT_TYPE_DDMH = "ENVIRONMENT_TYPE_DDMH";
    //正式环境
    public static final String ENVIRONMENT_TYPE_PRODUCE = "ENVIRONMENT_TYPE_PRODUCE";
    //自定义IP
    public static final String ENVIRONMENT_TYPE_CUSTOM = "ENVIRONMENT_TYPE_CUSTOM";
    //登录保存信息
    public static final String LOGIN_INFO_BEAN = "LOGIN_INFO_BEAN";

    public static void write(String key, String value) {
        // Checks Constants.getContext() and not some caller context because the no-argument
        // getPreferences() dereferences it when the cache is still empty.
        if (Constants.getContext() == null || TextUtils.isEmpty(key)) return;
        SharedPreferences pref = getPreferences();
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        // commit() writes to disk before returning, so this blocks the calling thread, and its
        // boolean result is dropped.
        editor.commit();
    }

    /**
     * The context passed here only matters if no store is cached yet and Constants.getContext() is
     * null; in every other case it is ignored.
     */
    public static void write(Context context, String key, String value) {
        if (context == null || TextUtils.isEmpty(key)) return;
        SharedPreferences pref = getPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String read(String key) {
        if (Constants.getContext() == null || TextUtils.isEmpty(key)) return null;
        SharedPreferences pref = getPreferences();
        // A missing key yields "" here, not null; null comes back only from the guard above, while
        // get() returns null for a missing key.
        String result = pref.getString(key, "");
        return result;
    }

    public static String read(Context context, String key) {
        if (context == null || TextUtils.isEmpty(key)) return null;
        SharedPreferences pref = getPreferences(context);
        String result = pref.getString(key, "");
        return result;
    }

    public static void write(String key, boolean value) {
        if (Constants.getContext() == null || TextUtils.isEmpty(key)) return;
        SharedPreferences pref = getPreferences();
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static boolean read(Context context, String key, boolean defValue) {
        // The guard returns false, not defValue, so a caller passing true as the default still
        // gets false when the context is null or the key is empty.
        if (context == null || TextUtils.isEmpty(key)) return false;
        SharedPreferences pref = getPreferences(context);
        boolean result = pref.getBoolean(key, defValue);
        return result;
    }

    public static Boolean clean(Context context, String key) {
        if (context == null || TextUtils.isEmpty(key))
            return false;

        // Stores an empty string instead of removing the key, so contains(key) stays true
        // afterwards and read() returns "" just as for a missing key.
        write(context, key, "");
        return true;
    }

    /**
     * Has no guard: it needs the store already cached or Constants.getContext() set, like the
     * other unguarded methods below.
     */
    public static boolean contains(String key) {
        SharedPreferences pref = getPreferences();
        return pref.contains(key);
    }

    /**
     * Shared by both getPreferences overloads; once assigned it is never replaced, so contexts
     * passed in later calls have no effect.
     */
    private static SharedPreferences mSharedPreferences;
    private static final String PREFERENCES_NAME = "cn_panda_pay_sdk_android";

    /**
     * Lazily creates one shared instance and returns it for the rest of the process. The SDK's own
     * named file is used, so the app's default store is left to the app. This overload needs
     * Constants.getContext() to be set before the first call.
     */
    private synchronized static SharedPreferences getPreferences() {
        if (mSharedPreferences == null) {
            mSharedPreferences = Constants.getContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        }
        return mSharedPreferences;
    }

    private synchronized static SharedPreferences getPreferences(Context context) {
        if (mSharedPreferences == null) {
            // Prefers the global context and falls back to the argument only when the global is
            // null; for example, if read(activity, key) runs first while Constants.getContext() is
            // null, the cache is built from that activity.
            mSharedPreferences = (Constants.getContext() == null ? context :
                    Constants.getContext()).getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        }
        return mSharedPreferences;
    }

    public static void print() {
        // Prints every stored pair to standard output, including values under keys such as
        // APP_PASSWORD and USER_ID.
        System.out.println(getPreferences().getAll());
    }

    /**
     * 清空所有的
     */
    public static void clear() {
        // Removes every key in the SDK's own store, not only those defined in this class.
        getPreferences().edit().clear().commit();
    }

    /**
     * 存入String
     *
     * @param key
     * @param value
     */
    public static void put(String key, String value) {
        // Unlike write(), there is no check for an empty key or a missing context here.
        getPreferences().edit().putString(key, value).commit();
    }

    /**
     * get String
     *
     * @param key
     * @return value, defValue == null
     */
    public static String get(String key) {
        // Returns null for a missing key, whereas read() returns "" for the same case.
        return getPreferences().getString(key, null);
    }

    /**
     * put int
     *
     * @param key
     * @param value
     */
    public static void put(String key, int value) {
        getPreferences().edit().putInt(key, value).commit();
    }

    /**
     * get int
     *
     * @param key
     * @return value, defValue == 0
     */
    public static int getInt(String key) {
        return getPreferences().getInt(key, 0);
    }

    /**
     * get int
     *
     * @param key
     * @return value, defValue == defaultInt
     */
    public static int getInt(String key, int defaultInt) {
        return getPreferences().getInt(key, defaultInt);
    }

    /**
     * put boolean
     *
     * @param key
     * @param value
     */
    public static void put(String key, Boolean value) {
        // The Boolean is unboxed for putBoolean, so value must not be null.
        getPreferences().edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    /**
     * put Long
     *
     * @param key
     * @param value
     */
    public static void put(String key, long value) {
        getPreferences().edit().putLong(key, value).commit();
    }

    /**
     * @param key
     * @return value, defValue == 0
     */
    public static long getLong(String key) {
        // A key that was never stored reads as 0L, the same as a stored zero.
        return getPreferences().getLong(key, 0L);
    }

    /**
     * 移出
     */
    public static boolean remove(String key) {
        if (TextUtils.isEmpty(key)) return false;
        // Returns true for any non-empty key, whether or not the key existed and whatever commit()
        // reports.
        getPreferences().edit().remove(key).commit();
        return true;
    }

}
