package cn.valnonix.paysdk.servicebase.tools.tool;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import cn.valnonix.paysdk.servicebase.bean.ChannelConfigParams;
import cn.valnonix.paysdk.servicebase.constants.Constants;
import cn.valnonix.paysdk.servicebase.tools.CommonTools;
import cn.valnonix.paysdk.servicebase.tools.SpUtil;
import cn.valnonix.paysdk.servicebase.tools.utils.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 通用工具类: app numbers from the manifest meta-data (debug overrides first), the box id, the
 * channel-config switches and small string helpers.
 */
public class Tools {

    /**
     * Manifest meta-data names of the app number and the channel group number.
     */
    private static final String META_APP_NO = "APP_NO";
    private static final String META_GROUP_NO = "GROUP_NO";

    /**
     * Eleven digits: a 1, then 3 to 9, then nine more, e.g. 13812345678.
     */
    private static final Pattern MOBILE_PATTERN = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * The number typed in the developer dialog wins over the manifest value.
     */
    public static String getAppNo(Context context) {
        if (!TextUtils.isEmpty(Constants.appNoSet)) {
            return Constants.appNoSet;
        }
        return getMetaData(context, META_APP_NO);
    }

    public static String getGroupNo(Context context) {
        if (!TextUtils.isEmpty(Constants.groupNoSet)) {
            return Constants.groupNoSet;
        }
        return getMetaData(context, META_GROUP_NO);
    }

    /**
     * Numeric meta-data values are stored as Integer by the platform, so the value is read as an
     * Object and turned into text. A missing key gives "".
     */
    private static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // A number written with leading zeros is stored as an Integer and comes back without
            // them; String.valueOf gives "12345" for the Integer 12345.
            if (metaData != null && metaData.get(key) != null) {
                return String.valueOf(metaData.get(key));
            }
        } catch (Exception e) {
            LogUtil.e("getMetaData " + key + ": " + e);
        }
        return "";
    }

    /**
     * Box id set in the developer dialog (SP "BOX_ID"); null before a context exists, "" when
     * never set.
     */
    public static String getBoxId() {
        return SpUtil.read(SpUtil.BOX_ID);
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * Local time down to the millisecond, e.g. "20231114221320123" (yyyyMMddHHmmssSSS).
     */
    public static String getTimeFormatSSS(long time) {
        // A new formatter on each call, since SimpleDateFormat is not thread-safe. It uses the
        // device's default time zone.
        return new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date(time));
    }

    /**
     * Masks the middle four digits of a mobile number, e.g. 13812345678 → 138****5678; any other
     * text is returned as it is.
     */
    public static String hideMobileNumber(String mobile) {
        if (!isMobileNumber(mobile)) {
            return mobile;
        }
        // substring(7) keeps the last four of the eleven digits.
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    public static boolean isMobileNumber(String mobile) {
        return !TextUtils.isEmpty(mobile) && MOBILE_PATTERN.matcher(mobile).matches();
    }

    /**
     * True only when the channel config (param_list.is_ip_test) asks for the test server.
     */
    public static boolean isTestIp() {
        ChannelConfigParams params = getChannelConfigParams();
        // Any other value, including 0, means off.
        return params != null && params.getIs_ip_test() == 1;
    }

    /**
     * True only when the channel config (param_list.is_1_test) asks for the amount prompt.
     */
    public static boolean isMoney1Fen() {
        ChannelConfigParams params = getChannelConfigParams();
        // The getter is getMoney_1_fen, while the config key is named is_1_test.
        return params != null && params.getMoney_1_fen() == 1;
    }

    /**
     * Reads param_list of the stored channel config; null until the config has arrived.
     */
    private static ChannelConfigParams getChannelConfigParams() {
        // The stored config is parsed again on each call, so the switches follow the latest
        // config.
        JSONObject loginConfig = JsonUtils.getJSONObject(CommonTools.LoginConfigInfo);
        if (loginConfig == null) {
            return null;
        }
        String paramList = loginConfig.optString("param_list");
        if (TextUtils.isEmpty(paramList)) {
            return null;
        }
        return JsonUtils.fromJsonTryException(paramList, ChannelConfigParams.class);
    }

    /**
     * Joins the map as k=v pairs in key order, e.g. {b=2, a=1} gives "a=1&b=2". Values are taken
     * as they are.
     */
    public static StringBuffer sort(Map<String, String> map) {
        StringBuffer sb = new StringBuffer();
        // TreeMap sorts by String order, so "B" comes before "a" and "10" before "9". A null key
        // throws, and a null value is written as "k=null".
        for (Map.Entry<String, String> entry : new TreeMap<>(map).entrySet()) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(entry.getKey()).append("=").append(entry.getValue());
        }
        return sb;
    }

    /**
     * Starts an activity of another app; false when no installed app handles the intent.
     */
    public static boolean startOuterIntent(Context context, Intent intent) {
        try {
            // Any failure returns false, including a start from a non-activity context without
            // FLAG_ACTIVITY_NEW_TASK.
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            LogUtil.e("startOuterIntent: " + e);
            return false;
        }
    }
}
